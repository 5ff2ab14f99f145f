package com.syvorio.module_base.views.dropchoose;

/**
 * An entry of a {@link DropButton}: the text shown, the value it is selected by and the caller's
 * object behind it.
 */
public interface ICheckedDisplay {
    String getDisplay();

    String getValue();

    Object getTag();
}
