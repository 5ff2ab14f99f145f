/*
 * Shows a warning message box with the given text and two choices: cancel closes with no action of
 * its own, and the other opens PrinterConfigActivity from the calling activity. The caller must
 * pass a BaseActivity, since it supplies the message box and the cancel string.
 */
package com.syvorio.module_base.print;

import android.content.Intent;
import android.view.View;

import com.syvorio.module_base.R;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.ui.devices.PrinterConfigActivity;
import com.syvorio.module_base.views.MessageBox;

public class PrinterUtils {

    /**
     * 询问是否配置打印机
     * @param baseActivity
     */
    public static void showConfigBondedDeviceDialog(final BaseActivity baseActivity, String msg){
        baseActivity.getMessageBox().setOnPreButtonClickListener(baseActivity.getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox mb, View view) {

            }
        }).setOnLastButtonClickListener("配置打印机", new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox mb, View view) {
                // The configuration screen is launched from this activity, so it stacks on top of
                // it.
                baseActivity.startActivity(new Intent(baseActivity, PrinterConfigActivity.class));
            }
        }).show(MessageBox.MessageType.Warn,msg);
    }
}
