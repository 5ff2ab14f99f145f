/*
 * Holds one feedback string and a selected flag; both constructors start unselected, and the
 * no-argument one leaves the text null.
 */
package com.syvorio.pipeline;

public class ItemFeedback {
    private String itemStr;
    private boolean choose;
    public ItemFeedback(){}
    public ItemFeedback(String itemStr) {
        this.itemStr = itemStr;
        choose=false;
    }

    public String getItemStr() {
        return itemStr;
    }

    public void setItemStr(String itemStr) {
        this.itemStr = itemStr;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

}
