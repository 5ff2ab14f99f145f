/*
 * Stand-in for the handheld PDA's built-in ID-card reader SDK (vendor code and device, not served):
 * the fields read from one ID card.
 */
package com.handheld.IDCard;

public class IDCardModel {
    private final String name;
    private final String idCardNumber;
    private final String address;

    public IDCardModel(String name, String idCardNumber, String address) {
        this.name = name;
        this.idCardNumber = idCardNumber;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getIDCardNumber() {
        return idCardNumber;
    }

    public String getAddress() {
        return address;
    }
}
