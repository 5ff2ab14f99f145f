package com.syvorio.module_inventory_management.entity;

/**
 * 仓库. reId is the org id (shop) or user id (delivery man) the store belongs to; director is
 * the store's checker.
 */
public class StoreHouseInfo {

    private int storeId;
    private String storeName;
    private String director;
    private int directorId;
    private int reId;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public int getDirectorId() {
        return directorId;
    }

    public void setDirectorId(int directorId) {
        this.directorId = directorId;
    }

    public int getReId() {
        return reId;
    }

    public void setReId(int reId) {
        this.reId = reId;
    }
}
