package com.syvorio.module_base.views.dropchoose;

/**
 * Plain {@link ICheckedDisplay}.
 */
public class DropItem implements ICheckedDisplay {
    private final String display;
    private final String value;
    private final Object tag;

    public DropItem(String display, String value, Object tag) {
        this.display = display;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public String getDisplay() {
        return display;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public Object getTag() {
        return tag;
    }
}
