package com.syvorio.module_order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import com.syvorio.open.print.Print;
import java.util.Collections;
import java.util.HashSet;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.content.Context;
import androidx.core.content.FileProvider;
import java.io.OutputStream;
import android.app.Application;
import android.content.ComponentName;
import android.nfc.INfcTag;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RadioButton;

import com.pda.scan.HwScanService;
import com.syvorio.module_base.pda.scan.HdheScan;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.ui.InputCylinderCodeActivity;
import com.syvorio.module_base.views.InputView;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.server.ReplacementServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a user does in the order screens, for the tests: log in, open a home entry, tap, type, pick
 * list rows, answer dialogs, and follow the screens the app starts.
 */
public final class Flow {

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private Flow() {
    }

    /** The user comes back to a screen (the one in front of it closed): it pauses and resumes. */
    public static void back(Activity a) {
        CONTROLLERS.get(a).pause().resume();
        idle();
    }

    /** Logs in through the login screen and shows the main screen (home grid tab). */
    public static MainActivity home(ReplacementServer server, String account) {
        CONTROLLERS.clear();
        // each test is a new device storage: the photo folders and file-provider roots the app
        // keeps in statics are taken again
        PhotoUtil.parentDir = "";
        ReflectionHelpers.setStaticField(PhotoUtil.class, "photoDir", null);
        ReflectionHelpers.setStaticField(PhotoUtil.class, "photoDirTemp", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Intent main = Host.login(server, account, "123456");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main).setup();
        CONTROLLERS.put(c.get(), c);
        idle();
        return c.get();
    }

    /** Taps the home grid entry with that label and returns the screen it starts. */
    public static Intent menu(MainActivity main, String label) {
        AdapterView<?> grid = main.findViewById(R.id.menuview);
        ListAdapter adapter = (ListAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            String name = ReflectionHelpers.callInstanceMethod(item, "getName");
            if (label.equals(name)) {
                pause();
                grid.performItemClick(null, i, i);
                return Host.waitForStart(main);
            }
        }
        fail("no home entry " + label);
        return null;
    }

