/*
 * Starts a phone call or opens the contact screen, each only after the activity's permission
 * helper reports the needed permission group as granted. Both methods pass a callback to
 * checkPermision, and only its success branch acts.
 */
package com.syvorio.module_base.utils.permissions;

import android.content.Intent;
import android.net.Uri;

import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.ui.ContactAct;

import java.util.List;

/**
 * 电话基础类
 */
public class PhoneUtil {

    public static void callPhone(final BaseActivity baseActivity, final String phoneNumber) {
        baseActivity.permissionUtil.checkPermision(PermissionGroupUtil.callPhonePermissions, new PermissionUtil.RequestPermissionCallback() {
            @Override
            public void onSuccessful(List<String> grantedPermission) {
                // The tel: scheme makes ACTION_CALL dial the number directly instead of showing a
                // dialer.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                baseActivity.goTo(intent);
            }

            // A denied permission ends the request with no call and no message.
            @Override
            public void onFailure(List<String> deniedPermission) {
            }
        });
    }

    public static void readContacts(final BaseActivity baseActivity) {
        baseActivity.permissionUtil.checkPermision(PermissionGroupUtil.readContactsPermissions, new PermissionUtil.RequestPermissionCallback() {
            @Override
            public void onSuccessful(List<String> grantedPermission) {
                baseActivity.goTo(ContactAct.class, 100);
            }

            // As with calling, a refused contacts permission leaves the user on the current
            // screen.
            @Override
            public void onFailure(List<String> deniedPermission) {
            }
        });
    }
}
