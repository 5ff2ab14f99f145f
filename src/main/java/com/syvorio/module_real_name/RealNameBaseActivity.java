/*
 * Base activity that picks one ID-card reader in onCreate and then forwards lifecycle callbacks,
 * new intents and activity results to it. A successful read plays a sound and then calls the
 * overridable onReadSucceed hook. Subclasses start a read through readIDCard(), which first asks
 * for camera permissions.
 */
package com.syvorio.module_real_name;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil;
import com.syvorio.module_base.utils.permissions.PermissionUtil;
import com.syvorio.module_real_name.entity.IDCardInfo;

import java.util.List;

/**
 * Package: com.syvorio.module_real_name
 * Description: 读取身份证基类
 */
public class RealNameBaseActivity extends BaseActivity {
    private IReadIDCard readIDCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //是否是联调读卡机
        String phoneName = Build.BRAND;
        String phoneModel = Build.MODEL;
        ReadIDCardFactory idCardFactory = new ReadIDCardFactory(this);
        @ReadIDCardFactory.Type int readIDCardType = ReadIDCardFactory.OCR;
        // Brand and model must both match exactly, case included; every other device keeps the OCR
        // default.
        if ("alps".equals(phoneName) && "rlk6735m_65c_1_l1".equals(phoneModel)) {
            readIDCardType = ReadIDCardFactory.HDHR_C5000;
        }
        // Created before the lifecycle forwarding below, since onResume, onPause, onNewIntent and
        // onActivityResult use readIDCard without a null check.
        readIDCard = idCardFactory.create(readIDCardType);

        readIDCard.setOnReadSucceedCallback(new OnReadSucceedCallback() {
            @Override
            public void onReadIDSucceed(IDCardInfo info) {
                //播放读取IC身份证信息成功声音
                playOKSound();
                onReadSucceed(info);
            }
        });
    }

    /**
     * Empty hook; subclasses override it to receive the parsed card info after the success sound
     * has been played.
     */
    protected void onReadSucceed(IDCardInfo info) {
    }

    protected void setEnabledReadIDCard(boolean isEnabled) {
        readIDCard.setEnabled(isEnabled);
    }

    @Override
    protected void onResume() {
        super.onResume();
        readIDCard.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        readIDCard.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIDCard.onNewIntent(intent);
    }

    /**
     * 根据类型读取身份证
     */
    protected void readIDCard() {
        // Camera permissions are requested whichever reader was chosen; the failure callback is
        // empty, so a denial starts no read and this code shows nothing.
        permissionUtil.checkPermision(PermissionGroupUtil.cameraPermissions, new PermissionUtil.RequestPermissionCallback() {
            @Override
            public void onSuccessful(List<String> grantedPermissions) {
                readIDCard.readIDCard();
            }

            @Override
            public void onFailure(List<String> deniedPermissions) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered; any matching by requestCode is left to the reader.
        readIDCard.onReadIDCardResult(requestCode, resultCode, data);
    }


}
