package com.syvorio.hyq.xhrq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvorio.hyq.xhrq.activity.SplashActivity;
import com.syvorio.module_base.utils.LoginHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, doing the host's part and no more: Robolectric boots App from the manifest,
 * this launches SplashActivity and follows each activity the app starts, printing every screen it reaches with its
 * visible texts. Run: mvn -q test -Dtest=StartApp
 * With -Dserver=http://127.0.0.1:8090 -Daccount=user@corp -Dpassword=... it also types them into the login screen
 * (the server into its debug address field) and presses the login button, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        String server = System.getProperty("server");
        if (server != null) new LoginHelp(app).putDebugBusinessUrl(server);

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        boolean loginTried = false;
        for (int step = 0; step < 10 && screen != null; step++) {
            print(screen);
            if (!loginTried && System.getProperty("account") != null
                    && screen.getClass().getSimpleName().equals("LoginActivity")) {
                loginTried = true;
                ((EditText) screen.findViewById(R.id.username_et)).setText(System.getProperty("account"));
                ((EditText) screen.findViewById(R.id.password_et)).setText(System.getProperty("password", ""));
                screen.findViewById(R.id.login_btn).performClick();
            }
            Intent next = waitForNextActivity(screen);
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static Intent waitForNextActivity(Activity from) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    private static void print(Activity a) {
        System.out.println("=== " + a.getClass().getName());
        print(a.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            String hint = t.getHint() == null ? "" : t.getHint().toString();
            String kind = v.getClass().getSimpleName();
            if (!text.isEmpty() || !hint.isEmpty())
                System.out.println(indent + kind + ": " + (text.isEmpty() ? "(" + hint + ")" : text));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }
}
