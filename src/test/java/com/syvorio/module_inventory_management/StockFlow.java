package com.syvorio.module_inventory_management;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pda.scan.HwScanService;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.pda.scan.HdheScan;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.InputView;
import com.syvorio.server.ReplacementServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a user and the device do on the stock, transfer and cylinder screens: log in, tap the home
 * grid and menu entries, type, tap, pick from drop lists, answer dialogs, hold a cylinder chip to
 * the phone (NFC, read through the screen's own RFIDBasePage path) and pull the PDA scan trigger.
 */
public final class StockFlow {

    private StockFlow() {
    }

    /** Logs in through the login screen and shows the main screen. */
    public static MainActivity home(ReplacementServer server, String account) {
        // a new run of the app: no earlier tap (the tap guard's time is static, the clock is per test)
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", Long.MIN_VALUE / 2);
        Intent main = Host.login(server, account, "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        return activity;
    }

    /** The names the home grid shows. */
    public static List<String> entries(MainActivity main) {
        AdapterView<?> grid = main.findViewById(R.id.menuview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(text(grid.getAdapter().getView(i, null, grid), R.id.tv_item));
        }
        return names;
    }

    /** Taps the home grid entry with that name and returns the intent of the screen it opens. */
    public static Intent entry(MainActivity main, String name) {
        return item(main.findViewById(R.id.menuview), R.id.tv_item, name, main);
    }

    /** Taps the row of a list whose text view shows that name; returns the screen it opens. */
    public static Intent item(AdapterView<?> list, int labelId, String name, Activity from) {
        assertNotNull(list);
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, null, list);
            TextView label = cell.findViewById(labelId);
            if (label != null && name.contentEquals(label.getText())) {
                pause();
                list.performItemClick(cell, i, i);
                return Host.waitForStart(from);
            }
        }
        fail("no entry " + name);
        return null;
    }

    /** Builds and shows the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> ctl = Robolectric.buildActivity(c, intent).setup();
            idle();
            return ctl;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets time pass so that the next tap is not taken as a double tap. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View v) {
        assertNotNull(v);
        pause();
        v.performClick();
        idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the screen is closed. */
    public static void waitClosed(Activity a) {
        Host.waitUntil(a::isFinishing);
    }

    /** The dialog in front, once it shows. */
    public static Dialog dialog() {
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The showing dialog that holds the view with that id, once it shows. */
    public static Dialog dialog(int viewId) {
        Dialog[] found = new Dialog[1];
        Host.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Presses a button of the dialog in front (MessageBox: right_btn ok, left_btn/middle_btn cancel). */
    public static void answer(int buttonId) {
        View b = dialog(buttonId).findViewById(buttonId);
        assertNotNull("dialog button", b);
        tap(b);
    }

    /** Confirms the MessageBox in front. */
    public static void ok() {
        answer(R.id.right_btn);
    }

    /** Taps a drop button and picks the entry showing that text from the list it opens. */
    public static void pick(View dropButton, String display) {
        tap(dropButton);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("choice list", d);
        ListView list = d.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (display.contentEquals(list.getAdapter().getItem(i).toString())) {
                shadowOf(list).performItemClick(i);
                idle();
                return;
            }
        }
        fail("no choice " + display);
    }

    /** The rows a list shows, each built by its adapter as the list would build it. */
    public static List<View> rows(AdapterView<?> list) {
        List<View> out = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) out.add(adapter.getView(i, null, list));
        return out;
    }

    /** The texts of one view of each row. */
    public static List<String> column(AdapterView<?> list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(text(row, id));
        return out;
    }

    /** Waits until the list shows exactly n rows and returns them. */
    public static List<View> waitRows(AdapterView<?> list, int n) {
        Host.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        return rows(list);
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- InputView: keyboard, mode switch

    /** Switches an InputView to chip (true) or cylinder-code (false) input, as its radio buttons do. */
    public static void mode(InputView view, boolean chip) {
        tap(view.findViewById(chip ? com.syvorio.module_base.R.id.xp_rb : com.syvorio.module_base.R.id.gpb_rb));
    }

    /** Types a code into an InputView and presses its input button. */
    public static void key(InputView view, String code) {
        ((EditText) view.findViewById(com.syvorio.module_base.R.id.input_et)).setText(code);
        tap(view.findViewById(com.syvorio.module_base.R.id.input_btn));
    }

    // ---- PDA scan head (the HDHE device, through the HwScanService stand-in)

    /**
     * Makes this a PDA with its scan-head service, as the device would be at app start (brand and
     * model of the HDHE PDA; the app binds the head's service when it starts).
     */
    public static void pda() {
        ShadowBuild.setBrand("alps");
        ShadowBuild.setModel("rlk6735m_65c_1_l1");
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.scan.service").setPackage("com.pda.hwscan");
        IBinder head = Robolectric.buildService(HwScanService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.pda.hwscan", HwScanService.class.getName()), head);
        HdheScan.bindService(app);
        idle();
    }

    /**
     * Holds a code in front of the scan head and presses the scan key until the screen shows the
     * result (the head reads nothing until the screen has opened it).
     */
    public static void scan(String code, BooleanSupplier done) {
        HwScanService.present(code);
        Host.waitUntil(() -> {
            Application app = RuntimeEnvironment.getApplication();
            app.sendBroadcast(new Intent("android.rfid.FUN_KEY").putExtra("keyCode", 131).putExtra("keydown", true));
            idle();
            app.sendBroadcast(new Intent("android.rfid.FUN_KEY").putExtra("keyCode", 131));
            idle();
            return done.getAsBoolean();
        });
    }

    // ---- cylinder chips (MIFARE Classic 1K tags) held to the phone's NFC reader

    /** Holds a chip with that serial (hex UID, e.g. "E5001001") to the phone while the screen is in front. */
    public static void chip(ActivityController<? extends Activity> screen, String serial) {
        Intent nfc = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
        nfc.putExtra(NfcAdapter.EXTRA_TAG, new Card(serial).tag());
        screen.newIntent(nfc);
        idle();
    }

    /** A blank MIFARE Classic 1K card: 64 blocks, every sector opened by the default key. */
    static final class Card implements INfcTag {
        private static final int HANDLE = 7;
        private final byte[] uid;
        private final byte[][] blocks = new byte[64][16];

        Card(String serial) {
            uid = new byte[serial.length() / 2];
            for (int i = 0; i < uid.length; i++) uid[i] = (byte) Integer.parseInt(serial.substring(2 * i, 2 * i + 2), 16);
        }

        Tag tag() {
            Bundle nfcA = new Bundle();
            nfcA.putShort("sak", (short) 0x08);
            nfcA.putByteArray("atqa", new byte[]{0x04, 0x00});
            return new Tag(uid, new int[]{TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC},
                    new Bundle[]{nfcA, new Bundle()}, HANDLE, 1L, this);
        }

        @Override
        public TransceiveResult transceive(int handle, byte[] cmd, boolean raw) {
            int op = cmd[0] & 0xFF;
            int block = cmd[1] & 0xFF;
            if (block >= blocks.length) return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
            if (op == 0x60 || op == 0x61) return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[0]);
            if (op == 0x30) return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, blocks[block].clone());
            if (op == 0xA0) {
                System.arraycopy(cmd, 2, blocks[block], 0, 16);
                return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[0]);
            }
            return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
        }

        @Override
        public int connect(int handle, int technology) {
            return 0;
        }

        @Override
        public int reconnect(int handle) {
            return 0;
        }

        @Override
        public int[] getTechList(int handle) {
            return new int[]{TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC};
        }

        @Override
        public boolean isNdef(int handle) {
            return false;
        }

        @Override
        public boolean isPresent(int handle) {
            return true;
        }

        @Override
        public NdefMessage ndefRead(int handle) {
            return null;
        }

        @Override
        public int ndefWrite(int handle, NdefMessage msg) {
            return -1;
        }

        @Override
        public int ndefMakeReadOnly(int handle) {
            return -1;
        }

        @Override
        public boolean ndefIsWritable(int handle) {
            return false;
        }

        @Override
        public int formatNdef(int handle, byte[] key) {
            return -1;
        }

        @Override
        public Tag rediscover(int handle) {
            return null;
        }

        @Override
        public int setTimeout(int technology, int timeout) {
            return 0;
        }

        @Override
        public int getTimeout(int technology) {
            return 0;
        }

        @Override
        public void resetTimeouts() {
        }

        @Override
        public boolean canMakeReadOnly(int ndefType) {
            return false;
        }

        @Override
        public int getMaxTransceiveLength(int technology) {
            return 253;
        }

        @Override
        public boolean getExtendedLengthApdusSupported() {
            return false;
        }

        @Override
        public boolean isTagUpToDate(long cookie) {
            return true;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
