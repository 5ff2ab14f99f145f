/*
 * Asks for a remark and passes it to the listener from setOnOkListener only when it is non-blank
 * after trimming, while cancel just closes the dialog. The listener must be set before OK is
 * tapped, or a toast asks for it. The dialog stays open after onOk, so closing it is up to the
 * listener.
 */
package com.syvorio.module_back_bottle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.BaseDialog;
import com.syvorio.module_base.utils.Utils;

/**
 * 无需押金
 */
public class NoDeposiDialog extends BaseDialog implements View.OnClickListener {
    private Button cancel_btn, ok_btn;
    private EditText remark_et;
    private BaseActivity baseActivity;

    /**
     * The activity is kept for showing toasts and reading strings, and the dialog uses the base
     * module's inputDialog style.
     */
    public NoDeposiDialog(BaseActivity baseActivity) {
        super(baseActivity, com.syvorio.module_base.R.style.inputDialog);
        this.baseActivity = baseActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft keyboard stays hidden when the dialog opens, until the user taps the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.dialog_no_deposit_remark_layout);
        cancel_btn = findViewById(R.id.cancel_btn);
        ok_btn = findViewById(R.id.ok_btn);
        remark_et =findViewById(R.id.remark_et);
        cancel_btn.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == com.syvorio.module_base.R.id.cancel_btn) {
            cancel();
        } else if (i == com.syvorio.module_base.R.id.ok_btn) {
            if (onOkListener == null) {
                baseActivity.showToast("请执行setOnOkListener");
                return;
            }
            // The remark is trimmed first, so a whitespace-only remark is rejected as empty.
            String remark = remark_et.getText().toString().trim();
            if (!TextUtils.isEmpty(remark)) {
                onOkListener.onOk(remark);
            } else {
                baseActivity.showToast(baseActivity.getString(R.string.back_bottle_please_enter_remarks));
            }

        }
    }

    /***
     * 定义点击确定按钮的点击事件
     */
    public interface OnOkListener {
        void onOk(String remark);
    }

    private OnOkListener onOkListener;

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }
}
