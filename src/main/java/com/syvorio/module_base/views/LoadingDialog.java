package com.syvorio.module_base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvorio.module_base.R;

/**
 * Modal "please wait" box with a spinner and a message.
 */
public class LoadingDialog extends Dialog {
    private TextView dialogContent;
    private String message;

    public LoadingDialog(Context context) {
        super(context, R.style.boxDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadingdialog);
        dialogContent = findViewById(R.id.dialogContent);
        applyMessage();
    }

    /**
     * Shows the box with msg, or only changes the message when it is already showing. An empty
     * message hides the text.
     */
    public void show(String msg) {
        message = msg;
        if (!isShowing()) {
            show();
        }
        applyMessage();
    }

    private void applyMessage() {
        if (dialogContent == null) return;
        if (TextUtils.isEmpty(message)) {
            dialogContent.setVisibility(View.GONE);
        } else {
            dialogContent.setVisibility(View.VISIBLE);
            dialogContent.setText(message);
        }
    }
}
