/*
 * Builds a Toast whose content is a custom layout with a msg_tv text view, centred vertically, and
 * routes setText to that view.
 */
package com.syvorio.module_base.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvorio.module_base.R;

public class DLHToast extends Toast {

    private final Context mContext;
    /**
     * The view inflated by makeText for this toast; setText changes this toast's own view.
     */
    private View view;


    private DLHToast(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Instances are created only here, because the constructor is private. This method inflates
     * dlhtoast_layout, keeps the view for later setText calls, and applies the text, duration and
     * centred gravity.
     */
    public static DLHToast makeText(Context context, CharSequence text, int duration) {
        DLHToast result = new DLHToast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dlhtoast_layout, null);
        result.view = view;
        TextView msg_tv = view.findViewById(R.id.msg_tv);
        msg_tv.setText(text);
        result.setView(view);
        result.setDuration(duration);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        return result;
    }

    @Override
    public void setText(int resId) {
        setText(mContext.getText(resId));
    }

    @Override
    public void setText(CharSequence s) {
        // Both checks throw RuntimeException instead of falling back to Toast's default view.
        if (view == null)
            throw new RuntimeException("This Toast was not created with Toast.makeText()");

        TextView msg_tv = (TextView) view.findViewById(R.id.msg_tv);
        if (msg_tv == null)
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        msg_tv.setText(s);
    }

}
