package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.INfcTag;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.pda.scan.HwScanService;
import com.syvorio.hyq.xhrq.activity.LoginActivity;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.pda.scan.HdheScan;
import com.syvorio.module_base.views.InputView;
import com.syvorio.module_base.views.LoadingDialog;
import com.syvorio.server.ReplacementServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a user (and the phone around the app) does, for the tests of every area: log in, open a home
 * entry, follow the screens the app starts, tap, type, read texts and list rows, answer dialogs and
 * toasts, pick from drop lists, sign, take photos, hold a chip to the phone or a code under the PDA's
 * scan head. Host holds the host's part (permissions, server, login screen, waiting).
 */
public final class Flow {

    /** The controllers of the screens opened here (to pause, resume, end them and hand them NFC intents). */
    static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new WeakHashMap<>();

    /** Screens the app started and no test has asked for yet, oldest first. */
    static final List<Intent> STARTED = new ArrayList<>();

    private Flow() {
    }

    // ---- logging in, screens

    /** Logs in through the login screen and shows the main screen (home grid tab). */
    public static MainActivity home(ReplacementServer server, String account) {
        return home(server, account, login -> {
        });
    }

    /** Logs in after typing the server's addresses, the account and whatever more extra types. */
    public static MainActivity home(ReplacementServer server, String account, Consumer<LoginActivity> extra) {
        return open(Host.login(server, account, "123456", extra));
    }

