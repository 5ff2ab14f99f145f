package com.syvorio.module_security_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_security_check.lpg.SecurityCheck3Activity;
import com.syvorio.module_security_check.lpg.SecurityCheckTaskActivity;
import com.syvorio.server.ReplacementServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LpgTasksTest {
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
    public void pendingTabListsPlanTaskAndOpensCheckForm() {
        MainActivity main = Flow.home(server, "demo@10001");
        Intent i = Flow.entry(main, "液化气安检");
        assertEquals(SecurityCheckTaskActivity.class.getName(), i.getComponent().getClassName());
        SecurityCheckTaskActivity tasks = Flow.open(i);
        ListView list = tasks.findViewById(R.id.listview);
        List<View> rows = Flow.waitRows(list, 1);
        assertEquals("AJ0001", Flow.text(rows.get(0), R.id.planCode_tv));
        Flow.tap(rows.get(0).findViewById(R.id.dispose_btn));
        Intent form = Flow.next(tasks);
        assertEquals(SecurityCheck3Activity.class.getName(), form.getComponent().getClassName());
        assertEquals("AJ0001", form.getStringExtra("planCode"));
        assertTrue(form.getStringExtra("SecurityCheckCsmInfo").contains("5001"));
    }
}
