package com.syvorio.hyq.xhrq;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syvorio.blenfc.BleNfcDeviceService;
import com.syvorio.hyq.xhrq.activity.LoginActivity;
import com.syvorio.module_base.qiniu.QiNiuUtil;
import com.syvorio.server.ReplacementServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, for StartApp and the tests: what Android and a user would provide around the app
 * (granted permissions, the in-process service the reader manager binds, the addresses typed into the
 * login screen's debug panel, waiting while the app's background work runs).
 */
public final class Host {

    private Host() {
    }

    /** Grants the manifest's permissions and lets bindService reach the app's own BleNfcDeviceService. */
    public static Application prepare() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent bind = new Intent(app, BleNfcDeviceService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleNfcDeviceService.class),
                Robolectric.buildService(BleNfcDeviceService.class, bind).create().get().onBind(bind));
        return app;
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
        ((EditText) login.findViewById(R.id.business_url_et)).setText(base);
        ((EditText) login.findViewById(R.id.new_pay_url_et)).setText(base);
        ((EditText) login.findViewById(R.id.open_api_url_et)).setText(base + "/open-api");
        ((CheckBox) login.findViewById(R.id.open_txim_cb)).setChecked(false);
        ((EditText) login.findViewById(R.id.username_et)).setText(account);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    /** Logs in through the login screen and returns the intent of the screen it opens (MainActivity). */
    public static Intent login(ReplacementServer server, String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeLogin(login, base(server), account, password);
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
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in 10 s");
    }
}
