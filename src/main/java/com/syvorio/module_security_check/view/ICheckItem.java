/*
 * Contract that every check-item view implements: the questionnaire pushes a GascheckItem with its
 * display index into the view, then reads back the encoded answer string, the display strings, a
 * validity check, free-text input, or clears the selection.
 */
package com.syvorio.module_security_check.view;

import com.syvorio.module_security_check.entity.GascheckItem;

import java.util.List;

public interface ICheckItem {
    //设置数据
    void setGascheckItem(int index, GascheckItem gascheckItem);

    /**
     * 获取当前数据
     */
    GascheckItem getGascheckItem();

    /**
     * 子项类别
     */
    int getItemType();

    /**
     * 获取答案:
     * item_id-detail_id-选中值,item_id-detail_id-选中值
     * eg:1-2-1,2-5-1,3-8-0
     */
    String getCheckedStateStr();

    /**
     * 获取显示的选中项列表
     */
    List<String> getCheckedStrList();

    /**
     * 数据是否合法:单选是否已选中
     */
    boolean isLegal();

    /**
     * 清空选中
     */
    void emptyChecked();

    /**
     * 获取输入数据
     */
    String getDataStr();
}
