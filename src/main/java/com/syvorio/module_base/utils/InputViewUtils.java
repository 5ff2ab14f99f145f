/*
 * Adjusts code entry for a corp code. setInputEt restricts an EditText for every corp code except
 * "65011" and "00000". filtrationCode cuts scanned text down to its last segment for the codes in
 * corpCodes. The two checks use different sets, so "33709" gets both the restricted input and the
 * segment cutting.
 */
package com.syvorio.module_base.utils;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class InputViewUtils {
    /**
     * Double-brace initialization creates an anonymous ArrayList subclass, filled when the class
     * loads.
     */
    public static final List<String> corpCodes = new ArrayList<String>() {
        {
            add("00000");
            add("65011");
            add("33709");
        } };

    /**
     * 设置输入字符过滤
     * @param corpCode   企业号
     * @param input_et   输入框
     */
    public static void setInputEt(String corpCode, EditText input_et) {

        // For other corp codes, input is limited to ASCII letters, digits and '-' with at most 20
        // characters; for these two codes the field is left unchanged.
        if (!"65011".equals(corpCode) && !"00000".equals(corpCode)) {
            String digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                    "abcdefghijklmnopqrstuvwxyz-";

            input_et.setKeyListener(DigitsKeyListener.getInstance(digits));
            input_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        }
    }


    public static String filtrationCode(String corpCode, String code) {
        String codeStr;

        if (!corpCodes.contains(corpCode)) {
            codeStr = code;
        } else {
            // Keeps the text after the last '=', or else after the last '/': "a/b?id=X1" gives
            // "X1" and "host/X1" gives "X1". A separator only at index 0 is ignored. split drops
            // trailing empty strings, so "a/b/" gives "b".
            int index = code.lastIndexOf("=");
            if (index > 0) {
                String[] strs = code.split("=");
                codeStr = strs[strs.length - 1];
            } else {
                if (code.lastIndexOf("/") > 0) {
                    String[] strs = code.split("/");
                    codeStr = strs[strs.length - 1];
                } else {
                    codeStr = code;
                }
            }

        }

        // Blanks are removed by StringUtil.replaceBlank and the result is then trimmed.
        return StringUtil.replaceBlank( codeStr).trim();

    }
}
