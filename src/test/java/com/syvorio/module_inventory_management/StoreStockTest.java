package com.syvorio.module_inventory_management;

import static com.syvorio.module_inventory_management.DeliveryManStockTest.menuItem;
import static com.syvorio.module_inventory_management.DeliveryManStockTest.s;
import static com.syvorio.module_inventory_management.DeliveryManStockTest.waitGoods;
import static com.syvorio.hyq.xhrq.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.server.ReplacementServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store keeper's stock: count, in, out, store stock and carry-forward, day summary, transfers and their review (J1, J6-J16). */
@RunWith(RobolectricTestRunner.class)
public class StoreStockTest {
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

    private InventoryMenuActivity menu() {
        InventoryMenuActivity menu = DeliveryManStockTest.menu(server, "store@10001");
        assertEquals(9, menu.<ListView>findViewById(R.id.menu_lv).getAdapter().getCount());
        return menu;
    }

    /** Adds a row of count entries on a by-count screen (state picked when given). */
    private static void add(Activity screen, String state, String count) {
        if (state != null) choose(screen.findViewById(R.id.goodsState_sp), state);
        type(screen, R.id.count_et, count);
        tap(screen, R.id.add_btn);
    }

    /** Rows of a list as "goods/state/count". */
    private static List<String> lines(ListView list, int stateId) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(text(row, R.id.goods_tv) + "/" + text(row, stateId) + "/" + text(row, R.id.number_tv));
        return out;
    }

    private List<String> storeStock(InventoryMenuActivity menu, int rows) {
        Activity stock = open(menuItem(menu, R.string.my_inventory_text));
        ListView list = stock.findViewById(R.id.listview);
        waitRows(list, rows);
        List<String> out = lines(list, R.id.state_tv);
        stock.finish();
        return out;
    }

    private static final String GP15 = "钢瓶15kg钢瓶/";

    /** 结转 on the store stock screen for the day picked in its dialog; the server then holds that many records. */
    private void carryForward(Activity stock, int dayButton, int records) {
        tap(stock, R.id.carry_down_btn);
        Dialog carry = dialog(dayButton);
        tap(carry.findViewById(dayButton));
        tap(carry.findViewById(R.id.ok_btn));
        Host.waitUntil(() -> server.rows("carryOvers").size() == records);
    }

    /** Opens the carry-forward record of that day from the history and returns its rows. */
    private static List<String> carriedOn(Activity history, String day, int rows) {
        Activity detail = open(item(history.findViewById(R.id.listview), R.id.happenddt_tv, day, history));
        ListView carried = detail.findViewById(R.id.listview);
        waitRows(carried, rows);
        List<String> out = lines(carried, R.id.status_tv);
        detail.finish();
        return out;
    }

    @Test
    public void storeCountCarriesForward() {
        InventoryMenuActivity menu = menu();
        Activity count = open(menuItem(menu, R.string.inventory_text));
        waitGoods(count);
        add(count, null, "5");
        add(count, null, "2");
        add(count, s(R.string.im_light_bottle), "");
        assertEquals(Arrays.asList(GP15 + s(R.string.im_light_bottle) + "/0", GP15 + s(R.string.im_heavy_bottle) + "/7"),
                lines(count.findViewById(R.id.goods_lv), R.id.status_tv));
        tap(count, R.id.submit_btn);
        answer(R.id.right_btn);
        waitClosed(count);

        // the store stock is what was counted; it is carried forward for today
        Activity stock = open(menuItem(menu, R.string.my_inventory_text));
        ListView list = stock.findViewById(R.id.listview);
        waitRows(list, 1);
        assertEquals(Arrays.asList(GP15 + s(R.string.im_heavy_bottle) + "/7"), lines(list, R.id.state_tv));
        carryForward(stock, R.id.today_rb, 1);
        stock.finish();

        // the carry-forward history lists it; its detail shows the stock carried
        Activity history = open(menuItem(menu, R.string.daily_carried_forward_text));
        ListView records = history.findViewById(R.id.listview);
        assertEquals(1, waitRows(records, 1).size());
        String today = DLHDateUtils.nowStrDate("yyyy-MM-dd");
        assertEquals(today, text(rows(records).get(0), R.id.happenddt_tv));
        assertEquals("王库管", text(rows(records).get(0), R.id.auditor_tv));
        assertEquals(Arrays.asList(GP15 + s(R.string.im_heavy_bottle) + "/7"), carriedOn(history, today, 1));
        history.finish();

        // carried forward for yesterday: the stock as it stood at the end of yesterday, without today's count
        stock = open(menuItem(menu, R.string.my_inventory_text));
        waitRows(stock.findViewById(R.id.listview), 1);
        carryForward(stock, R.id.yesterday_rb, 2);
        stock.finish();
        history = open(menuItem(menu, R.string.daily_carried_forward_text));
        String yesterday = DLHDateUtils.date2Str(DLHDateUtils.dayAddOrSub(DLHDateUtils.nowDateTime(), -1), "yyyy-MM-dd");
        waitRows(history.findViewById(R.id.listview), 2);
        assertEquals(Arrays.asList(GP15 + s(R.string.im_heavy_bottle) + "/10", GP15 + s(R.string.im_light_bottle) + "/4",
                "钢瓶5kg钢瓶/" + s(R.string.im_heavy_bottle) + "/5"), carriedOn(history, yesterday, 3));
    }

    @Test
    public void storeInAndOutShowInTodaysSummary() {
        InventoryMenuActivity menu = menu();
        Activity in = open(menuItem(menu, R.string.in_storage_text));
        waitGoods(in);
        choose(in.findViewById(R.id.allocation_type_sp), s(R.string.im_internal_transfer));
        // a stock-in needs a count above 0 (a count may be 0)
        add(in, null, "0");
        assertEquals(0, in.<ListView>findViewById(R.id.goods_lv).getAdapter().getCount());
        add(in, null, "3");
        tap(in, R.id.submit_btn);
        answer(R.id.right_btn);
        waitClosed(in);
        JSONObject bill = server.rows("stockBills").get(server.rows("stockBills").size() - 1);
        assertEquals(1, bill.getIntValue("reBillType"));

        Activity out = open(menuItem(menu, R.string.out_storage_text));
        waitGoods(out);
        add(out, null, "2");
        assertEquals(Arrays.asList(GP15 + s(R.string.im_light_bottle) + "/2"), lines(out.findViewById(R.id.goods_lv), R.id.status_tv));
        tap(out, R.id.submit_btn);
        answer(R.id.right_btn);
        waitClosed(out);

        assertEquals(Arrays.asList(GP15 + s(R.string.im_heavy_bottle) + "/13", GP15 + s(R.string.im_light_bottle) + "/2",
                "钢瓶5kg钢瓶/" + s(R.string.im_heavy_bottle) + "/5"), storeStock(menu, 3));

        Activity summary = open(menuItem(menu, R.string.today_for_the_statistics_text));
        ListView list = summary.findViewById(R.id.listview);
        List<View> shown = waitRows(list, 1);
        assertEquals(1, shown.size());
        View row = shown.get(0);
        assertEquals("城东门店仓库", text(row, R.id.title_tv));
        assertEquals("钢瓶15kg钢瓶", text(row, R.id.goodsName_tv));
        assertEquals("3", text(row, R.id.inHeavyCount_tv));
        assertEquals("2", text(row, R.id.outEmptyCount_tv));
        assertEquals("", text(row, R.id.outHeavyCount_tv));
    }

    /** Opens the review list and then the detail of its newest bill. */
    private Activity review(InventoryMenuActivity menu) {
        Activity bills = open(menuItem(menu, R.string.review_documents_text));
        ListView list = bills.findViewById(R.id.listview);
        assertEquals(1, waitRows(list, 1).size());
        String code = text(rows(list).get(0), R.id.billCode_tv);
        Activity detail = open(item(list, R.id.billCode_tv, code, bills));
        assertEquals(1, waitRows(detail.findViewById(R.id.listview), 1).size());
        bills.finish();
        return detail;
    }

    @Test
    public void transferInRequestIsAuditedAndMovesStock() {
        InventoryMenuActivity menu = menu();
        Activity apply = open(menuItem(menu, R.string.allocating_in_storage_text));
        waitGoods(apply);
        add(apply, null, "2");
        tap(apply, R.id.submit_btn);
        Dialog d = dialog(R.id.in_warehouse_sp);
        Spinner from = d.findViewById(R.id.in_warehouse_sp);
        Host.waitUntil(() -> from.getAdapter() != null && from.getAdapter().getCount() == 2);
        assertEquals("城东门店仓库", text(d.getWindow().getDecorView(), R.id.txt_instore));
        from.setSelection(1);
        idle();
        assertEquals("王库管", text(d.getWindow().getDecorView(), R.id.txt_auditor));
        tap(d.findViewById(R.id.ok_btn));
        waitClosed(apply);

        Activity detail = review(menu);
        View panel = detail.findViewById(R.id.panel_bottom);
        Host.waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        tap(detail, R.id.btn_audit);
        waitClosed(detail);
        assertEquals(2, server.rows("stockTrans").get(0).getIntValue("transStatus"));

        assertEquals(Arrays.asList(GP15 + s(R.string.im_heavy_bottle) + "/12", GP15 + s(R.string.im_light_bottle) + "/4",
                "钢瓶5kg钢瓶/" + s(R.string.im_heavy_bottle) + "/5"), storeStock(menu, 3));
        // the bill no longer offers the audit
        Activity again = review(menu);
        idle();
        assertTrue(again.findViewById(R.id.panel_bottom).getVisibility() != View.VISIBLE);
    }

    @Test
    public void transferOutRequestCanBeVoided() {
        InventoryMenuActivity menu = menu();
        Activity apply = open(menuItem(menu, R.string.allocating_out_storage_text));
        waitGoods(apply);
        add(apply, null, "1");
        tap(apply, R.id.submit_btn);
        Dialog d = dialog(R.id.in_warehouse_sp);
        Spinner to = d.findViewById(R.id.in_warehouse_sp);
        Host.waitUntil(() -> to.getAdapter() != null && to.getAdapter().getCount() == 2);
        assertEquals("城东门店仓库", text(d.getWindow().getDecorView(), R.id.txt_outstore));
        assertEquals("王库管", text(d.getWindow().getDecorView(), R.id.txt_auditor));
        idle();
        tap(d.findViewById(R.id.ok_btn));
        waitClosed(apply);
        JSONObject bill = server.rows("stockTrans").get(0);
        assertEquals("城西门店仓库", bill.getString("inStoreName"));

        Activity detail = review(menu);
        View panel = detail.findViewById(R.id.panel_bottom);
        Host.waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        tap(detail, R.id.btn_invalid);
        waitClosed(detail);
        assertEquals(-1, bill.getIntValue("transStatus"));
        assertEquals(Arrays.asList(GP15 + s(R.string.im_heavy_bottle) + "/10", GP15 + s(R.string.im_light_bottle) + "/4",
                "钢瓶5kg钢瓶/" + s(R.string.im_heavy_bottle) + "/5"), storeStock(menu, 3));
    }
}
