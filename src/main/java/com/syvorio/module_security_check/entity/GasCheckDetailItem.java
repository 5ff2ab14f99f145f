/*
 * Describes one detail row of a check result, pairing its big item (itemId, itemName, itemOrderNo)
 * with the detail's own id, name, order, type and state. All values are ints or Strings with no
 * logic. The flags isChecked and warningRed are ints, not booleans, and no setter limits them to
 * the codes in the field comments.
 */
package com.syvorio.module_security_check.entity;

public class GasCheckDetailItem {

    /**
     * 检查大项ID
     */
    private int itemId;
    /**
     * 检查大项名称
     */
    private String itemName;
    /**
     * 检查大项排序号
     */
    private int itemOrderNo;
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
    private int itemDetailOrderNo;
    /**
     * 检查小项类别。 1-选项、2-日期、 3-复选项、4-拍照项、5-巡检项、6-已检项、 7-检查内容项、8-已检内容项
     */
    private int itemType;
    /**
     * 检查小项状态。检查项0-未查、1-已查
     */
    private int isChecked;
    /**
     * 检查小项风险等级。0-不报警、1-普通报警、2-立即遮断、3-异常报警
     */
    private int warnLevel;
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

    public int getItemOrderNo() {
        return itemOrderNo;
    }

    public void setItemOrderNo(int itemOrderNo) {
        this.itemOrderNo = itemOrderNo;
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

    public int getItemDetailOrderNo() {
        return itemDetailOrderNo;
    }

    public void setItemDetailOrderNo(int itemDetailOrderNo) {
        this.itemDetailOrderNo = itemDetailOrderNo;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Any int is stored. GascheckItem branches on its own itemType for codes 1, 3, 5 and 7, and
     * its isLegal accepts every other code.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getIsChecked() {
        return isChecked;
    }

    /**
     * Values other than 0 and 1 are stored unchanged; nothing maps them onto the two listed
     * states.
     */
    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }

    public String getPrefixItemName() {
        return prefixItemName;
    }

    /**
     * Prefix, inputContent and suffix are stored separately and are never joined or trimmed in
     * this class.
     */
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

    /**
     * Stored as given, so values besides 0 and 1 survive. No code here compares inputContent with
     * a threshold to set this flag.
     */
    public void setWarningRed(int warningRed) {
        this.warningRed = warningRed;
    }
}
