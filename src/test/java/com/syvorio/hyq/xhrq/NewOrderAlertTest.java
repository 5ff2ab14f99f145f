package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.hyq.xhrq.activity.PlayingScreen_Page;
import com.syvorio.hyq.xhrq.services.TaskService2;
import com.syvorio.module_order.dispatch.DispatchActivity;
import com.syvorio.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewOrderAlertTest {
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

    /** With the screen locked, new orders fetched by the polling service open the full-screen alert. */
    @Test
    public void newOrdersWhileLockedOpenTheAlertAndOkLeadsToDispatch() {
        MainActivity main = Flow.home(server, "demo@10001");
        KeyguardManager keyguard = (KeyguardManager) main.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);

        Robolectric.buildService(TaskService2.class, new Intent(main, TaskService2.class)).create().startCommand(0, 1);
        Intent alert = Flow.next(PlayingScreen_Page.class);
        assertEquals("callA-1", alert.getStringExtra("unPrefix"));
        ActivityController<PlayingScreen_Page> page = Robolectric.buildActivity(PlayingScreen_Page.class, alert).setup();
        Intent second = Flow.next(PlayingScreen_Page.class);
        page.newIntent(second);
        Flow.idle();
        assertEquals("2", Flow.text(page.get(), R.id.count_tv));
        assertTrue(Flow.text(page.get(), R.id.msg_tv).length() > 0);

        Flow.tap(page.get(), R.id.ok_btn);
        assertTrue(page.get().isFinishing());
        Flow.next(MainActivity.class);
        Flow.next(DispatchActivity.class);
    }
}
