/*
 * Stores three Bluetooth-NFC settings in a private preferences file named ble_nfc_config: whether
 * DK309 scanning is enabled, the DK309 address and whether the DLH tag filter is on. Each getter
 * reads through one SpUtils instance with its own default. Each setter stages a value and then
 * commits it.
 */
package com.syvorio.blenfc;

import android.content.Context;

import com.syvorio.blenfc.utils.SpUtils;

public class BleNfcConfig {
    private final Context context;
    private final SpUtils spUtils;

    public BleNfcConfig(Context context) {
        this.context = context;
        // Every key below lives in this single private file, so all instances built on any context
        // share the same values.
        spUtils = new SpUtils(context, "ble_nfc_config", Context.MODE_PRIVATE);
    }

    public boolean isEnableDK309Scan() {
        // Scanning stays off until a caller enables it.
        return spUtils.getBoolean("enable_dk309_scan", false);
    }

    public boolean setEnableDK309Scan(boolean enable) {
        spUtils.put("enable_dk309_scan", enable);
        // The setter returns whatever commit reports, so the caller can see whether the write went
        // through.
        return spUtils.commit();
    }

    public String getDK309Address() {
        // An empty string means no address has been saved yet.
        return spUtils.getString("dk309_address", "");
    }

    public boolean setDK309Address(String address) {
        spUtils.put("dk309_address", address);
        return spUtils.commit();
    }

    public boolean getEnableDlhTagFilter() {
        // Unlike DK309 scanning, this filter defaults to on and stays enabled until it is
        // explicitly set to false.
        return spUtils.getBoolean("enable_dlh_tag_filter", true);
    }

    public boolean setEnableDlhTagFilter(boolean enable) {
        spUtils.put("enable_dlh_tag_filter", enable);
        return spUtils.commit();
    }
}
