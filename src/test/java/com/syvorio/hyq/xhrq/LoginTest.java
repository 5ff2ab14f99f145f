package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvorio.hyq.xhrq.activity.LoginActivity;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rightPasswordOpensMainScreen() {
        Intent main = Host.login(server, "demo@10001", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.typeLogin(login, Host.base(server), "demo@10001", "654321");
        Host.waitUntil(() -> "用户名或密码错误".equals(Flow.toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void accountMustBeUserAtCorpCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String hint = login.getString(R.string.app_please_enter_a_valid_username);
        for (String account : new String[]{"demo", "demo@"}) {
            Flow.pause();
            Host.typeLogin(login, Host.base(server), account, "123456");
            Flow.idle();
            assertEquals(hint, Flow.toast());
        }
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
