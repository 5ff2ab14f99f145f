/*
 * Stand-in for the JQ Bluetooth label/receipt printer SDK (vendor code driving a device, not
 * served). A printer exists for this stand-in when it is bonded to the phone's BluetoothAdapter (in
 * a Robolectric run: ShadowBluetoothAdapter's bonded devices) and attached here with
 * attach(address); its cover, paper and busy state come from the attached Device. Instead of
 * sending bytes, everything the ESC and JPL commands print is written into a journal per address,
 * read with journal(address).
 */
package com.jq.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.jq.printer.esc.ESC;
import com.jq.printer.jpl.JPL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JQPrinter {

    public enum PRINTER_TYPE {ULT113x}

    public enum ALIGN {LEFT, CENTER, RIGHT}

    public static class PrinterInfo {
        public boolean isCoverOpen;
        public boolean isNoPaper;
        public boolean isPrinting;
    }

    /** The state of an attached printer, set by a test or run. */
    public static class Device {
        public volatile boolean coverOpen;
        public volatile boolean noPaper;
        /** How many more state queries report the printer as still printing. */
        public volatile int busyPolls;
        final List<Entry> journal = new ArrayList<>();
    }

    /** One printed item: kind is "text", "feed", "line", "code128" or "qrcode". */
    public static final class Entry {
        public final String kind;
        public final String format;
        public final String text;

        Entry(String kind, String format, String text) {
            this.kind = kind;
            this.format = format;
            this.text = text;
        }

        @Override
        public String toString() {
            return kind + "[" + format + "] " + text;
        }
    }

    private static final Map<String, Device> DEVICES = new HashMap<>();

    public static Device attach(String address) {
        synchronized (DEVICES) {
            Device device = DEVICES.get(address);
            if (device == null) {
                device = new Device();
                DEVICES.put(address, device);
            }
            return device;
        }
    }

    public static List<Entry> journal(String address) {
        synchronized (DEVICES) {
            Device device = DEVICES.get(address);
            return device == null ? new ArrayList<>() : new ArrayList<>(device.journal);
        }
    }

    public final ESC esc;
    public final JPL jpl;
    public final PrinterInfo printerInfo = new PrinterInfo();

    private final BluetoothAdapter adapter;
    private final String address;
    private volatile Device opened;

    public JQPrinter(BluetoothAdapter adapter, String address) {
        this.adapter = adapter;
        this.address = address;
        this.esc = new ESC(this);
        this.jpl = new JPL(this);
    }

    public boolean open(PRINTER_TYPE type) {
        if (adapter == null || !adapter.isEnabled() || adapter.getBondedDevices() == null) {
            return false;
        }
        boolean bonded = false;
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            bonded |= device.getAddress().equalsIgnoreCase(address);
        }
        synchronized (DEVICES) {
            opened = bonded ? DEVICES.get(address) : null;
        }
        return opened != null;
    }

    public boolean wakeUp() {
        return opened != null;
    }

    public void close() {
        opened = null;
    }

    public boolean getPrinterState(int timeoutMs) {
        Device device = opened;
        if (device == null) {
            return false;
        }
        printerInfo.isCoverOpen = device.coverOpen;
        printerInfo.isNoPaper = device.noPaper;
        printerInfo.isPrinting = device.busyPolls > 0;
        if (device.busyPolls > 0) {
            device.busyPolls--;
        }
        return true;
    }

    /** Writes one item to the open printer; false when it is not open. */
    public boolean write(String kind, String format, String text) {
        Device device = opened;
        if (device == null) {
            return false;
        }
        synchronized (DEVICES) {
            device.journal.add(new Entry(kind, format, text));
        }
        return true;
    }
}
