package com.syvorio.module_base.entity;

/**
 * A goods state as offered in the stock screens: label and state code ("1".."6").
 */
public class GoodsState {

    private String name;
    private String code;

    public GoodsState(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
