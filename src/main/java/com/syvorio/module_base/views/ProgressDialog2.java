/*
 * Shows a progress dialog with one message line and a cancel button whose clicks go to the
 * listener given at construction. msg_tv is assigned only in onCreate, which the first show runs.
 * For that reason show(String) sets the text after showing, and setContent needs at least one
 * earlier show.
 */
package com.syvorio.module_base.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvorio.module_base.R;

// 自定进度对话框
public class ProgressDialog2 extends AlertDialog {
    private final View.OnClickListener listener;
    private TextView msg_tv;

    public ProgressDialog2(Context context, View.OnClickListener listener) {
        super(context, R.style.boxDialog);
        // A tap outside the dialog dismisses it. The cancel button does not dismiss on its own, so
        // the listener must do that if it is wanted.
        this.setCanceledOnTouchOutside(true);
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog2_layout);

        msg_tv = findViewById(R.id.msg_tv);
        Button cancel_btn = findViewById(R.id.cancel_btn);
        // With a null listener, the cancel button gets no click handler.
        if (listener != null) {
            cancel_btn.setOnClickListener(listener);
        }
    }

    /**
     * 设置文字
     *
     * @param content 要显示的文字
     * @return ProgressDialog对象
     */
    public ProgressDialog2 show(String content) {
        // Show runs before setText because the first show runs onCreate, which assigns msg_tv.
        super.show();
        msg_tv.setText(content);
        return this;
    }

    public void setContent(String content) {
        // Valid only after show has run once; before that, msg_tv is still unassigned.
        msg_tv.setText(content);
    }

}
