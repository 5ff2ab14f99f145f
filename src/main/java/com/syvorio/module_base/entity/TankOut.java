/*
 * Wraps a list of TankOutItem entries.
 */
package com.syvorio.module_base.entity;

import java.util.ArrayList;
import java.util.List;

public class TankOut {

    private List<TankOutItem> tankOutList;


    public List<TankOutItem> getTankOutList() {
        // Substitutes a new empty list for null without storing it, so items added to that result
        // are not kept.
        return tankOutList == null ? new ArrayList<TankOutItem>() : tankOutList;
    }

    public void setTankOutList(List<TankOutItem> tankOutList) {
        this.tankOutList = tankOutList;
    }
}
