package com.syvorio.module_inventory_management;

import static com.syvorio.hyq.xhrq.Flow.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.views.InputView;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.server.ReplacementServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The delivery man's stock: in, out, count and my stock (J1-J5). */
@RunWith(RobolectricTestRunner.class)
public class DeliveryManStockTest {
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

    static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Opens the inventory menu from the home grid; a delivery man gets the four delivery-man entries. */
    static InventoryMenuActivity menu(ReplacementServer server, String account) {
        MainActivity main = home(server, account);
        return open(entry(main, s(R.string.stock_control_text)));
    }

    static Intent menuItem(InventoryMenuActivity menu, int name) {
        return item(menu.findViewById(R.id.menu_lv), R.id.name_tv, s(name), menu);
    }

    /** The rows of my stock as "goods/state/count", once it shows that many. */
    static List<String> myStock(InventoryMenuActivity menu, int rows) {
        Activity stock = open(menuItem(menu, R.string.my_inventory_text));
        ListView list = stock.findViewById(R.id.listview);
        List<String> out = new ArrayList<>();
        for (android.view.View row : waitRows(list, rows)) {
            out.add(text(row, R.id.goods_tv) + "/" + text(row, R.id.state_tv) + "/" + text(row, R.id.number_tv));
        }
        stock.finish();
        return out;
    }

    static void waitGoods(Activity screen) {
        DropButton goods = screen.findViewById(R.id.goodsList_sp);
        Host.waitUntil(() -> goods.selectItem() != null);
    }

    @Test
    public void stockInThenOutChangesMyStock() {
        pda();
        InventoryMenuActivity menu = menu(server, "demo@10001");
        assertEquals(Arrays.asList(s(R.string.in_storage_text), s(R.string.out_storage_text), s(R.string.inventory_text),
                s(R.string.my_inventory_text)), column(menu.findViewById(R.id.menu_lv), R.id.name_tv));

        // stock in: one cylinder by the scan head, one by its chip
        Activity into = open(menuItem(menu, R.string.in_storage_text));
        waitGoods(into);
        InputView input = into.findViewById(R.id.inputview);
        mode(input, false);
        scan("G1001", () -> "1".equals(text(into, R.id.count_tv)));
        chip(into, "E5001003");
        Host.waitUntil(() -> "2".equals(text(into, R.id.count_tv)));
        assertEquals(Arrays.asList("G5003", "G1001"), column(into.findViewById(R.id.goods_lv), R.id.bottlcode_tv));
        tap(into, R.id.submit_btn);
        answer(R.id.right_btn);
        waitClosed(into);

        String heavy = "钢瓶15kg钢瓶/" + s(R.string.im_heavy_bottle) + "/";
        assertEquals(Arrays.asList(heavy + "2"), myStock(menu, 1));

        // stock out: one full cylinder typed in
        Activity out = open(menuItem(menu, R.string.out_storage_text));
        waitGoods(out);
        choose(out.findViewById(R.id.goodsState_sp), s(R.string.im_heavy_bottle));
        InputView outInput = out.findViewById(R.id.inputview);
        key(outInput, false, "G1001");
        assertEquals("1", text(out, R.id.count_tv));
        tap(out, R.id.submit_btn);
        answer(R.id.right_btn);
        waitClosed(out);

        assertEquals(Arrays.asList(heavy + "1"), myStock(menu, 1));
    }

    @Test
    public void stockCountSetsMyStock() {
        InventoryMenuActivity menu = menu(server, "demo@10001");
        Activity count = open(menuItem(menu, R.string.inventory_text));
        waitGoods(count);
        // the states offered follow the goods' state bits (62: full, empty, recycled, faulty, damaged)
        choose(count.findViewById(R.id.goodsList_sp), "钢瓶5kg钢瓶");
        choose(count.findViewById(R.id.goodsState_sp), s(R.string.im_light_bottle));
        InputView input = count.findViewById(R.id.inputview);
        key(input, false, "G1002");
        chip(count, "E5001003");
        Host.waitUntil(() -> "2".equals(text(count, R.id.count_tv)));
        // the same cylinder again, typed or by its chip, is refused
        key(input, false, "G1002");
        chip(count, "E5001003");
        assertEquals("2", text(count, R.id.count_tv));
        ListView lines = count.findViewById(R.id.goods_lv);
        assertEquals(Arrays.asList("G5003", "G1002"), column(lines, R.id.bottlcode_tv));
        assertEquals(Arrays.asList("E5001003", "00000000"), column(lines, R.id.chipcode_tv));
        tap(count, R.id.submit_btn);
        answer(R.id.right_btn);
        waitClosed(count);

        assertEquals(Arrays.asList("钢瓶5kg钢瓶/" + s(R.string.im_light_bottle) + "/2"), myStock(menu, 1));
        // the cylinder typed in by its code (no chip) is now in the delivery man's store, empty
        JSONObject typed = server.rows("cylinders").stream().filter(c -> "G1002".equals(c.getString("gpbm"))).findFirst().get();
        assertEquals("演示送气工的仓库", typed.getString("attacherName"));
        assertEquals(2, typed.getIntValue("bottleStatus"));
    }
}
