package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.hyq.xhrq.activity.statistics.StatisticsActivity;
import com.syvorio.server.ReplacementServer;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the banner, the statistics screen shows today's figures, then those of a day picked on the wheels. */
    @Test
    public void figuresOfThePickedDay() throws Exception {
        Calendar today = Calendar.getInstance();
        Calendar picked = (Calendar) today.clone();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.add(Calendar.MONTH, -1);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(today.get(Calendar.DAY_OF_MONTH), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        long daysBack = Math.round((today.getTimeInMillis() - picked.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
        server = Shell.startServer(seed -> Shell.onlySigned(seed, "DD0006", "today-" + daysBack + " 10:00"));
        MainActivity main = Flow.home(server, "demo@10001");

        Flow.tap(main.findViewById(R.id.banner).findViewById(R.id.root_ll));
        StatisticsActivity stats = Flow.open(Flow.next(StatisticsActivity.class));
        Host.waitUntil(() -> "0.00".equals(Flow.text(stats, R.id.money_tv)));
        assertEquals("0", Flow.text(stats, R.id.orderCount_tv));

        Flow.tap(stats, R.id.data_lv);
        Dialog picker = ShadowDialog.getLatestDialog();
        dragOneItemDown(picker.findViewById(R.id.view_month));
        Flow.tap(picker.findViewById(R.id.title_tv));
        assertTrue(Flow.text(stats, R.id.data_tv).contains(String.format("%02d月%02d日",
                picked.get(Calendar.MONTH) + 1, picked.get(Calendar.DAY_OF_MONTH))));
        Host.waitUntil(() -> "1".equals(Flow.text(stats, R.id.orderCount_tv)));
        assertEquals("120.00", Flow.text(stats, R.id.money_tv));
        assertEquals("1", Flow.text(stats, R.id.heavyCount_tv));
        assertEquals("1", Flow.text(stats, R.id.emptyCount_tv));
    }

    /** A slow finger drag of one item's height on a wheel: the wheel goes back one item. */
    private static void dragOneItemDown(View wheel) {
        float step = wheel.getHeight() / 5f;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + step, 0));
        Flow.idle();
    }
}
