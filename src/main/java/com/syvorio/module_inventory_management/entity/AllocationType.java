package com.syvorio.module_inventory_management.entity;

/**
 * 调拨类型: a label and its code ("2" fill transfer, "1" internal transfer).
 */
public class AllocationType {

    private final String name;
    private final String type;

    public AllocationType(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
