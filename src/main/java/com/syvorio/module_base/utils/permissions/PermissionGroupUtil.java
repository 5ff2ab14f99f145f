package com.syvorio.module_base.utils.permissions;

import android.Manifest;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The runtime permissions each feature asks for.
 */
public class PermissionGroupUtil {

    /**
     * Shared storage (photos, logs, downloads); from Android 13 these permissions no longer
     * exist for apps, so nothing is asked there.
     */
    private static final String[] storagePermissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
            : new String[0];

    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] cameraPermissions = concat(new String[]{Manifest.permission.CAMERA}, storagePermissions);

    public static final String[] callPhonePermissions = {Manifest.permission.CALL_PHONE};

    public static final String[] readContactsPermissions = {Manifest.permission.READ_CONTACTS};

    public enum Group {
        STORAGE(storagePermissions),
        LOCATION(locationPermissions);

        final String[] permissions;

        Group(String[] permissions) {
            this.permissions = permissions;
        }
    }

    /**
     * Asked before logging in: location (GPS uploads, scan positions) and storage.
     */
    public static String[] getLoginPermissions() {
        return concat(locationPermissions, storagePermissions);
    }

    private static String[] concat(String[] a, String[] b) {
        List<String> list = new ArrayList<>(Arrays.asList(a));
        list.addAll(Arrays.asList(b));
        return list.toArray(new String[0]);
    }
}
