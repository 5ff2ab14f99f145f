package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.hyq.xhrq.services.LocationService;
import com.syvorio.hyq.xhrq.services.TaskService2;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.db.DLHTaskService;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.server.ReplacementServer;

import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare();
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The main screen sets a two-minute alarm; each alarm restarts the polling service and location. */
    @Test
    public void alarmEveryTwoMinutesRestartsPollingAndLocation() throws Exception {
        MainActivity main = Flow.home(server, "demo@10001");
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        Host.waitUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(120_000L, alarm.getIntervalMs());
        while (shadowOf(app).getNextStartedService() != null) {
            // what started before the alarm
        }

        alarm.operation.send();
        Flow.idle();
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.contains(TaskService2.class.getName()));
        assertTrue(started.contains(LocationService.class.getName()));
    }

    /** A run of the polling service sends the queued tasks by itself. */
    @Test
    public void pollingServiceSendsQueuedTasks() {
        MainActivity main = Flow.home(server, "demo@10001");
        JSONObject sign = new JSONObject();
        sign.put("orderCode", "DD0002");
        sign.put("userId", 101);
        sign.put("signDt", DLHDateUtils.getCurrentTime());
        DLHTaskInfo task = new DLHTaskInfo();
        task.setPType(5);
        task.setSType(2);
        task.setDesc("配送信息确认签收提交");
        task.setSUrl(ApiUrl.signOrder(main));
        task.setParamContent(sign.toJSONString());
        DLHTaskService.saveTaskInfo(main, task);

        Robolectric.buildService(TaskService2.class, new Intent(main, TaskService2.class)).create().startCommand(0, 1);
        Host.waitUntil(() -> DLHTaskService.getTaskListByWhere(main, null).isEmpty());
        synchronized (server.rows("orders")) {
            for (JSONObject o : server.rows("orders")) {
                if ("DD0002".equals(o.getString("orderCode"))) assertEquals(10, o.getIntValue("orderStatus"));
            }
        }
    }

    /**
     * With a position fix, the location service sends it to the GPS server typed at login, and
     * again at once when a screen asks for the location (both on this machine).
     */
    @Test
    public void locationIsSentToTheGpsServer() throws Exception {
        int gpsPort;
        try (DatagramSocket probe = new DatagramSocket(0)) {
            gpsPort = probe.getLocalPort();
        }
        server.startGps(gpsPort);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        MainActivity main = Flow.home(server, "demo@10001", login -> {
            ((EditText) login.findViewById(R.id.gps_url_et)).setText("127.0.0.1");
            ((EditText) login.findViewById(R.id.gps_port_et)).setText(String.valueOf(gpsPort));
        });

        Robolectric.buildService(LocationService.class, new Intent(main, LocationService.class)).create().startCommand(0, 1);
        Host.waitUntil(() -> !server.rows("gpsPoints").isEmpty());
        JSONObject point = server.rows("gpsPoints").get(0);
        assertEquals("demo@10001", point.getString("loginname"));
        assertEquals("10001", point.getString("tenantcode"));
        assertTrue(Math.abs(Double.parseDouble(point.getString("lat")) - 30.277) < 0.01);

        RxBus.getInstance().post(new IMEvent("request_location", ""));
        Host.waitUntil(() -> server.rows("gpsPoints").size() == 2);
    }
}
