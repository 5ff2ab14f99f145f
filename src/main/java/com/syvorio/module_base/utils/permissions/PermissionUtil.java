package com.syvorio.module_base.utils.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission requests of one activity. The activity forwards onRequestPermissionsResult
 * here. The callback gets onSuccessful with all the permissions when every one is granted,
 * otherwise onFailure with the denied ones; a null callback just asks.
 */
public class PermissionUtil {

    private static final int FIRST_REQUEST_CODE = 0x5000;

    private final Activity activity;
    private final Map<Integer, RequestPermissionCallback> pending = new HashMap<>();
    private final Map<Integer, String[]> requestedPermissions = new HashMap<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    public void checkPermision(PermissionGroupUtil.Group group, RequestPermissionCallback callback) {
        checkPermision(group.permissions, callback);
    }

    public void checkPermision(String[] permissions, RequestPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onSuccessful(new ArrayList<>(Arrays.asList(permissions)));
            }
            return;
        }
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode >= 0xFFFF ? FIRST_REQUEST_CODE : nextRequestCode + 1;
        if (callback != null) {
            pending.put(requestCode, callback);
            requestedPermissions.put(requestCode, permissions.clone());
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    /**
     * Bluetooth scanning and connecting: the Bluetooth permissions from Android 12, location
     * before.
     */
    public void checkPermisionOfAndroid12Bluetooth(RequestPermissionCallback callback) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }
        checkPermision(permissions, callback);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RequestPermissionCallback callback = pending.remove(requestCode);
        String[] requested = requestedPermissions.remove(requestCode);
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An empty answer means the request was interrupted: nothing was granted.
        if (denied.isEmpty() && !granted.isEmpty()) {
            callback.onSuccessful(new ArrayList<>(Arrays.asList(requested)));
        } else {
            callback.onFailure(denied);
        }
    }

    /**
     * Opens this app's page in the system settings, where permissions can be turned on.
     */
    public void toSettingPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public interface RequestPermissionCallback {
        void onSuccessful(List<String> permissions);

        void onFailure(List<String> permissions);
    }
}
