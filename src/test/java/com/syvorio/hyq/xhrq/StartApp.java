package com.syvorio.hyq.xhrq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvorio.hyq.xhrq.activity.SplashActivity;
import com.syvorio.hyq.xhrq.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, doing the host's part and no more: Robolectric boots App from the manifest,
 * this launches SplashActivity and follows each activity the app starts, printing every screen it reaches with its
 * visible texts. Run: mvn -q test -Dtest=StartApp
 * With -Daccount=user@corp -Dpassword=... [-Dserver=http://127.0.0.1:8090] it also types them into the login
 * screen (the server's address into its debug panel) and presses the login button, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.prepare();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        boolean loginTried = false;
        for (int step = 0; step < 10 && screen != null; step++) {
            print(screen);
            if (!loginTried && System.getProperty("account") != null
                    && screen.getClass().getSimpleName().equals("LoginActivity")) {
                loginTried = true;
                Host.typeLogin((LoginActivity) screen, System.getProperty("server", "http://127.0.0.1:8090"),
                        System.getProperty("account"), System.getProperty("password", ""));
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