    /** Logs in with the message server on and waits until the app's message session is up. */
    public static MainActivity homeWithMessages(ReplacementServer server, String account) {
        MainActivity main = home(server, account, login -> ((CheckBox) login.findViewById(R.id.open_txim_cb)).setChecked(true));
        Host.waitUntil(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        return main;
    }

    /**
     * The back office sends a notice through the message server to a user ("demo_10001"); from holds
     * the notice's kind and record ("callA-11_7").
     */
    public static void officeSends(String from, String to, String desc, String remark) {
        V2TIMManager office = new V2TIMManager();
        office.initSDK(RuntimeEnvironment.getApplication(), 0, new V2TIMSDKConfig(), null);
        office.login("office", "office-sig", null);
        JSONObject msg = new JSONObject();
        msg.put("from", from);
        msg.put("to", to);
        msg.put("desc", desc);
        msg.put("remark", remark);
        office.sendC2CCustomMessage(msg.toJSONString().getBytes(StandardCharsets.UTF_8), to, null);
        office.logout(null);
        idle();
    }

    /** Logs in as demo@10001, taps the home entry with that label and shows the screen it opens. */
    public static <T extends Activity> T start(ReplacementServer server, String label) {
        return open(entry(home(server, "demo@10001"), label));
    }

    /** Taps the home grid entry with that label and returns the intent of the screen it opens. */
    public static Intent entry(MainActivity main, String label) {
        return item(main.findViewById(R.id.menuview), R.id.tv_item, label, main);
    }

    /** Taps the row of a list whose text view shows exactly that name; returns the screen it opens. */
    public static Intent item(AdapterView<?> list, int labelId, String name, Activity from) {
        assertNotNull(list);
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, null, list);
            TextView label = cell.findViewById(labelId);
            if (label != null && name.contentEquals(label.getText())) {
                pause();
                list.performItemClick(cell, i, i);
                return next(from);
            }
        }
        fail("no entry " + name);
        return null;
    }

    /** Builds and shows the screen of an intent the app started, as the system would. */
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            @SuppressWarnings("unchecked")
            T a = (T) controller.get();
            SCREENS.put(a, controller);
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the next screen the activity starts. */
    public static <T extends Activity> T follow(Activity from) {
        return open(next(from));
    }

    private static ActivityController<? extends Activity> controller(Activity a) {
        ActivityController<? extends Activity> c = SCREENS.get(a);
        assertNotNull("screen opened through Flow", c);
        return c;
    }

    /** The user comes back to this screen (the one in front of it closed): it stops and starts again, as on a device. */
    public static void back(Activity a) {
        controller(a).pause().stop().restart().start().resume();
        idle();
    }

    /** The system ends a screen that finished itself (it pauses, stops and is destroyed). */
    public static void gone(Activity a) {
        controller(a).pause().stop().destroy();
        SCREENS.remove(a);
        idle();
    }

    /** Waits until the screen is closed. */
    public static void waitClosed(Activity a) {
        Host.waitUntil(a::isFinishing);
    }

    /**
     * The next screen the activity starts (started screens are recorded app-wide). Intents for the
     * system's settings (the battery settings the main screen asks for) are passed over.
     */
    public static Intent next(Activity from) {
        return next("a screen started from " + from.getClass().getSimpleName(), i -> i.getComponent() != null
                || i.getAction() != null && !i.getAction().startsWith("android.settings."));
    }

    /** The next screen of that class the app starts (others started meanwhile stay for later). */
    public static Intent next(Class<? extends Activity> screen) {
        return next(screen.getSimpleName(), i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }

    /** The next intent the app starts that matches (others started meanwhile stay for later). */
    public static Intent next(String what, Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        try {
            Host.waitUntil(() -> (found[0] = started(wanted)) != null);
        } catch (AssertionError e) {
            throw new AssertionError(what + " not started; started: " + STARTED + "; last toast: " + toast());
        }
        return found[0];
    }

    /** A screen already started (system settings passed over) that no test has asked for; null if none. */
    public static Intent opened() {
        return started(i -> i.getComponent() != null);
    }

    private static Intent started(Predicate<Intent> wanted) {
        List<Intent> newest = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) newest.add(0, i);
        STARTED.addAll(newest);
        for (Intent s : STARTED) {
            if (wanted.test(s)) {
                STARTED.remove(s);
                return s;
            }
        }
        return null;
    }

    /** The next screen opened for a result that the condition accepts (others passed over). */
    public static ShadowActivity.IntentForResult forResult(Activity from, Predicate<Intent> which) {
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        Host.waitUntil(() -> (r[0] = shadowOf(from).getNextStartedActivityForResult()) != null && which.test(r[0].intent));
        return r[0];
    }

    /** Hands a finished screen's result back to the one that started it, as the system does. */
    public static void result(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    // ---- time

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass on the app's clock (delayed UI work runs; the double-tap guard counts this time). */
    public static void pause() {
        pause(1);
    }

    /** Lets that many seconds pass on the app's clock (what a user spends looking at a screen). */
    public static void pause(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // ---- views

    /** A user's tap: some time passes first, so the app's double-tap guard lets it through. */
    public static void tap(View v) {
        assertNotNull(v);
        pause();
        v.performClick();
        idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    public static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** All visible texts under the view, each followed by '|'. */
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

    /** Views of that type under root whose text is the given one (any text when null), in layout order. */
    public static <T extends View> List<T> find(View root, Class<T> type, String text) {
        List<T> out = new ArrayList<>();
        find(root, type, text, out);
        return out;
    }

    /** The first view of that type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        List<T> all = find(root, type, null);
        if (all.isEmpty()) fail("no " + type.getSimpleName());
        return all.get(0);
    }

    private static <T extends View> void find(View v, Class<T> type, String text, List<T> out) {
        if (type.isInstance(v) && (text == null || (v instanceof TextView && text.contentEquals(((TextView) v).getText())))) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), type, text, out);
        }
    }

    /** Waits until some shown text on the screen contains the given one. */
    public static void awaitText(Activity a, String part) {
        Host.waitUntil(() -> find(a.getWindow().getDecorView(), TextView.class, null).stream()
                .anyMatch(t -> t.isShown() && t.getText().toString().contains(part)));
    }

    /** Lays the view out at a phone's size, as the window would (Robolectric's window may be too small). */
    public static void layout(View v) {
        v.forceLayout();
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    // ---- lists

    /** The rows a list shows, each built (and bound) by its adapter as the list would build it. */
    public static List<View> rows(AdapterView<?> list) {
        List<View> out = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) out.add(adapter.getView(i, null, list));
        return out;
    }

    /** Waits until the list holds at least n rows and returns them. */
    public static List<View> waitRows(AdapterView<?> list, int n) {
        Host.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
        return rows(list);
    }

    /** The texts of one view of each row. */
    public static List<String> column(AdapterView<?> list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(text(row, id));
        return out;
    }

    /** All rows' texts, one row after the other. */
    public static String rowTexts(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows(list)) sb.append(texts(row));
        return sb.toString();
    }

    /** The list (R.id.listview) on the screen's page that is a fragment of that class. */
    public static ListView list(FragmentActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == page) return f.getView().findViewById(R.id.listview);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Selects the tab at that position (its page loads again) and returns the list of its page. */
    public static ListView tab(FragmentActivity a, int position) {
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        pause();
        tabs.getTabAt(position).select();
        idle();
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.listview);
    }

    /** Index of the first row whose texts contain the text, -1 if none. */
    public static int row(AdapterView<?> list, String text) {
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (texts(adapter.getView(i, null, list)).contains(text)) return i;
        }
        return -1;
    }

    /** The (bound) view of the row whose texts contain the text. */
    public static View rowView(AdapterView<?> list, String text) {
        int i = row(list, text);
        if (i < 0) fail("no row with " + text + " in " + rows(list).stream().map(Flow::texts).reduce("", String::concat));
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps the list row whose texts contain the text. */
    public static void tapRow(AdapterView<?> list, String text) {
        int i = row(list, text);
        if (i < 0) fail("no row with " + text);
        tapRow(list, i);
    }

    /** Taps the list row at that position (the laid-out row where the list shows it). */
    public static void tapRow(AdapterView<?> list, int i) {
        View shown = list.getChildAt(i - list.getFirstVisiblePosition());
        View row = shown != null ? shown : list.getAdapter().getView(i, null, list);
        pause();
        list.performItemClick(row, i, i);
        idle();
    }

    // ---- dialogs, toasts

    /** The last shown dialog that is still showing and matches (wait indicators left out), once there is one. */
    private static Dialog front(Predicate<Dialog> p) {
        Dialog[] found = new Dialog[1];
        Host.waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && !(d instanceof LoadingDialog) && !(d instanceof ProgressDialog) && p.test(d)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The dialog in front, once one shows. */
    public static Dialog dialog() {
        return front(d -> true);
    }

    /** The dialog of that type in front, once one shows. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        return type.cast(front(type::isInstance));
    }

    /** The showing dialog that holds the view with that id, once it shows. */
    public static Dialog dialog(int viewId) {
        return front(d -> d.findViewById(viewId) != null);
    }

    /** Waits until a dialog other than the given one is in front, and returns it. */
    public static Dialog dialogAfter(Dialog before) {
        return front(d -> d != before);
    }

    /** Waits for the dialog in front whose texts contain the text. */
    public static Dialog dialogWith(String text) {
        return front(d -> texts(d.getWindow().getDecorView()).contains(text));
    }

    /** Presses a button of the dialog in front, once it shows (MessageBox: left_btn, middle_btn, right_btn ok). */
    public static void answer(int buttonId) {
        Dialog d = front(x -> x.findViewById(buttonId) != null && x.findViewById(buttonId).getVisibility() == View.VISIBLE);
        tap(d.findViewById(buttonId));
    }

    /** Opens a drop-down choice button and picks the entry shown with that text. */
    public static void choose(View dropButton, String display) {
        tap(dropButton);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("choice list", d);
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

    /** The text of the latest toast (the app's toasts carry their text in their own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView msg = t.getView().findViewById(R.id.msg_tv);
        return msg != null ? msg.getText().toString() : texts(t.getView());
    }

    /** Waits until a toast with that text was shown. */
    public static void waitToast(String text) {
        try {
            Host.waitUntil(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; last: " + toast());
        }
    }

    /** Draws a stroke on the signature pad of the dialog and confirms it. */
    public static void sign(Dialog pad) {
        ViewGroup tablet = pad.findViewById(R.id.tablet_view);
        View surface = tablet.getChildCount() > 0 ? tablet.getChildAt(0) : tablet;
        if (surface.getWidth() == 0) {
            surface.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            surface.layout(0, 0, 400, 300);
        }
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 120, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 60, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 300, 60, 0));
        tap(pad.findViewById(R.id.tablet_ok));
    }

    /** On a colleague list (TransferredActivity and its kin), picks the one with that name, confirms, and waits until it closes. */
    public static void transferTo(Activity transfer, String userName) {
        ListView list = transfer.findViewById(R.id.listview);
        Host.waitUntil(() -> column(list, R.id.username_tv).contains(userName));
        tapRow(list, column(list, R.id.username_tv).indexOf(userName));
        answer(R.id.right_btn);
        waitClosed(transfer);
    }

    // ---- the phone: camera, NFC, PDA scan head

    /** The phone's camera app takes the picture the screen asked for (EXTRA_OUTPUT) and returns. */
    public static void photo(Activity screen) {
        Intent capture = next("camera", i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()));
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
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

    /**
     * Holds a cylinder chip (MIFARE Classic 1K, serial = hex UID such as "E6001001", every sector
     * opened by the default key) to the phone's reader while the screen is in front.
     */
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
                    if (block >= blocks.length) return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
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
        controller(screen).newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        idle();
    }

    /** Switches an InputView to chip (true) or cylinder-code (false) input, as its radio buttons do. */
    public static void mode(InputView view, boolean chip) {
        tap(view.findViewById(chip ? com.syvorio.module_base.R.id.xp_rb : com.syvorio.module_base.R.id.gpb_rb));
    }

    /** Types a code into an InputView (chip or cylinder mode as given) and presses its input button. */
    public static void key(InputView view, boolean chip, String code) {
        mode(view, chip);
        ((EditText) view.findViewById(com.syvorio.module_base.R.id.input_et)).setText(code);
        tap(view.findViewById(com.syvorio.module_base.R.id.input_btn));
    }

    /** Makes this the HDHE PDA (with its scan head and ID-card reader), its scan-head service bound as at app start there. */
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
     * Holds a code under the PDA's scan head and presses the scan key until the screen took it (the
     * head reads nothing until the screen has opened it).
     */
    public static void scan(String code, BooleanSupplier taken) {
        HwScanService.present(code);
        Application app = RuntimeEnvironment.getApplication();
        Host.waitUntil(() -> {
            app.sendBroadcast(new Intent("android.rfid.FUN_KEY").putExtra("keyCode", 131).putExtra("keydown", true));
            idle();
            app.sendBroadcast(new Intent("android.rfid.FUN_KEY").putExtra("keyCode", 131));
            idle();
            return taken.getAsBoolean();
        });
    }

    // ---- the server's side

    /** The server's stored row of a table with that key value (what the back office would see). */
    public static JSONObject stored(ReplacementServer server, String table, String key, Object value) {
        for (JSONObject row : server.rows(table)) {
            if (String.valueOf(value).equals(row.getString(key))) return row;
        }
        throw new AssertionError("no " + table + " row with " + key + " " + value);
    }
}
