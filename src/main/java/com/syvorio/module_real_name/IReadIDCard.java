/*
 * Common contract for ID card readers: the host forwards lifecycle events, new intents and
 * activity results, starts reads, and gets cards through a callback.
 */
package com.syvorio.module_real_name;

import android.content.Intent;

public interface IReadIDCard {

    void onResume();

    void onPause();

    void onNewIntent(Intent intent);

    void setEnabled(boolean isEnabled);

    /**
     * 开始读取身份证信息
     */
    void readIDCard();

    void setOnReadSucceedCallback(OnReadSucceedCallback callback);

    void onReadIDCardResult(int requestCode, int resultCode, Intent data);
}
