package com.syvorio.module_base.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Deep copies made by a JSON round trip, so only the bean properties are carried over.
 */
public class CopyHelper {

    public static <T> T copyObject(Object src, Class<T> cls) {
        if (src == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONString(src), cls);
    }

    public static <T> ArrayList<T> copyArrayList(List<T> src, Class<T> cls) {
        ArrayList<T> result = new ArrayList<>();
        if (src != null) {
            result.addAll(JSON.parseArray(JSON.toJSONString(src), cls));
        }
        return result;
    }
}
