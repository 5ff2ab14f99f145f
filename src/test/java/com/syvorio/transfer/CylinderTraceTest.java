package com.syvorio.transfer;

import static com.syvorio.hyq.xhrq.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.views.InputView;
import com.syvorio.server.ReplacementServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cylinder trace (J20). */
@RunWith(RobolectricTestRunner.class)
public class CylinderTraceTest {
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
    public void traceShowsMovesRefillCheckAndException() {
        pda();
        MainActivity main = home(server, "demo@10001");
        Activity trace = open(entry(main, "钢瓶踪迹"));
        ListView list = trace.findViewById(R.id.goodsLv);

        chip(trace, "E5001003");
        assertEquals(2, waitRows(list, 2).size());
        List<String> events = column(list, R.id.trace_tv);
        assertTrue(events.get(0), events.get(0).startsWith("钢瓶调拨:"));
        assertTrue(events.get(0), events.get(0).contains("调拨路线:示例气站-->城东门店仓库\n调拨车辆:京A00001"));
        assertTrue(events.get(1), events.get(1).startsWith("钢瓶充装:") && events.get(1).contains("充装站点:示例气站"));
        Host.waitUntil(() -> "可充校验：正常".equals(text(trace, R.id.refillableStatusTv)));
        assertEquals("", text(trace, R.id.exceptionRecordTv));

        // a frozen cylinder typed in by its code: no moves, refill refused, its exception record shown
        InputView input = trace.findViewById(R.id.inputview);
        key(input, false, "G9003");
        Host.waitUntil(() -> "最近异常单：1 未审核".equals(text(trace, R.id.exceptionRecordTv)));
        Host.waitUntil(() -> text(trace, R.id.refillableStatusTv).startsWith("可充校验：异常"));
        assertTrue(text(trace, R.id.refillableStatusTv).contains("钢瓶已被冻结"));
        Host.waitUntil(() -> list.getAdapter().getCount() == 0);

        // a second later, the first cylinder again by its code under the PDA's scan head: same trace and refill check
        pause();
        scan("G5003", () -> list.getAdapter().getCount() == 2);
        assertTrue(column(list, R.id.trace_tv).get(1).startsWith("钢瓶充装:"));
        Host.waitUntil(() -> "可充校验：正常".equals(text(trace, R.id.refillableStatusTv)));
        assertEquals("", text(trace, R.id.exceptionRecordTv));
    }
}
