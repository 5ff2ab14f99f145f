package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.syvorio.hyq.xhrq.activity.LoginActivity;
import com.syvorio.hyq.xhrq.activity.SplashActivity;
import com.syvorio.hyq.xhrq.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherLeadsToLoginScreenWithAccountPasswordAndButton() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        EditText account = login.findViewById(R.id.username_et);
        EditText password = login.findViewById(R.id.password_et);
        Button button = login.findViewById(R.id.login_btn);
        assertTrue(account.isShown() && password.isShown() && button.isShown());
        assertTrue(button.getText().length() > 0);
    }
}
