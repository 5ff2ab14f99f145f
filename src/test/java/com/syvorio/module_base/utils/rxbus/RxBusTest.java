package com.syvorio.module_base.utils.rxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.activity.LoginActivity;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.enums.MessageType;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.server.ReplacementServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The event bus as the app uses it: the request layer posts the server's "log in again" (status
 * 4001) from its network thread, the open main screen gets it on the main thread and returns to the
 * login screen; a destroyed screen gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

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
    public void sessionEndFromServerReachesTheOpenMainScreenOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent mainIntent = Host.login(server, "demo@10001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens and services the main screen starts by itself
        }

        // the server no longer knows this user
        DLHEnvironment.getCurrentUserInfo(context).setUserId(9999);
        ResultBean[] reply = new ResultBean[1];
        Thread network = new Thread(() -> reply[0] = HttpUtils.getRb(ApiUrl.getCorpsetting(context)).blockingFirst());
        network.start();
        network.join(10_000);
        assertEquals(4001, reply[0].getStatus());
        assertNull("delivered only through the main thread", shadowOf(main).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("账号登录失效，请重新登录", again.getStringExtra("prompt"));
        assertTrue(main.isFinishing());

        controller.pause().stop().destroy();
        RxBus.getInstance().post(new IMEvent(MessageType.HTTP_TOKEN_4001, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
