/*
 * Builds a labeled toggle row from an inflated layout. SwitchLayout XML attributes set its label,
 * text size, toggle background and initial state. A tap anywhere on the row flips the
 * ToggleButton. Every change of the checked state, whether from the toggle, the row or setChecked,
 * is passed to OnSwitchCheckedChangeListener with this layout as the view.
 */
package com.syvorio.module_base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.syvorio.module_base.R;

/**
 * 开关控件封装
 *
 */
@SuppressWarnings("unused")
public class SwitchLayout extends LinearLayout {

    private ToggleButton tbtn;
    private TextView tv;
    private OnSwitchCheckedChangeListener listener;

    /**
     * This constructor delegates to the two-argument one, so the child views are inflated with
     * default attributes.
     */
    public SwitchLayout(Context context) {
        this(context, null);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the inflated views become children of this layout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.switch_linearlayout_layout, this, true);
        LinearLayout ll = findViewById(R.id.ll);
        tv = findViewById(R.id.tv);
        tbtn = findViewById(R.id.tbtn);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchLayout);
        if (typedArray != null) {
            tv.setText(typedArray.getString(R.styleable.SwitchLayout_tv_text));
            // getDimension returns pixels, and the default of 15 is applied as 15 raw pixels
            // through COMPLEX_UNIT_PX, not as sp.
            float textSize = typedArray.getDimension(R.styleable.SwitchLayout_tv_textSize, 15);
            if (textSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            int tbtnBackGround = typedArray.getResourceId(R.styleable.SwitchLayout_tbtn_background, 0);
            // A resource id of 0 means the attribute was absent, so the layout's own background
            // stays.
            if (tbtnBackGround > 0) tbtn.setBackgroundResource(tbtnBackGround);
            // The initial state is applied before any listener can be set, so it is never
            // reported.
            tbtn.setChecked(typedArray.getBoolean(R.styleable.SwitchLayout_tbtn_checked, false));

            typedArray.recycle();
        }

        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping through setChecked fires the checked-change listener below, so taps on
                // the row and taps on the toggle are reported the same way.
                if (tbtn.isChecked())
                    tbtn.setChecked(false);
                else
                    tbtn.setChecked(true);
            }
        });

        tbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // CompoundButton calls this only when the state actually changes, so setChecked
                // with the current value reports nothing.
                if (listener != null)
                    listener.OnSwitchCheckedChange(SwitchLayout.this, isChecked);
            }
        });

    }

    /**
     * 设置标签文字
     *
     * @param text 标签文字
     */
    public void setText(CharSequence text) {
        tv.setText(text);
    }

    /**
     * 设置标签文字
     *
     * @param resId 标签文字
     */
    public void setText(int resId) {
        tv.setText(resId);
    }

    public void setChecked(boolean bl) {
        // Notifies the listener only when bl differs from the current state.
        tbtn.setChecked(bl);
    }

    public void setOnSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchCheckedChangeListener {
        void OnSwitchCheckedChange(View v, boolean isChecked);
    }

}
