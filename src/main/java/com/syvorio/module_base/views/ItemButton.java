/*
 * A clickable row showing an optional image, a label and a value text, configured from XML
 * attributes; each of the three is hidden when its attribute is absent. Taps on the inner
 * container are forwarded to the listener set through setOnClickListener, with this ItemButton as
 * the clicked view, and setHint changes the value text afterwards.
 */
package com.syvorio.module_base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorio.module_base.R;

public class ItemButton extends LinearLayout {

    /**
     * The value text, kept as a field so setHint can update it after inflation.
     */
    private TextView tv2;
    private OnClickListener listener;

    /**
     * Inflates the layout with no attributes, so the image, label and value start hidden.
     */
    public ItemButton(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.itembutton_layout, this, true);
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        TextView tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        ImageView img = (ImageView) findViewById(R.id.img);
        // Marks the outer view clickable, though click handling goes through the inner container's
        // listener set below.
        setClickable(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemButton);
        if (typedArray != null) {
            // A zero resource id means no image attribute was given, and the image view is then
            // hidden rather than left empty.
            int tbtnBackGround = typedArray.getResourceId(R.styleable.ItemButton_img, 0);
            if (tbtnBackGround > 0) {
                img.setBackgroundResource(tbtnBackGround);
            } else {
                img.setVisibility(GONE);
            }
            String text1 = typedArray.getString(R.styleable.ItemButton_tv1_text);
            if (!TextUtils.isEmpty(text1)) {
                tv1.setText(text1);
            } else {
                tv1.setVisibility(GONE);
            }
            float textSize = typedArray.getDimensionPixelSize(R.styleable.ItemButton_tv1_textSize, 0);
            if (textSize > 0) {
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // Label alignment comes from tv1_to: 0 is left, 1 is centered, 2 is right, and any
            // other value is centered; the left and right cases are also vertically centered.
            switch (typedArray.getInt(R.styleable.ItemButton_tv1_to, 0)){
                case 0:
                    tv1.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                    break;
                case 1:
                    tv1.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    tv1.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                    break;
                default:
                    tv1.setGravity(Gravity.CENTER);
            }
            String text2 = typedArray.getString(R.styleable.ItemButton_tv2_text);
            if (!TextUtils.isEmpty(text2)) {
                tv2.setText(text2);
            } else {
                tv2.setVisibility(GONE);
            }
            typedArray.recycle();
        }
        // The inner container handles the tap and reports it as a click on this ItemButton;
        // nothing happens until a listener is set.
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onClick(ItemButton.this);
                }
            }
        });
    }

    /**
     * Sets the value text even if it was hidden at inflation, since its visibility is not changed
     * here.
     */
    public void setHint(int resId) {
        tv2.setText(resId);
    }

    public void setHint(CharSequence text) {
        tv2.setText(text);
    }

    /**
     * Stores the listener instead of passing it to View, so taps reach it only through the inner
     * container's handler set up in initView.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }



}
