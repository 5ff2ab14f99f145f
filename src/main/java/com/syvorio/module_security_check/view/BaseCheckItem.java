/*
 * Shared LinearLayout base for every check-item view, which adds only the numbered-title helper
 * used by the subclasses' setGascheckItem.
 */
package com.syvorio.module_security_check.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorio.module_base.utils.Utils;

import java.util.Locale;

/**
 * 检查项基类
 */
public abstract class BaseCheckItem extends LinearLayout implements ICheckItem {

    public BaseCheckItem(Context context) {
        super(context);
    }

    public BaseCheckItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A negative index shows the text unnumbered. Otherwise the number is index + 1, so index 0
     * gives "1、text", and in a "zh" locale that number is first passed through Utils.num2Chinese.
     */
    public void setText(int index, String text, TextView tv) {
        if (index + 1 < 1) {
            tv.setText(text);
        } else {
            if (Locale.getDefault().getLanguage().equals("zh")) {
                tv.setText(String.format("%s、%s", Utils.num2Chinese(index + 1), text));
            } else {
                tv.setText(String.format("%s、%s", index + 1, text));
            }
        }
    }
}
