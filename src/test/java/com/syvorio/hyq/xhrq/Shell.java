package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.syvorio.hyq.xhrq.activity.LoginActivity;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.hyq.xhrq.models.MenuItme2;
import com.syvorio.module_base.qiniu.QiNiuUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.server.ReplacementServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a user of the app shell does, for the shell's tests: log in (with or without the message
 * server), tap, open the screens the app starts, read toasts and list rows; and the host's part:
 * a replacement server whose seed data a test adjusts, and plain HTTP reads of the server's state.
 */
final class Shell {

    private Shell() {
    }

    /**
     * What a new app process starts without: the event bus of earlier tests' screens and services
     * (Robolectric keeps static state between tests) and the double-tap guard's last tap.
     */
    static void freshProcess() {
        ReflectionHelpers.setStaticField(RxBus.class, "instance", null);
        resetTapGuard();
        started.clear();
    }

    /** Logs in through the login screen (message server off) and shows the main screen. */
    static MainActivity main(ReplacementServer server, String account) {
        resetTapGuard();
        started.clear();
        return open(Host.login(server, account, "123456"));
    }

    /** Logs in with the login screen's "message server" box ticked and shows the main screen. */
    static MainActivity mainWithIm(ReplacementServer server, String account) {
        return main(server, account, login -> ((CheckBox) login.findViewById(R.id.open_txim_cb)).setChecked(true));
    }

    /** Logs in after typing the server's addresses, the account and whatever more extra types. */
    static MainActivity main(ReplacementServer server, String account, Consumer<LoginActivity> extra) {
        resetTapGuard();
        started.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String base = Host.base(server);
        ((EditText) login.findViewById(R.id.business_url_et)).setText(base);
        ((EditText) login.findViewById(R.id.new_pay_url_et)).setText(base);
        ((EditText) login.findViewById(R.id.open_api_url_et)).setText(base + "/open-api");
        ((CheckBox) login.findViewById(R.id.open_txim_cb)).setChecked(false);
        ((EditText) login.findViewById(R.id.username_et)).setText(account);
        ((EditText) login.findViewById(R.id.password_et)).setText("123456");
        extra.accept(login);
        login.findViewById(R.id.login_btn).performClick();
        return open(Host.waitForStart(login));
    }

    /** Starts the replacement server on the seed data as changed by edit. */
    static ReplacementServer startServer(Consumer<JSONObject> edit) throws Exception {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(ReplacementServer.DEFAULT_DATA)),
                StandardCharsets.UTF_8), Feature.OrderedField);
        edit.accept(seed);
        Path file = Files.createTempFile("shell-seed", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        ReplacementServer server = ReplacementServer.start(0, file);
        System.setProperty("qiniu.up.host", "127.0.0.1:" + server.getPort());
        QiNiuUtil.domain = Host.base(server) + "/qiniu-files";
        return server;
    }

    /** The seed row of a table whose key field has that value. */
    static JSONObject row(JSONObject seed, String table, String key, Object value) {
        for (Object o : seed.getJSONArray(table)) {
            JSONObject r = (JSONObject) o;
            if (String.valueOf(value).equals(String.valueOf(r.get(key)))) return r;
        }
        fail("no " + table + " row " + key + "=" + value);
        return null;
    }

    /** Makes that order the only one signed in the last year, signed at the given seed time ("today 10:00"). */
    static void onlySigned(JSONObject seed, String orderCode, String signDt) {
        for (Object o : seed.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.containsKey("signDt")) order.put("signDt", "today-400 10:00");
        }
        row(seed, "orders", "orderCode", orderCode).put("signDt", signDt);
    }

    /** Builds and shows the screen of an intent the app started, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            T a = (T) Robolectric.buildActivity(c, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app has started a screen of that class and returns its intent (others stay for later). */
    static Intent waitForScreen(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        Host.waitUntil(() -> {
            List<Intent> newest = new ArrayList<>();
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) newest.add(0, i);
            started.addAll(newest);
            for (Intent s : started) {
                if (s.getComponent() != null && s.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = s;
                    started.remove(s);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Started screens not yet asked for, oldest first. */
    private static final List<Intent> started = new ArrayList<>();

    /**
     * A user's tap: a second passes first (delayed UI work runs) and the app's guard against
     * double taps is told the last tap was long ago.
     */
    static void tap(View v) {
        assertNotNull(v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        resetTapGuard();
        v.performClick();
        idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void resetTapGuard() {
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    /** Lets that much time pass on the app's clock (what a user spends looking at a screen). */
    static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() != null) return texts(t.getView()).trim();
        return ShadowToast.getTextOfLatestToast();
    }

    /** All visible texts under a view, joined by newlines. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The names of the home grid's entries (blank fillers left out). */
    static List<String> grid(MainActivity main) {
        ListAdapter adapter = (ListAdapter) ((AdapterView<?>) main.findViewById(R.id.menuview)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            String name = ((MenuItme2) adapter.getItem(i)).getName();
            if (!name.isEmpty()) names.add(name);
        }
        return names;
    }

    /** Index of the first list row whose texts contain the text, -1 if none. */
    static int row(AdapterView<?> list, String text) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (texts(adapter.getView(i, null, list)).contains(text)) return i;
        }
        return -1;
    }

    static void tapRow(AdapterView<?> list, int i) {
        resetTapGuard();
        list.performItemClick(((ListAdapter) list.getAdapter()).getView(i, null, list), i, i);
        idle();
    }

    /** Posts JSON to the server as a back office would and returns its reply envelope. */
    static JSONObject post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    static int status(String url) throws Exception {
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    static JSONObject get(String url) throws Exception {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private static JSONObject read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }
}
