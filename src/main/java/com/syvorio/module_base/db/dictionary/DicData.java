package com.syvorio.module_base.db.dictionary;

/**
 * One dictionary entry (customer type, bottle type ...): its code and description, as the server
 * sends it ({"value":int,"desc":string}) and as the local dictionary table stores it.
 */
public class DicData {

    private int value;
    private String desc;

    public DicData() {
    }

    public DicData(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
