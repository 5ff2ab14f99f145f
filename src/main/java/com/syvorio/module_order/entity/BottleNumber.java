/*
 * Holds two lists of bottle code strings, one for unfilled bottles and one for filled bottles,
 * each read and replaced through plain getters and setters.
 */
package com.syvorio.module_order.entity;

import java.util.List;

/**
 * 钢瓶编号
 */

public class BottleNumber {

    private List<String> wgpbmList;//未灌瓶
    private List<String> lgpbmList;//已灌瓶

    public List<String> getWgpbmList() {
        return wgpbmList;
    }

    public void setWgpbmList(List<String> wgpbmList) {
        this.wgpbmList = wgpbmList;
    }

    public List<String> getLgpbmList() {
        return lgpbmList;
    }

    public void setLgpbmList(List<String> lgpbmList) {
        this.lgpbmList = lgpbmList;
    }
}
