package com.syvorio.module_base.entity;

/**
 * A code value and its display label.
 */
public class ValuesDisplay {

    private String values;
    private String display;

    public ValuesDisplay(String values, String display) {
        this.values = values;
        this.display = display;
    }

    public String getValues() {
        return values;
    }

    public String getDisplay() {
        return display;
    }
}