    /** Builds and shows the screen of an intent the app started, as the system would. */
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, intent).setup();
            CONTROLLERS.put(ac.get(), ac);
            idle();
            @SuppressWarnings("unchecked")
            T a = (T) ac.get();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap: some time passes first, so the app's double-tap guard lets it through. */
    public static void tap(View v) {
        pause();
        assertNotNull(v);
        v.performClick();
        idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the list row whose texts contain the text. */
    public static void tapRow(AdapterView<?> list, String text) {
        pause();
        int i = row(list, text);
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
        idle();
    }

    /** The view of the list row whose texts contain the text (laid out first). */
    public static View rowView(AdapterView<?> list, String text) {
        int i = row(list, text);
        View v = list.getAdapter().getView(i, null, list);
        return v;
    }

    static int row(AdapterView<?> list, String text) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (texts(adapter.getView(i, null, list)).contains(text)) return i;
        }
        fail("no row with " + text);
        return -1;
    }

    /** All visible texts under the view, joined. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof AdapterView && ((ViewGroup) v).getChildCount() == 0 && ((AdapterView<?>) v).getAdapter() != null) {
            // a list inside a row that was not laid out: its rows as the adapter makes them
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) collect(list.getAdapter().getView(i, null, list), sb);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    public static List<View> find(View root, Predicate<View> p) {
        List<View> out = new ArrayList<>();
        find(root, p, out);
        return out;
    }

    private static void find(View v, Predicate<View> p, List<View> out) {
        if (p.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), p, out);
        }
    }

    /** The last shown dialog of that type that is still showing, once there is one. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        Object[] found = new Object[1];
        Host.waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** Presses a button of the message box in front (MessageBox: left_btn, middle_btn, right_btn). */
    public static void answer(int buttonId) {
        tap(dialog(MessageBox.class).findViewById(buttonId));
    }

    /** The text of the last toast shown (the app's toasts carry their text in a custom view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView tv = t.getView().findViewById(com.syvorio.module_base.R.id.msg_tv);
        return tv == null ? null : tv.getText().toString();
    }

    /** Waits until a toast with that text was shown. */
    public static void waitToast(String text) {
        try {
            Host.waitUntil(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; last: " + toast());
        }
    }

    public static Intent next(Activity from) {
        return Host.waitForStart(from);
    }

    /** The next screen of that class the activity starts (other intents, e.g. settings, are passed over). */
    public static Intent next(Activity from, Class<? extends Activity> screen) {
        return next(from, screen.getSimpleName(), i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }

    /** The next intent the activity starts that matches (others are passed over). */
    public static Intent next(Activity from, String what, Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        List<String> seen = new ArrayList<>();
        try {
            Host.waitUntil(() -> {
                Intent i;
                while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                    if (wanted.test(i)) {
                        found[0] = i;
                        return true;
                    }
                    seen.add(String.valueOf(i));
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError(what + " not started; started: " + seen + "; last toast: " + toast());
        }
        return found[0];
    }

    /** The phone's camera app takes the picture the screen asked for (EXTRA_OUTPUT) and returns. */
    public static void photo(Activity screen) {
        Intent capture = next(screen, "camera", i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()));
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        // the file the app's FileProvider uri stands for (what the camera app writes to)
        Object paths = ReflectionHelpers.callStaticMethod(FileProvider.class, "getPathStrategy",
                ReflectionHelpers.ClassParameter.from(Context.class, screen),
                ReflectionHelpers.ClassParameter.from(String.class, out.getAuthority()));
        File file = ReflectionHelpers.callInstanceMethod(paths, "getFileForUri", ReflectionHelpers.ClassParameter.from(Uri.class, out));
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /** Hands a screen's result back to the one that started it, as the system does. */
    public static void result(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass on the clock (the double-tap guard counts elapsed time). */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // ---- cylinder input: typed, PDA scan head, camera, NFC chip

    /** Types a code into an InputView (chip or cylinder mode as given) and presses its input button. */
    public static void key(InputView view, boolean chip, String code) {
        ((RadioButton) view.findViewById(chip ? com.syvorio.module_base.R.id.xp_rb : com.syvorio.module_base.R.id.gpb_rb)).setChecked(true);
        ((EditText) view.findViewById(com.syvorio.module_base.R.id.input_et)).setText(code);
        tap(view.findViewById(com.syvorio.module_base.R.id.input_btn));
    }

    /** Makes this the HDHE PDA with its scan-head service bound, as at app start on that device. */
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

    /** Holds a code under the PDA's scan head and presses the scan key until the screen took it. */
    public static void scan(String code, BooleanSupplier done) {
        HwScanService.present(code);
        Application app = RuntimeEnvironment.getApplication();
        Host.waitUntil(() -> {
            app.sendBroadcast(new Intent("android.rfid.FUN_KEY").putExtra("keyCode", 131).putExtra("keydown", true));
            idle();
            app.sendBroadcast(new Intent("android.rfid.FUN_KEY").putExtra("keyCode", 131));
            idle();
            return done.getAsBoolean();
        });
    }

    /** The camera scanner (started by IntentIntegrator) reads the code and returns to the screen. */
    public static void camera(Activity screen, String code) {
        Intent capture = next(screen, com.syvorio.module_base.ui.ScanActivity.class);
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        idle();
    }

    /** Holds a cylinder chip (MIFARE Classic 1K, serial = hex UID such as "E6001001") to the phone's reader. */
    public static void chip(Activity screen, String serial) {
        byte[] uid = new byte[serial.length() / 2];
        for (int i = 0; i < uid.length; i++) uid[i] = (byte) Integer.parseInt(serial.substring(2 * i, 2 * i + 2), 16);
        byte[][] blocks = new byte[64][16];
        // the card answers the MIFARE commands MifareClassic sends: authenticate, read, write
        INfcTag card = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class}, (proxy, m, args) -> {
            switch (m.getName()) {
                case "transceive": {
                    byte[] cmd = (byte[]) args[1];
                    int op = cmd[0] & 0xFF;
                    int block = cmd[1] & 0xFF;
                    if (op == 0x30) return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, blocks[block].clone());
                    if (op == 0xA0) System.arraycopy(cmd, 2, blocks[block], 0, 16);
                    return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[0]);
                }
                case "isPresent":
                case "isTagUpToDate":
                    return true;
                case "getMaxTransceiveLength":
                    return 253;
                default:
                    Class<?> r = m.getReturnType();
                    return r == int.class ? 0 : r == boolean.class ? false : null;
            }
        });
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0x08);
        nfcA.putByteArray("atqa", new byte[]{0x04, 0x00});
        Tag tag = new Tag(uid, new int[]{TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC}, new Bundle[]{nfcA, new Bundle()}, 7, 1L, card);
        CONTROLLERS.get(screen).newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        idle();
    }

    /**
     * A cylinder without a readable chip: on the reason screen the scanner opened, picks the first
     * reason, photographs the three parts and confirms; the reason goes back to the scanner.
     */
    public static void abnormal(Activity scanner) {
        Intent started = next(scanner, InputCylinderCodeActivity.class);
        InputCylinderCodeActivity reason = open(started);
        tap(reason, com.syvorio.module_base.R.id.rb1);
        GridView grid = reason.findViewById(com.syvorio.module_base.R.id.gridView);
        for (int slot = 0; slot < 3; slot++) {
            int k = slot;
            tap(grid.getAdapter().getView(k, null, grid).findViewById(com.syvorio.module_base.R.id.pictureImg));
            photo(reason);
            Host.waitUntil(() -> grid.getAdapter().getView(k, null, grid)
                    .findViewById(com.syvorio.module_base.R.id.deleteImg).getVisibility() == View.VISIBLE);
        }
        tap(reason, com.syvorio.module_base.R.id.okBtn);
        result(scanner, started, reason);
    }

    /** Opens a drop-down button's choices and picks the one shown with that text. */
    public static void choose(View dropButton, String display) {
        tap(dropButton);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = d.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (display.equals(String.valueOf(items.getItem(i)))) {
                shadowOf(d).clickOnItem(i);
                idle();
                return;
            }
        }
        fail("no choice " + display);
    }

    // ---- Bluetooth printer

    public static final String PRINTER = "00:11:22:33:44:55";

    /** Bluetooth on, with the receipt printer "ULT-113" paired to the phone. */
    public static void pairPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER);
        shadowOf(printer).setName("ULT-113");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        Print.clearJournal(PRINTER);
    }

    /** Everything the receipt printer printed, one text per line. */
    public static String printed() {
        StringBuilder sb = new StringBuilder();
        for (Print.Line l : Print.journal(PRINTER)) sb.append(l).append('\n');
        return sb.toString();
    }

    /** The server's stored row of a table with that key value (what the back office would see). */
    public static JSONObject stored(ReplacementServer server, String table, String key, Object value) {
        for (JSONObject row : server.rows(table)) {
            if (String.valueOf(value).equals(row.getString(key))) return row;
        }
        throw new AssertionError("no " + table + " row with " + key + " " + value);
    }
}
