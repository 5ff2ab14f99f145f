package com.syvorio.module_base.services;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

/**
 * Bluetooth look-ups shared by the printer and card-reader code.
 */
public class BluetoothService {

    /**
     * The default adapter, null when the device has no Bluetooth.
     */
    public static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * MAC address of the first bonded device whose name starts with namePrefix, "" when none.
     */
    @SuppressLint("MissingPermission")
    public static String getBluetoothAddress(String namePrefix) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null || namePrefix == null) return "";
        Set<BluetoothDevice> devices;
        try {
            devices = adapter.getBondedDevices();
        } catch (SecurityException e) {
            return "";
        }
        if (devices == null) return "";
        for (BluetoothDevice device : devices) {
            String name = device.getName();
            if (name != null && name.startsWith(namePrefix)) {
                return device.getAddress();
            }
        }
        return "";
    }
}
