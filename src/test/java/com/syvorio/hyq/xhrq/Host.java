package com.syvorio.hyq.xhrq;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.syvorio.blenfc.BleNfcDeviceService;
import com.syvorio.hyq.xhrq.activity.LoginActivity;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.db.caches.CacheDBHelper;
import com.syvorio.module_base.db.caches.CacheDbManager;
import com.syvorio.module_base.qiniu.QiNiuUtil;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.server.ReplacementServer;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part, for StartApp and the tests: what Android and a user would provide around the app
 * (granted permissions, the in-process service the reader manager binds, the addresses typed into the
 * login screen's debug panel, waiting while the app's background work runs).
 */
public final class Host {

    private Host() {
    }

    /**
     * Grants the manifest's permissions and lets bindService reach the app's own BleNfcDeviceService,
     * in a fresh process (see reset).
     */
    public static Application prepare() throws PackageManager.NameNotFoundException {
        reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent bind = new Intent(app, BleNfcDeviceService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleNfcDeviceService.class),
                Robolectric.buildService(BleNfcDeviceService.class, bind).create().get().onBind(bind));
        return app;
    }

    /**
     * What a new app process on a new device starts with: Robolectric keeps static state between
     * tests, so the app's statics (the double-tap guard's last tap, the photo folders and
     * file-provider roots worked out under the last test's storage, the event bus of the last test's
     * screens and services, the signed-in user kept in memory, the last test's message-server session,
     * the cache database of the last test's app with its saved check forms) and Flow's record of
     * screens are cleared. The last test's screens are paused, so that their timers (a check form's
     * autosave) stop writing into this one's caches.
     */
    public static void reset() {
        for (ActivityController<? extends Activity> screen : Flow.SCREENS.values()) {
            try {
                screen.pause();
            } catch (RuntimeException registrationsGone) {
                // receivers the screen registered went with the last test's application
            }
        }
        ReflectionHelpers.setStaticField(CacheDBHelper.class, "instance", null);
        CacheDbManager.initializeInstance(CacheDBHelper.getInstance(RuntimeEnvironment.getApplication()));
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", Long.MIN_VALUE / 2);
        PhotoUtil.parentDir = "";
        ReflectionHelpers.setStaticField(PhotoUtil.class, "photoDir", null);
        ReflectionHelpers.setStaticField(PhotoUtil.class, "photoDirTemp", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.setStaticField(RxBus.class, "instance", null);
        DLHEnvironment.clearMemoryLoginUserInfo();
        if (V2TIMManager.getInstance().getLoginUser() != null) V2TIMManager.getInstance().logout(null);
        Flow.SCREENS.clear();
        Flow.STARTED.clear();
    }

    /** The system reports this screen as the top of the app's task (what ActivityManager's running tasks tell the app). */
    public static void inFront(Activity screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = screen.getComponentName();
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Starts the replacement server on a free port; pictures and uploads go to it too. */
    public static ReplacementServer startServer() throws Exception {
        ReplacementServer server = ReplacementServer.start(0);
        System.setProperty("qiniu.up.host", "127.0.0.1:" + server.getPort());
        QiNiuUtil.domain = base(server) + "/qiniu-files";
        return server;
    }

    public static String base(ReplacementServer server) {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** Types the server's addresses and the account into the login screen, as a user would, and presses login. */
    public static void typeLogin(LoginActivity login, String base, String account, String password) {
        fillLogin(login, base, account, password);
        login.findViewById(R.id.login_btn).performClick();
    }

    /** Types the server's addresses (message server off) and the account into the login screen. */
    public static void fillLogin(LoginActivity login, String base, String account, String password) {
        ((EditText) login.findViewById(R.id.business_url_et)).setText(base);
        ((EditText) login.findViewById(R.id.new_pay_url_et)).setText(base);
        ((EditText) login.findViewById(R.id.open_api_url_et)).setText(base + "/open-api");
        ((CheckBox) login.findViewById(R.id.open_txim_cb)).setChecked(false);
        ((EditText) login.findViewById(R.id.username_et)).setText(account);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
    }

    /** Logs in through the login screen and returns the intent of the screen it opens (MainActivity). */
    public static Intent login(ReplacementServer server, String account, String password) {
        return login(server, account, password, l -> {
        });
    }

    /** Logs in after typing the server's addresses, the account and whatever more extra types. */
    public static Intent login(ReplacementServer server, String account, String password, Consumer<LoginActivity> extra) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillLogin(login, base(server), account, password);
        extra.accept(login);
        login.findViewById(R.id.login_btn).performClick();
        return waitForStart(login);
    }

    /** Runs the main looper until an activity is started from the given one. */
    public static Intent waitForStart(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper while background work (network, Rx io threads) goes on, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in 40 s");
    }
}
