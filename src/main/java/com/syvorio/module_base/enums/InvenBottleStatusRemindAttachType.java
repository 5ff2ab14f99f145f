package com.syvorio.module_base.enums;

/**
 * Who a cylinder is attached to (InvenBottleStatusRemindInfo.attachType), as the server codes it:
 * 1 a store (org), 2 a customer, 3 a gas (filling) station.
 */
public enum InvenBottleStatusRemindAttachType {
    ORG(1),
    CUSTOMER(2),
    GAS(3);

    private final int value;

    InvenBottleStatusRemindAttachType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
