/*
 * Builds fixed value-to-label lists for choice fields and turns a stored value back into its label
 * with getDisplay. Each call to a list getter builds a new ArrayList, so a caller that changes its
 * copy does not affect later calls.
 */
package com.syvorio.module_base.enums;

import com.syvorio.module_base.entity.ValuesDisplay;

import java.util.ArrayList;
import java.util.List;

public class TypeMap {
    //计提方式
    public static List<ValuesDisplay> getCalcTypeList() {
        List<ValuesDisplay> kvs = new ArrayList<>();
        kvs.add(new ValuesDisplay("3", "按月收费"));
        kvs.add(new ValuesDisplay("0", "免租金"));
        return kvs;
    }

    /**
     * Searches the list in order, comparing with equals, and returns the first matching label or
     * an empty string. For example, getDisplay(getCalcTypeList(), "0") returns 免租金. A null values
     * argument finds no match, but an entry whose getValues() returns null throws.
     */
    public static String getDisplay(List<ValuesDisplay> list, String values) {
        for (ValuesDisplay kv : list) {
            if (kv.getValues().equals(values)) {
                return kv.getDisplay();
            }
        }
        return "";
    }

    //审核状态
    public static List<ValuesDisplay> getDepositStatusList() {
        List<ValuesDisplay> kvs = new ArrayList<>();
        kvs.add(new ValuesDisplay("1", "未审核"));
        kvs.add(new ValuesDisplay("5", "被驳回"));
        kvs.add(new ValuesDisplay("2", "已审核"));
        kvs.add(new ValuesDisplay("4", "已作废"));
        return kvs;
    }
}
