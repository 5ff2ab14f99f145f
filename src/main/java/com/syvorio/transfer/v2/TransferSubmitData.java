/*
 * Mutable bean carrying two String lists, an int id and modifyUser. Both lists start empty rather
 * than null, so callers can add codes without calling a setter first.
 */
package com.syvorio.transfer.v2;

import java.util.ArrayList;
import java.util.List;

public class TransferSubmitData {
    private List<String> chipCodeList = new ArrayList<>();
    private List<String> bottleCodeList = new ArrayList<>();
    private int id;
    private String modifyUser;

    public List<String> getChipCodeList() {
        return chipCodeList;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show here. Passing null
     * replaces the empty default with null.
     */
    public void setChipCodeList(List<String> chipCodeList) {
        this.chipCodeList = chipCodeList;
    }

    public List<String> getBottleCodeList() {
        return bottleCodeList;
    }

    public void setBottleCodeList(List<String> bottleCodeList) {
        this.bottleCodeList = bottleCodeList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }
}
