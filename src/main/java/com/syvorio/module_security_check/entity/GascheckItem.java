/*
 * Models one big check item and its detail rows, and turns them into validation and display data.
 * For types 1, 3 and 5, getCheckedStateStr and getCheckedStrList walk all of detailList, while
 * isLegal does so only for type 1. For type 7, every method reads only the first element. Other
 * types yield true, an empty string or an empty list. Whenever one of those paths runs, detailList
 * must be non-null, and for type 7 also non-empty. Otherwise the loops throw NullPointerException
 * and get(0) throws IndexOutOfBoundsException.
 */
package com.syvorio.module_security_check.entity;

import android.text.TextUtils;

import com.syvorio.module_base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GascheckItem {

    private int itemId;
    private String itemName;
    private int itemType;
    private String corpSN;
    private String corpCode;
    private String createUser;
    /**
     * Times are Strings here, unlike the Date fields of GasCheckBillInfo, so no date parsing
     * happens in this class.
     */
    private String createTime;
    private String modifyUser;
    private String modifyTime;
    private int orderNo;
    private List<GascheckItemDetail> detailList;
    //检查表id
    private int csmType;
    //检查订单的检查选项1-拍照、2-扫码、3-手动
    private int gasCheckOption;
    private int linkItemId;
    /**
     * Holds comma-separated integer ids, which getLinkItemDetailIdList parses.
     */
    private String linkItemDetailId;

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

    public String getCorpSN() {
        return corpSN;
    }

    public void setCorpSN(String corpSN) {
        this.corpSN = corpSN;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public List<GascheckItemDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<GascheckItemDetail> detailList) {
        this.detailList = detailList;
    }

    public int getCsmType() {
        return csmType;
    }

    public void setCsmType(int csmType) {
        this.csmType = csmType;
    }

    public int getGasCheckOption() {
        return gasCheckOption;
    }

    public void setGasCheckOption(int gasCheckOption) {
        this.gasCheckOption = gasCheckOption;
    }

    public int getLinkItemId() {
        return linkItemId;
    }

    public void setLinkItemId(int linkItemId) {
        this.linkItemId = linkItemId;
    }

    public String getLinkItemDetailId() {
        return linkItemDetailId;
    }

    public void setLinkItemDetailId(String linkItemDetailId) {
        this.linkItemDetailId = linkItemDetailId;
    }

    /**
     * Returns a new list on every call, empty when the field is null or empty. Pieces that are
     * empty or fail Integer.parseInt are dropped silently. For example, "3,,x, 5,12" splits into
     * "3", "", "x", " 5" and "12" and yields [3, 12], because the space makes " 5" unparsable.
     */
    public List<Integer> getLinkItemDetailIdList() {
        List<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(linkItemDetailId)) {
            for (String temp : linkItemDetailId.split(",")) {
                if (!TextUtils.isEmpty(temp)) {
                    try {
                        list.add(Integer.parseInt(temp));
                    } catch (Exception e) {
                    }
                }
            }
        }
        return list;
    }

    //是否合法
    public boolean isLegal() {
        // Type 1 passes only if at least one detail is checked, and types 3 and 5 always pass.
        // Type 7 passes when the first detail's itemName, not its input content, is non-empty. Any
        // other type passes.
        if (itemType == 1) {//选择项
            return isChoiceItem();
        } else if (itemType == 3) {//复选框
            return true;
        } else if (itemType == 5) {//检查项（快捷数据项），可多选，只选1次
            return true;
        } else if (itemType == 7) {//检查内容项
            GascheckItemDetail itemDetail = detailList.get(0);
            return !TextUtils.isEmpty(itemDetail.getItemName());
        }
        return true;
    }

    /**
     * Stops at the first checked detail. An empty list gives false, so a type 1 item with no
     * details is never legal.
     */
    private boolean isChoiceItem() {
        for (GascheckItemDetail itemDetail : detailList) {
            if (itemDetail.isCheckedhelper()) {//选中了一个就返回
                return true;
            }
        }
        return false;
    }

    //检查订单的数据项验证参数集合
    public String getCheckedStateStr() {
        // Builds one "itemId-itemDetailId-flag" entry per detail, joined by commas; the length
        // test on sb adds a comma before every entry except the first. For type 1 under item 4,
        // with detail 10 checked and detail 11 unchecked, the result is "4-10-1,4-11-0".
        StringBuffer sb = new StringBuffer();
        if (itemType == 1) {//选择项
            for (GascheckItemDetail detail : detailList) {
                if (!TextUtils.isEmpty(sb)) sb.append(",");
                sb.append(String.format("%s-%s-%s", detail.getItemId(),
                        detail.getItemDetailId(), detail.isCheckedhelper() ? 1 : 0));//格式：ID-iID-isChecked
            }
        } else if (itemType == 3) {//复选框
            for (GascheckItemDetail detail : detailList) {
                if (!TextUtils.isEmpty(sb)) sb.append(",");
                sb.append(String.format("%s-%s-%s", detail.getItemId(),
                        detail.getItemDetailId(), detail.isCheckedhelper() ? 1 : 0));//格式：ID-iID-isChecked
            }
        } else if (itemType == 5) {//检查项（快捷数据项），可多选，只选1次
            // Type 5 writes flag 0 for every detail whatever its checked state, unlike types 1 and
            // 3.
            for (GascheckItemDetail detail : detailList) {
                if (!TextUtils.isEmpty(sb)) sb.append(",");
                sb.append(String.format("%s-%s-0", detail.getItemId(),
                        detail.getItemDetailId()));//格式：ID-iID-isChecked
            }
        } else if (itemType == 7) {//检查内容项
            // Type 7 yields a single entry from the first detail, also with flag 0; other types
            // return an empty string.
            GascheckItemDetail itemDetail = getDetailList().get(0);
            sb.append(String.format("%s-%s-0", itemDetail.getItemId(),
                    itemDetail.getItemDetailId()));//格式：ID-iID-isChecked
        }
        return sb.toString();
    }
    //获取当前输入内容。没有则为空
    public String getInputContent() {
        // Only type 7 has input; the first detail's content is passed through
        // StringUtil.replaceBlank before it is returned.
        if (itemType == 7) {//检查内容项
            GascheckItemDetail itemDetail = getDetailList().get(0);
            return StringUtil.replaceBlank(itemDetail.getInputContent());
        }
        return "";
    }
    public List<String> getCheckedStrList() {
        List<String> list = new ArrayList<>();
        // For types 1, 3 and 5, collects the detail names of checked details in list order; an
        // item with nothing checked gives an empty list.
        if (itemType == 1) {//选择项
            for (GascheckItemDetail detail : detailList) {
                if (detail.isCheckedhelper()) {
                    list.add(detail.getItemDetailName());
                }
            }
        } else if (itemType == 3) {//复选框
            for (GascheckItemDetail detail : detailList) {
                if (detail.isCheckedhelper()) {
                    list.add(detail.getItemDetailName());
                }
            }
        } else if (itemType == 5) {//检查项（快捷数据项），可多选，只选1次
            for (GascheckItemDetail detail : detailList) {
                if (detail.isCheckedhelper()) {
                    list.add(detail.getItemDetailName());
                }
            }
        } else if (itemType == 7) {//检查内容项
            // Joins the prefix, the result of replaceBlank and the suffix. String.format prints a
            // null part as the word null, so a null prefix produces text that starts with "null".
            GascheckItemDetail itemDetail = getDetailList().get(0);
            list.add(String.format("%s%s%s", itemDetail.getPrefixItemName(),
                    StringUtil.replaceBlank(itemDetail.getInputContent()), itemDetail.getSuffixItemName()));//格式：前缀+输入内容+后缀
        }
        return list;
    }
}
