/*
 * Stand-in for the Bluetooth receipt printer driver's helper (vendor code, not served). It works
 * on the phone's real BluetoothAdapter (in a Robolectric run, ShadowBluetoothAdapter provides the
 * state and the bonded devices): init asks for Bluetooth to be turned on when it is off, the chosen
 * printer address is kept in the "printer_helper" preferences, and print runs the caller's
 * asyncPrint on a worker with a Print bound to the configured bonded printer, then reports
 * printComplete or error on the main thread. The paper width (preference "paper_width", default
 * 58 mm) gives the words per line.
 */
package com.syvorio.open.print;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.syvorio.open.print.enums.PaperWidthType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrinterHelper {
    public static final int REQUEST_ENABLE_BT = 0x4B01;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Activity activity;
    private final BluetoothAdapter adapter;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnBluetoothCallback pending;

    public interface OnBluetoothCallback {
        void nonsupport(String msg);

        void bluetoothEnabled(String msg);
    }

    public interface OnPrintTaskCallback {
        void configBondedDevice(String msg);

        void error(String msg);

        void asyncPrint(String printerAddress, Print printer, int oneLineOfWords);

        void printComplete(String msg);
    }

    public PrinterHelper(Activity activity) {
        this.activity = activity;
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = manager != null ? manager.getAdapter() : null;
        this.prefs = activity.getSharedPreferences("printer_helper", Context.MODE_PRIVATE);
    }

    public void init(OnBluetoothCallback callback) {
        if (adapter == null) {
            callback.nonsupport("当前设备不支持蓝牙");
        } else if (!adapter.isEnabled()) {
            pending = callback;
            enabledBluetooth();
        } else {
            callback.bluetoothEnabled("蓝牙已开启");
        }
    }

    public boolean isEnabledBluetooth() {
        return adapter != null && adapter.isEnabled();
    }

    public void enabledBluetooth() {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ENABLE_BT || pending == null) {
            return;
        }
        OnBluetoothCallback callback = pending;
        pending = null;
        if (resultCode == Activity.RESULT_OK) {
            callback.bluetoothEnabled("蓝牙已开启");
        } else {
            callback.nonsupport("蓝牙未开启");
        }
    }

    public List<BluetoothDevice> getBondedDeviceList() {
        List<BluetoothDevice> list = new ArrayList<>();
        if (isEnabledBluetooth() && adapter.getBondedDevices() != null) {
            list.addAll(adapter.getBondedDevices());
        }
        return list;
    }

    public BluetoothDevice getConfigBondedDevice() {
        String address = prefs.getString("printer_address", "");
        for (BluetoothDevice device : getBondedDeviceList()) {
            if (device.getAddress().equalsIgnoreCase(address)) {
                return device;
            }
        }
        return null;
    }

    public boolean setPrinterAddress(String address) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        return prefs.edit().putString("printer_address", address).commit();
    }

    public void print(final OnPrintTaskCallback callback) {
        BluetoothDevice device = getConfigBondedDevice();
        if (device == null) {
            callback.configBondedDevice("请先配置打印机");
            return;
        }
        final String address = device.getAddress();
        final int words = PaperWidthType.getWords(prefs.getInt("paper_width", PaperWidthType.Width_58));
        WORKER.execute(() -> {
            try {
                callback.asyncPrint(address, new Print(address), words);
                main.post(() -> callback.printComplete("打印完成"));
            } catch (RuntimeException e) {
                main.post(() -> callback.error("打印失败：" + e.getMessage()));
            }
        });
    }
}
