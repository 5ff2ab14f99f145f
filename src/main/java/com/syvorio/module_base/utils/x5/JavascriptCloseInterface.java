/*
 * Lets JavaScript in a web page close the hosting activity, which is finished with the close
 * result code.
 */
package com.syvorio.module_base.utils.x5;

import android.webkit.JavascriptInterface;

import com.syvorio.module_base.base.BaseActivity;

public class JavascriptCloseInterface {
    private BaseActivity mBaseActivity;

    public JavascriptCloseInterface(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
    }

    /**
     * 与js交互时用到的方法，在js里直接调用的
     */
    @JavascriptInterface
    public void closePage() {
        mBaseActivity.closePage(BaseActivity.Activity_Result_CLOSE);
    }
}
