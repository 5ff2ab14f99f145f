/*
 * Builds a title bar with a title, a left area and a right area from an inflated layout, set up
 * first by TopBar XML attributes and later by setters. The left area is visible unless left_show
 * is false, and the right area appears only when right text or a right image is given. Taps on
 * either area are dropped when Utils.isFastDoubleClick() returns true. Otherwise they go to the
 * listener stored at tap time, so listeners may be set at any point after construction.
 */
package com.syvorio.module_base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvorio.module_base.R;
import com.syvorio.module_base.utils.Utils;

@SuppressWarnings("unused")
public class TopBar extends LinearLayout {
    /**
     * Kept so the int setters can resolve string resource ids.
     */
    private Context context;
    private TextView title_tv;
    private TextView topleft_tv;
    private TextView topright_tv;
    private LinearLayout topleft_ll;
    private LinearLayout topright_ll;

    private View.OnClickListener listener_l;
    private View.OnClickListener listener_r;

    /**
     * Inflates the layout with default attribute values.
     */
    public TopBar(Context context) {
        super(context);
        initView(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.topbar_layout, this, true);
        title_tv = findViewById(R.id.title_tv);
        topleft_tv = findViewById(R.id.topleft_tv);
        topright_tv = findViewById(R.id.topright_tv);
        topleft_ll = findViewById(R.id.topleft_ll);
        topright_ll = findViewById(R.id.topright_ll);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        if (typedArray != null) {
            String title = typedArray.getString(R.styleable.TopBar_title_text);
            if (!TextUtils.isEmpty(title))
                title_tv.setText(title);
            // The default of 18 is applied as raw pixels through COMPLEX_UNIT_PX, unlike
            // setTitleTextSize, which uses sp.
            float textSize = typedArray.getDimension(R.styleable.TopBar_title_textSize, 18);
            if (textSize > 0) title_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            String left_text = typedArray.getString(R.styleable.TopBar_left_text);
            if (!TextUtils.isEmpty(left_text))
                topleft_tv.setText(left_text);
            Boolean left_show = typedArray.getBoolean(R.styleable.TopBar_left_show, true);
            if (left_show)
                topleft_ll.setVisibility(View.VISIBLE);
            else
                topleft_ll.setVisibility(View.GONE);
            String right_text = typedArray.getString(R.styleable.TopBar_right_text);
            float right_text_textSize = typedArray.getDimension(R.styleable.TopBar_right_text_textSize, 18);
            int right_img = typedArray.getResourceId(R.styleable.TopBar_right_img, 0);
            // The right area is hidden only when both are missing, meaning right_text is empty or
            // absent and right_img is 0.
            if (TextUtils.isEmpty(right_text) && right_img <= 0) {
                topright_ll.setVisibility(View.GONE);
            } else {
                topright_ll.setVisibility(View.VISIBLE);
                topright_tv.setText(right_text);
                if (right_text_textSize > 0) topright_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, right_text_textSize);
                // The image becomes the text view's background, so the text and the image share
                // one view.
                if (right_img > 0) topright_tv.setBackgroundResource(right_img);
            }
            int right_drawableRight = typedArray.getResourceId(R.styleable.TopBar_right_drawableRight, 0);
            if (right_drawableRight > 0) {
                Drawable d = ContextCompat.getDrawable(context, right_drawableRight);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                topright_tv.setCompoundDrawables(null, null, d, null);
            }
        }
        typedArray.recycle();

        topleft_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tap filter runs before the null check, and with no listener the tap is
                // ignored.
                if (Utils.isFastDoubleClick()) return;
                if (listener_l != null) listener_l.onClick(v);
            }
        });

        topright_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) return;
                if (listener_r != null) listener_r.onClick(v);
            }
        });
    }

    /**
     * 设置标题字体大小
     *
     * @param size 字体大小
     */
    public void setTitleTextSize(float size) {
        // Uses sp units, whereas the XML title_textSize attribute is applied in pixels.
        title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitle(int resid) {
        setTitle(context.getString(resid));
    }

    public void setTitle(CharSequence text) {
        // Empty text hides the title and still replaces its old text.
        if (TextUtils.isEmpty(text)) {
            title_tv.setVisibility(View.GONE);
            title_tv.setText(text);
        } else {
            title_tv.setVisibility(View.VISIBLE);
            title_tv.setText(text);
        }
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        listener_l = listener;
        // Also shows the left area, which overrides left_show="false" from XML.
        topleft_ll.setVisibility(VISIBLE);
    }

    public void setLeftText(int resid) {
        setLeftText(context.getString(resid));
    }

    private void setLeftText(CharSequence text) {
        // Empty text is ignored, leaving the old text and visibility in place.
        if (!TextUtils.isEmpty(text)) {
            topleft_tv.setText(text);
            topleft_ll.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(int resid) {
        setRightText(context.getString(resid));
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            topright_tv.setText(text);
            topright_ll.setVisibility(View.VISIBLE);
        }
    }

    public void setRightImg(int ic) {
        // Ids of 0 or less are ignored and leave the right area unchanged.
        if (ic > 0) {
            topright_tv.setBackgroundResource(ic);
            topright_ll.setVisibility(VISIBLE);
        }
    }

    public void setTopRightVisibility(int visibility) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
        topright_ll.setVisibility(visibility);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        // Unlike the left setter, this leaves visibility as it is. The right area shows only
        // through text, an image or setTopRightVisibility.
        listener_r = listener;
    }

    /**
     * Both setters take any View.OnClickListener (Kotlin callers pass one); this listener is one
     * too, so Java callers keep overriding onTopBarClick.
     */
    public interface OnTopBarClickListener extends View.OnClickListener {
        void onTopBarClick(View v);

        @Override
        default void onClick(View v) {
            onTopBarClick(v);
        }
    }
}
