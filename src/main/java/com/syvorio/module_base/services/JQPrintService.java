package com.syvorio.module_base.services;

import android.content.Context;

import com.jq.printer.JQPrinter;

/**
 * Opens the JQ receipt printer configured by model name.
 */
public class JQPrintService {

    /**
     * A printer for the bonded device whose name starts with printerName. With no such device the
     * address is empty, so open() fails and the caller reports the connection error.
     */
    public static JQPrinter getJQPrinter(Context context, String printerName) {
        String address = BluetoothService.getBluetoothAddress(printerName);
        return new JQPrinter(BluetoothService.getBluetoothAdapter(), address);
    }
}
