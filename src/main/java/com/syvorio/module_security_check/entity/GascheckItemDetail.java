package com.syvorio.module_security_check.entity;

/**
 * One detail (answer) of a check item, as served with the item lists and carried as JSON between
 * the check screens and the caches. checkedhelper is the current selection on the form; it is a
 * bean property so that it travels with the JSON.
 */
public class GascheckItemDetail {

    /**
     * 检查大项ID
     */
    private int itemId;
    /**
     * 检查大项名称
     */
    private String itemName;
    /**
     * 检查项类别。1-选项、3-复选项、5-巡检项、7-检查内容项
     */
    private int itemType;
    /**
     * 检查小项ID
     */
    private int itemDetailId;
    /**
     * 检查小项名称
     */
    private String itemDetailName;
    /**
     * 检查小项排序号
     */
    private int orderNo;
    /**
     * 0-未查、1-已查、2-默认勾选
     */
    private int isChecked;
    /**
     * 检查小项风险等级。0-不报警、1-普通报警、2-立即遮断、3-异常报警
     */
    private int warnLevel;
    /**
     * 启用状态
     */
    private String status;
    /**
     * 前缀名称
     */
    private String prefixItemName;
    /**
     * 后缀名称
     */
    private String suffixItemName;
    /**
     * 输入内容
     */
    private String inputContent;
    /**
     * 大于警戒线 (预警值) 0 否 1 是
     */
    private int warningRed;
    /**
     * 当前是否选中
     */
    private boolean checkedhelper;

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

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public int getWarningRed() {
        return warningRed;
    }

    public void setWarningRed(int warningRed) {
        this.warningRed = warningRed;
    }

    public boolean isCheckedhelper() {
        return checkedhelper;
    }

    public void setCheckedhelper(boolean checkedhelper) {
        this.checkedhelper = checkedhelper;
    }
}
