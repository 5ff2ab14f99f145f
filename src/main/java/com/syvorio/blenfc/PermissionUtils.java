/*
 * Checks, without asking the user, whether the Bluetooth-related runtime permissions for the
 * running Android version are already granted. It builds the permission list for that version and
 * tests each entry through ContextCompat. The result is true only if every entry is granted.
 */
package com.syvorio.blenfc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static boolean checkPass(Context context) {

        List<String> mPermissionList = new ArrayList<>();

        // From Android 12 onward, Bluetooth scanning, advertising and connecting need their own
        // runtime permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPermissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            mPermissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            mPermissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            // Before Android 12, BLE scanning needs location permission instead, so both the
            // coarse and fine grants are checked.
            mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);

        }
        if (mPermissionList.size() > 0) {
            for (String permission : mPermissionList) {
                // Returns false at the first missing grant, so any later permissions are not
                // checked.
                if(ContextCompat.checkSelfPermission(context,permission)!= PackageManager.PERMISSION_GRANTED){
                    return false;
                }
            }
        }

        // Reached only when every listed permission is granted.
        return true;
    }

}
