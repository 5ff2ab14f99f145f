package com.syvorio.module_deposit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.pda.scan.HwScanService;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.pda.scan.HdheScan;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.LoadingDialog;
import com.syvorio.module_base.views.scrollpicker.StringScrollPicker;
import com.syvorio.server.ReplacementServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a user does in the deposit, owed-bottle, repair, real-name, acquisition and complaint screens,
 * for the tests: log in, open a home entry, tap, type, pick rows, dates and dialog buttons, sign, and
 * follow the screens the app starts.
 */
public final class Flow {

    private static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new WeakHashMap<>();

    private Flow() {
    }

    /** Logs in as the account and shows the main screen with its home grid. */
    public static MainActivity home(ReplacementServer server, String account) {
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // a new app process: the photo folders are worked out again under this run's storage
        ReflectionHelpers.setStaticField(PhotoUtil.class, "photoDir", null);
        ReflectionHelpers.setStaticField(PhotoUtil.class, "photoDirTemp", null);
        Intent main = Host.login(server, account, "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        return activity;
    }

    /** Logs in as demo@10001, taps the home entry with that label and shows the screen it opens. */
    public static <T extends Activity> T start(ReplacementServer server, String label) {
        return open(entry(home(server, "demo@10001"), label));
    }

    /** Taps the home grid entry with that label and returns the intent it starts. */
    public static Intent entry(MainActivity main, String label) {
        AdapterView<?> grid = main.findViewById(R.id.menuview);
        ListAdapter adapter = (ListAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            String name = ReflectionHelpers.callInstanceMethod(adapter.getItem(i), "getName");
            if (label.equals(name)) {
                pause();
                grid.performItemClick(null, i, i);
                return next(main);
            }
        }
        fail("no home entry " + label);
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

    /** The next screen the app starts (intents that leave the app, like system settings, are passed over). */
    public static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        Host.waitUntil(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null || i.getAction() != null && !i.getAction().startsWith("android.settings.")) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Comes back to a screen (the one in front of it closed): it pauses and resumes, as on a device. */
    public static void back(Activity a) {
        SCREENS.get(a).pause().resume();
        idle();
    }

    /** Opens the next screen the activity starts. */
    public static <T extends Activity> T follow(Activity from) {
        return open(next(from));
    }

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

    /** Waits until the list holds at least n rows and returns their (bound) views. */
    public static List<View> waitRows(AdapterView<?> list, int n) {
        Host.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
        return rows(list);
    }

    /** The bound views of all rows (their listeners act on the row's item). */
    public static List<View> rows(AdapterView<?> list) {
        List<View> out = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) out.add(adapter.getView(i, null, (ViewGroup) list));
        return out;
    }

    /** The bound view of the row whose texts contain the text. */
    public static View row(AdapterView<?> list, String text) {
        for (View v : rows(list)) if (texts(v).contains(text)) return v;
        fail("no row with " + text + " in " + rows(list).stream().map(Flow::texts).reduce("", String::concat));
        return null;
    }

    /** Taps the list row whose texts contain the text. */
    public static void tapRow(AdapterView<?> list, String text) {
        List<View> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (texts(rows.get(i)).contains(text)) {
                pause();
                list.performItemClick(rows.get(i), i, i);
                idle();
                return;
            }
        }
        fail("no row with " + text);
    }

    /** Taps the list row at that position. */
    public static void tapRow(AdapterView<?> list, int i) {
        pause();
        list.performItemClick(rows(list).get(i), i, i);
        idle();
    }

    /** All visible texts under the view, joined by '|'. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    public static <V extends View> V find(View root, Class<V> type) {
        List<View> all = new ArrayList<>();
        find(root, type::isInstance, all);
        if (all.isEmpty()) fail("no " + type.getSimpleName());
        return type.cast(all.get(0));
    }

    private static void find(View v, Predicate<View> p, List<View> out) {
        if (p.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), p, out);
        }
    }

    /** The dialog in front, once one shows. */
    public static Dialog dialog() {
        return dialogAfter(null);
    }

    /** Waits until a dialog other than the given one is in front, and returns it. */
    public static Dialog dialogAfter(Dialog before) {
        Dialog[] front = new Dialog[1];
        Host.waitUntil(() -> (front[0] = front()) != null && front[0] != before);
        return front[0];
    }

    /** The last shown dialog that is still showing (wait indicators left out). */
    private static Dialog front() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && !(d instanceof LoadingDialog) && !(d instanceof android.app.ProgressDialog)) return d;
        }
        return null;
    }

    /** Waits for the dialog in front whose texts contain the text. */
    public static Dialog dialogWith(String text) {
        Dialog[] front = new Dialog[1];
        Host.waitUntil(() -> (front[0] = front()) != null && texts(front[0].getWindow().getDecorView()).contains(text));
        return front[0];
    }

    /** Presses a button of the MessageBox in front (left_btn, middle_btn, right_btn). */
    public static void answer(int buttonId) {
        tap(dialog().findViewById(buttonId));
    }

    /** Opens a drop-down choice button and picks the entry with that text. */
    public static void choose(View dropButton, String display) {
        tap(dropButton);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = d.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (display.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        fail("no choice " + display);
    }

    /** Turns the three wheels of the date picker dialog to the day and confirms. */
    public static void pickDate(Dialog picker, Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        int firstYear = Calendar.getInstance().get(Calendar.YEAR) - 30;
        turn(picker.findViewById(R.id.view_year), c.get(Calendar.YEAR) - firstYear);
        turn(picker.findViewById(R.id.view_month), c.get(Calendar.MONTH));
        turn(picker.findViewById(R.id.view_day), c.get(Calendar.DAY_OF_MONTH) - 1);
        View ok = picker.findViewById(R.id.ok_btn);
        tap(ok != null ? ok : picker.findViewById(R.id.title_tv));
    }

    private static void turn(StringScrollPicker wheel, int position) {
        wheel.setSelectedPosition(position);
        StringScrollPicker.OnSelectedListener l = ReflectionHelpers.getField(wheel, "listener");
        l.onSelected(wheel, position);
    }

    /** Draws a stroke on the signature pad of the dialog in front and confirms it. */
    public static void sign(Dialog pad) {
        ViewGroup tablet = pad.findViewById(R.id.tablet_view);
        View surface = tablet.getChildCount() > 0 ? tablet.getChildAt(0) : tablet;
        surface.layout(0, 0, 400, 300);
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 120, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 60, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 300, 60, 0));
        tap(pad.findViewById(R.id.tablet_ok));
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        return t.getView() != null ? texts(t.getView()) : ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast containing the text was shown. */
    public static void waitToast(String text) {
        Host.waitUntil(() -> toast() != null && toast().contains(text));
    }

    /** Hands a finished screen's result back to the one that started it, as the system does. */
    public static void result(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The stored row of a server table whose key has that value. */
    public static JSONObject stored(ReplacementServer server, String table, String key, Object value) {
        for (JSONObject r : server.rows(table)) if (String.valueOf(value).equals(r.getString(key))) return r;
        return null;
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

    /** Holds a code under the PDA's scan head and presses the scan key until the screen took it. */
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

    /** Sets a bit of a company setting of the account on the server (before its login), as the back office does. */
    public static void setting(ReplacementServer server, String userCode, String field, int bit) {
        for (JSONObject u : server.rows("users")) {
            if (userCode.equals(u.getString("userCode")) && u.getIntValue("corpSN") == 1001) {
                u.put(field, u.getIntValue(field) | (1 << bit));
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass on the clock (the double-tap guard counts elapsed time). */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
