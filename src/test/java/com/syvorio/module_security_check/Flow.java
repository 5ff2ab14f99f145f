package com.syvorio.module_security_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.LoginActivity;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.server.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a user does on the way through the check screens: logs in, taps a home grid entry, taps
 * buttons and list rows (a little apart, so the app's fast-double-click guard lets them through),
 * answers dialogs, and follows the screens the app opens.
 */
public final class Flow {

    private Flow() {
    }

    /** Logs in through the login screen and shows the main screen. */
    public static MainActivity home(ReplacementServer server, String account) {
        // a new run of the app: no earlier tap (the tap guard's time is static, the clock is per test)
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // and a new device storage each test: the photo folders it caches are taken again
        PhotoUtil.parentDir = "";
        ReflectionHelpers.setStaticField(PhotoUtil.class, "photoDir", null);
        ReflectionHelpers.setStaticField(PhotoUtil.class, "photoDirTemp", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.typeLogin(login, Host.base(server), account, "123456");
        return open(next(login));
    }

    /** Taps the home grid entry with that name and returns the intent of the screen it opens. */
    public static Intent entry(MainActivity main, String name) {
        AdapterView<?> grid = main.findViewById(R.id.menuview);
        assertNotNull("home grid", grid);
        Adapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, null, grid);
            TextView label = cell.findViewById(R.id.tv_item);
            if (label != null && name.contentEquals(label.getText())) {
                pause();
                grid.performItemClick(cell, i, i);
                return next(main);
            }
        }
        fail("no home entry " + name);
        return null;
    }

    /** Builds and shows the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        return (T) controller(intent).get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> ctl = Robolectric.buildActivity(c, intent).setup();
            CONTROLLERS.put(ctl.get(), ctl);
            idle();
            return ctl;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static final java.util.Map<Activity, ActivityController<?>> CONTROLLERS = new java.util.WeakHashMap<>();

    /** The user comes back to this screen (from one it opened): it pauses and resumes. */
    public static void back(Activity a) {
        ActivityController<?> ctl = CONTROLLERS.get(a);
        assertNotNull("screen opened through Flow", ctl);
        ctl.pause().stop().restart().start().resume();
        idle();
    }

    /** The system ends a screen that finished itself (it pauses, stops and is destroyed). */
    public static void gone(Activity a) {
        ActivityController<?> ctl = CONTROLLERS.remove(a);
        assertNotNull("screen opened through Flow", ctl);
        ctl.pause().stop().destroy();
        idle();
    }

    /** The screen the given one opens next. */
    public static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        // system screens (the battery settings the main screen asks for) are the host's: passed over
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /**
     * Runs the main looper while background work (network, Rx io threads) goes on, until the condition
     * holds. The app's clock moves on, slower than real time (delayed posts run, while network
     * timeouts, which read the same clock, don't fire early).
     */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }

    /** A screen already opened (started activities are recorded app-wide), system screens passed over; null if none. */
    public static Intent opened(Activity from) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) return i;
        }
        return null;
    }

    /** The next screen opened for a result that the condition accepts (others passed over). */
    public static ShadowActivity.IntentForResult forResult(Activity from, java.util.function.Predicate<Intent> which) {
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        until(() -> (r[0] = shadowOf(from).getNextStartedActivityForResult()) != null && which.test(r[0].intent));
        return r[0];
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

    /** Lays the view out at a phone's size, as the window would (Robolectric's window may be too small). */
    public static void layout(View v) {
        v.forceLayout();
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /** The rows a list shows, each built by its adapter as the list would build it. */
    public static List<View> rows(ListView list) {
        List<View> out = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) out.add(adapter.getView(i, null, list));
        return out;
    }

    /** Waits until the list shows at least n rows and returns them. */
    public static List<View> waitRows(ListView list, int n) {
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
        return rows(list);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Views of that type under root whose text is the given one (any text when null), in layout order. */
    public static <T extends View> List<T> find(View root, Class<T> type, String text) {
        List<T> out = new ArrayList<>();
        collect(root, type, text, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, String text, List<T> out) {
        if (type.isInstance(v) && (text == null || (v instanceof TextView && text.contentEquals(((TextView) v).getText())))) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), type, text, out);
        }
    }

    /** Waits until a view of that type and text shows under the activity's window, and returns it. */
    public static <T extends View> T await(Activity a, Class<T> type, String text) {
        until(() -> !find(a.getWindow().getDecorView(), type, text).isEmpty());
        return find(a.getWindow().getDecorView(), type, text).get(0);
    }

    /** Waits until some text on the screen contains the given one. */
    public static void awaitText(Activity a, String part) {
        until(() -> find(a.getWindow().getDecorView(), TextView.class, null).stream()
                .anyMatch(t -> t.isShown() && t.getText().toString().contains(part)));
    }

    /** The dialog in front, once it shows. */
    public static Dialog dialog() {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog in front, once it shows (MessageBox: left_btn cancel, right_btn ok). */
    public static void answer(int buttonId) {
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            View b = d == null || !d.isShowing() ? null : d.findViewById(buttonId);
            return b != null && b.getVisibility() == View.VISIBLE;
        });
        View b = ShadowDialog.getLatestDialog().findViewById(buttonId);
        pause();
        b.performClick();
        idle();
    }

    /** Acts as the camera for the capture the screen asked for: writes a photo to its output and answers OK. */
    public static void takePhoto(Activity a) throws Exception {
        ShadowActivity.IntentForResult[] req = {forResult(a, i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()))};
        Uri out = req[0].intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        // the roots of the app's FileProvider (res/xml/file_paths.xml)
        List<String> seg = out.getPathSegments();
        String root = seg.get(0).equals("files") ? a.getFilesDir().getPath()
                : seg.get(0).equals("cache") ? a.getCacheDir().getPath()
                : seg.get(0).equals("qs_temp") ? PhotoUtil.getQSDirTemp()
                : android.os.Environment.getExternalStorageDirectory().getPath();
        File file = new File(root, String.join("/", seg.subList(1, seg.size())));
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(a).receiveResult(req[0].intent, Activity.RESULT_OK, null);
        idle();
    }

    /** Signs on the signature pad in front and confirms it. */
    public static void sign() {
        Dialog d = dialog();
        ViewGroup tablet = d.findViewById(R.id.tablet_view);
        View pad = tablet.getChildAt(0);
        if (pad.getWidth() == 0) {
            pad.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            pad.layout(0, 0, 300, 200);
        }
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 160, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200, 150, 0));
        tap(d.findViewById(R.id.tablet_ok));
    }

    /** Types into the input box in front and confirms it. */
    public static void type(String text) {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.input_et) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.input_et)).setText(text);
        tap(d.findViewById(R.id.ok_btn));
    }

    /** On the colleague list of TransferredActivity, picks the one with that name and confirms. */
    public static void transferTo(Activity transfer, String userName) {
        ListView list = transfer.findViewById(R.id.listview);
        until(() -> rows(list).stream().anyMatch(r -> userName.equals(text(r, R.id.username_tv))));
        List<View> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (userName.equals(text(rows.get(i), R.id.username_tv))) {
                pause();
                list.performItemClick(rows.get(i), i, i);
                break;
            }
        }
        answer(R.id.right_btn);
        until(transfer::isFinishing);
    }

    /** The text of the latest toast. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView msg = t.getView() == null ? null : t.getView().findViewById(R.id.msg_tv);
        return msg != null ? msg.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The dialog's text (title and content), for assertions. */
    public static String dialogText(Dialog d) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.title_tv, R.id.content_tv}) {
            TextView t = d.findViewById(id);
            if (t != null) sb.append(t.getText()).append('\n');
        }
        return sb.toString();
    }
}
