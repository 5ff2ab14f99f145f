package com.syvorio.module_order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.views.InputView;
import com.syvorio.module_order.dispatch.DispatchActivity;
import com.syvorio.module_order.dispatch.ReceiveOrderFragment;
import com.syvorio.module_order.dispatch.ScanEmptyActivity;
import com.syvorio.module_order.dispatch.ScanHeavyActivity;
import com.syvorio.module_order.dispatch.ScanSignActivity;
import com.syvorio.module_order.dispatch.StartScanActivity;
import com.syvorio.server.ReplacementServer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4-J6: scanning the customer's empty cylinders and the full ones delivered, by chip, keyboard and PDA. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryScanTest {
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

    /** Starts the delivery of an accepted order from the dispatch list. */
    static Intent startDelivery(DispatchActivity dispatch, String orderCode) {
        ListView accepted = Flow.list(dispatch, ReceiveOrderFragment.class);
        Flow.tap(((TabLayout) dispatch.findViewById(R.id.tabLayout)).getTabAt(1).view);
        Host.waitUntil(() -> Flow.rowTexts(accepted).contains(orderCode));
        Flow.tap(Flow.rowView(accepted, orderCode).findViewById(R.id.dispose_btn));
        return Flow.next(StartScanActivity.class);
    }

    @Test
    public void emptiesThenFullCylindersGoToTheSignPage() {
        Flow.pda();
        DispatchActivity dispatch = DispatchTest.openDispatch(Flow.home(server, "demo@10001"));
        StartScanActivity scan = Flow.open(startDelivery(dispatch, "DD0005"));
        InputView empties = scan.findViewById(R.id.inputview_e);
        ListView emptyList = scan.findViewById(R.id.bottleCodesEmptyLv);

        // the customer's empty cylinder by its chip; the same chip again is refused
        Flow.chip(scan, "E6001001");
        Host.waitUntil(() -> emptyList.getAdapter().getCount() == 1);
        Flow.chip(scan, "E6001001");
        Flow.waitToast(scan.getString(R.string.ss_empty_bottle_text));
        // a cylinder code typed by hand needs the reason why its chip is not read
        Flow.key(empties, false, "g6002");
        OrderFlow.abnormal(scan);
        Host.waitUntil(() -> emptyList.getAdapter().getCount() == 2);

        Flow.tap(scan, R.id.scan_heavy_bottles_btn);
        Intent heavyPage = Flow.next(ScanHeavyActivity.class);
        SignOrderInfo afterEmpties = JSON.parseObject(heavyPage.getStringExtra("param"), SignOrderInfo.class);
        assertEquals(Collections.singletonList("E6001001"), afterEmpties.getRecItems());
        assertEquals(Collections.singletonList("G6002"), afterEmpties.getRecGPBMItems());
        assertEquals("G6002", afterEmpties.getLightBottleBackAbnormalInfoList().get(0).getGpbm());

        ScanHeavyActivity heavy = Flow.open(heavyPage);
        ListView fullList = heavy.findViewById(R.id.bottleCodesLv);
        // the empty just taken back cannot go out as a full one
        Flow.chip(heavy, "E6001001");
        Flow.waitToast(heavy.getString(R.string.ss_empty_bottle_text));
        // full cylinders by chip and by the PDA's scan head
        Flow.chip(heavy, "E6101001");
        Host.waitUntil(() -> fullList.getAdapter().getCount() == 1);
        ((RadioButton) heavy.findViewById(com.syvorio.module_base.R.id.gpb_rb)).setChecked(true);
        Flow.scan("G6101", () -> fullList.getAdapter().getCount() == 2);

        Flow.tap(heavy, R.id.yqdj_but_scan_heavy_finished);
        SignOrderInfo toSign = JSON.parseObject(Flow.next(ScanSignActivity.class).getStringExtra("param"), SignOrderInfo.class);
        assertEquals("DD0005", toSign.getOrderCode());
        assertEquals(Collections.singletonList("E6101001"), toSign.getSenItems());
        assertEquals(Collections.singletonList("G6101"), toSign.getSendGPBMItems());
        assertEquals(Arrays.asList("E6001001"), toSign.getRecItems());
    }

    @Test
    public void fullCylindersFirstThenEmpties() {
        DispatchActivity dispatch = DispatchTest.openDispatch(Flow.home(server, "demo@10001"));
        StartScanActivity scan = Flow.open(startDelivery(dispatch, "DD0005"));
        // the top bar's right button turns the page to the full cylinders
        Flow.tap(scan, com.syvorio.module_base.R.id.topright_ll);
        ListView fullList = scan.findViewById(R.id.bottleCodesHeavyLv);
        Flow.chip(scan, "E6101002");
        Host.waitUntil(() -> fullList.getAdapter().getCount() == 1);
        Flow.key(scan.findViewById(R.id.inputview_h), false, "G6102");
        Host.waitUntil(() -> fullList.getAdapter().getCount() == 2);

        Flow.tap(scan, R.id.scan_empty_btn);
        Intent emptyPage = Flow.next(ScanEmptyActivity.class);
        ScanEmptyActivity empty = Flow.open(emptyPage);
        ListView emptyList = empty.findViewById(R.id.bottleCodesLv);
        InputView input = empty.findViewById(R.id.inputview);
        // a cylinder that goes out full on this order is not taken back as empty
        Flow.chip(empty, "E6101002");
        Flow.waitToast(empty.getString(R.string.ss_heavy_bottle_text));
        Flow.key(input, false, "G6102");
        Flow.waitToast(empty.getString(R.string.ss_heavy_bottle_text));
        assertEquals(0, emptyList.getAdapter().getCount());

        // no empty taken back: the page asks first, then opens the sign page
        Flow.tap(empty, R.id.yqdj_btn_scan_heavy_bottles);
        Flow.answer(R.id.middle_btn);
        SignOrderInfo toSign = JSON.parseObject(Flow.next(ScanSignActivity.class).getStringExtra("param"), SignOrderInfo.class);
        assertEquals(Collections.singletonList("E6101002"), toSign.getSenItems());
        assertEquals(Collections.singletonList("G6102"), toSign.getSendGPBMItems());
        assertEquals(0, toSign.getRecItems().size() + toSign.getRecGPBMItems().size());
    }
}
