package com.syvorio.module_base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.syvorio.module_base.R;

/**
 * Box showing a block of (multi-line) hint text, closed with OK.
 */
public class HintContentDialog extends Dialog {
    private TextView tv;
    private String content;

    public HintContentDialog(Context context) {
        super(context, R.style.boxDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hint_content_dialog_layout);
        tv = findViewById(R.id.tv);
        findViewById(R.id.ok_btn).setOnClickListener(v -> dismiss());
        tv.setText(content);
    }

    public void show(String content) {
        this.content = content;
        if (tv != null) tv.setText(content);
        show();
    }
}
