package com.syvorio.module_inventory_management.entity;

import android.content.Intent;

/**
 * 库存菜单项: icon, name, optional description (hidden when empty) and the screen it opens.
 */
public class InventoryMenu {

    private final int ico;
    private final String name;
    private final String des;
    private final Intent intent;

    public InventoryMenu(int ico, String name, Intent intent) {
        this(ico, name, null, intent);
    }

    public InventoryMenu(int ico, String name, String des, Intent intent) {
        this.ico = ico;
        this.name = name;
        this.des = des;
        this.intent = intent;
    }

    public int getIco() {
        return ico;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public Intent getIntent() {
        return intent;
    }
}
