/*
 * Describes one checked entry of a gas check bill as a mutable JavaBean whose getters and setters
 * pass values straight through without checks. Each entry identifies an item and a sub-item by id,
 * name and order number. It also carries the check state, the warning level and its name, the
 * prompt prefix and suffix, and any entered content and remark. ChannelGasCheckBillInfo holds
 * lists of these entries in billItemList and warnList.
 */
package com.syvorio.module_security_check.pipeline;

public class ChannelGasCheckBillItemInfo {
    /**
     * A long, matching checkId on ChannelGasCheckBillInfo. It is stored separately, so adding this
     * entry to a bill's list does not set it.
     */
    private long checkId;//检查id；
    private int itemId;//项目Id；
    private String itemName;//项目名称；
    private int itemDetailId;//子项目Id；
    private String itemDetailName;//子项目名称；
    private int itemType;// 检查表录入类型；
    /**
     * An int, not a boolean; the class does not limit it to two values, and it reads 0 until set.
     */
    private int isChecked;//是否已检查；
    private int warnLevel;//告警等级；
    /**
     * Both order numbers are plain ints; nothing here sorts entries by them, so any ordering is
     * left to the caller.
     */
    private int itemOrderNo;//项目排序号；
    private int itemDetailOrderNo;//项目子项排序号；
    private String warnLevelName;//告警等级名称；
    private String prefixItemName;//提示信息前缀；
    private String suffixItemName;//提示信息后缀；
    /**
     * Free text stored as given, possibly null; it is kept apart from the bill's inputMap, and
     * neither one updates the other.
     */
    private String inputContent;//录入项目检测信息；
    private String remark;//备注；

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public String getPrefixItemName() {
        return prefixItemName;
    }

    public void setPrefixItemName(String prefixItemName) {
        this.prefixItemName = prefixItemName;
    }

    public String getSuffixItemName() {
        return suffixItemName;
    }

    public void setSuffixItemName(String suffixItemName) {
        this.suffixItemName = suffixItemName;
    }

    public String getWarnLevelName() {
        return warnLevelName;
    }

    public void setWarnLevelName(String warnLevelName) {
        this.warnLevelName = warnLevelName;
    }

    public int getItemOrderNo() {
        return itemOrderNo;
    }

    public void setItemOrderNo(int itemOrderNo) {
        this.itemOrderNo = itemOrderNo;
    }

    public int getItemDetailOrderNo() {
        return itemDetailOrderNo;
    }

    public void setItemDetailOrderNo(int itemDetailOrderNo) {
        this.itemDetailOrderNo = itemDetailOrderNo;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public int getItemDetailId() {
        return itemDetailId;
    }

    public void setItemDetailId(int itemDetailId) {
        this.itemDetailId = itemDetailId;
    }

    public String getItemDetailName() {
        return itemDetailName;
    }

    public void setItemDetailName(String itemDetailName) {
        this.itemDetailName = itemDetailName;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
