package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.consulting.ConsultingActivity;
import com.syvorio.hyq.xhrq.activity.ChatAllHistoryFragment;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.hyq.xhrq.activity.QrBindingActivity;
import com.syvorio.hyq.xhrq.activity.SettingsFragment;
import com.syvorio.hyq.xhrq.activity.YingYongFragment;
import com.syvorio.hyq.xhrq.services.TaskService2;
import com.syvorio.module_back_bottle.BackBottleActivity;
import com.syvorio.module_back_order.BackOrderAct;
import com.syvorio.module_customer_acquisition.CsmAcquisitionAct;
import com.syvorio.module_customer_complaint.ComplaintAct;
import com.syvorio.module_deposit.DepositActivity;
import com.syvorio.module_inventory_management.InventoryMenuActivity;
import com.syvorio.module_order.dispatch.DispatchActivity;
import com.syvorio.module_order.dispatchrecord.DispatchRecordActivity;
import com.syvorio.module_order.dispatchrecord.SummaryOfDayActivity;
import com.syvorio.module_order.valetorder.VoScanEmptyActivity;
import com.syvorio.module_owe_bottle.OweBottleActivity;
import com.syvorio.module_repairs.RepairActivity;
import com.syvorio.module_security_check.lpg.SecurityCheckTaskActivity;
import com.syvorio.module_security_check.pipeline.PipelineCheckActivity;
import com.syvorio.pipeline.repair.PipeRepairActivity;
import com.syvorio.pipeline.ventilate.VentilationOrderActivity;
import com.syvorio.server.ReplacementServer;
import com.syvorio.transfer.CylinderTraceActivity;
import com.syvorio.transfer.v2.TransferBiilsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void tabsSwitchBetweenChatListHomeGridAndSettings() throws Exception {
        server = Host.startServer();
        MainActivity main = Flow.home(server, "demo@10001");
        assertTrue(shown(main, YingYongFragment.class));

        Flow.tap(main, R.id.btn_conversation);
        assertTrue(shown(main, ChatAllHistoryFragment.class));
        assertFalse(shown(main, YingYongFragment.class));
        assertTrue(main.findViewById(R.id.btn_conversation).isSelected());

        Flow.tap(main, R.id.btn_setting);
        assertTrue(shown(main, SettingsFragment.class));
        assertFalse(shown(main, ChatAllHistoryFragment.class));
        assertTrue(main.findViewById(R.id.logout_btn).isShown());

        Flow.tap(main, R.id.btn_address_list);
        assertTrue(shown(main, YingYongFragment.class));
        assertFalse(shown(main, SettingsFragment.class));
    }

    @Test
    public void homeShowsEveryEntryTheUsersBitsAllowAndEachOpensItsModule() throws Exception {
        server = Host.startServer();
        MainActivity main = Flow.home(server, "demo@10001");
        Map<String, Class<?>> expected = new LinkedHashMap<>();
        expected.put(main.getString(R.string.My_delivery), DispatchRecordActivity.class);
        expected.put(main.getString(R.string.Daily_delivery_summary), SummaryOfDayActivity.class);
        expected.put(main.getString(R.string.back_bottle), BackBottleActivity.class);
        expected.put(main.getString(R.string.stock_control_text), InventoryMenuActivity.class);
        expected.put(main.getString(R.string.repair_text), RepairActivity.class);
        expected.put("液化气安检", SecurityCheckTaskActivity.class);
        expected.put(main.getString(R.string.management_owe_bottles_text), OweBottleActivity.class);
        expected.put(main.getString(R.string.management_deposit_text), DepositActivity.class);
        expected.put(main.getString(R.string.customer_acquisition_text), CsmAcquisitionAct.class);
        expected.put(main.getString(R.string.complaint_text), ComplaintAct.class);
        expected.put(main.getString(R.string.back_order_process_text), BackOrderAct.class);
        expected.put(main.getString(R.string.consulting_the_order), ConsultingActivity.class);
        expected.put("绑定二维码", QrBindingActivity.class);
        expected.put("管道气安检", PipelineCheckActivity.class);
        expected.put("管道通气", VentilationOrderActivity.class);
        expected.put("管道报修", PipeRepairActivity.class);
        expected.put("调拨管理", TransferBiilsActivity.class);
        expected.put("钢瓶踪迹", CylinderTraceActivity.class);
        assertEquals(new ArrayList<>(expected.keySet()), Shell.grid(main));

        AdapterView<?> grid = main.findViewById(R.id.menuview);
        assertEquals(0, grid.getAdapter().getCount() % 3);
        int i = 0;
        for (Class<?> target : expected.values()) {
            Flow.tapRow(grid, i++);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(target.getName(), started.getComponent().getClassName());
        }
        Flow.tap(main, R.id.receiving_order_rl);
        assertEquals(DispatchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Flow.tap(main, R.id.valet_order);
        assertEquals(VoScanEmptyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each optional entry stands on its own bit: optionScope counts from 1, the others from 0. */
    @Test
    public void eachOptionalEntryFollowsItsOwnPermissionBit() throws Exception {
        server = Shell.startServer(seed -> {
            JSONObject demo = Shell.row(seed, "users", "userId", 101);
            demo.put("optionScope", 1 << 12);       // complaints only
            demo.put("optionScope2", 1 << 15);      // pipeline gas check only
            demo.put("optionScope3", 1 << 3);       // cylinder trace only
            demo.put("settingSp2", 1 << 3);         // valet orders off
        });
        MainActivity main = Flow.home(server, "demo@10001");
        List<String> expected = Arrays.asList(main.getString(R.string.My_delivery),
                main.getString(R.string.Daily_delivery_summary), main.getString(R.string.back_bottle),
                main.getString(R.string.repair_text), "液化气安检", main.getString(R.string.management_owe_bottles_text),
                main.getString(R.string.management_deposit_text), main.getString(R.string.complaint_text),
                main.getString(R.string.consulting_the_order), "绑定二维码", "管道气安检", "钢瓶踪迹");
        assertEquals(expected, Shell.grid(main));
        assertEquals(View.GONE, main.findViewById(R.id.valet_order).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.banner).getVisibility());
    }

    /** TaskService2's run fetches the user's open bills and the home grid shows their counts. */
    @Test
    public void pollingShowsOpenBillCountsAsBadges() throws Exception {
        server = Host.startServer();
        MainActivity main = Flow.home(server, "demo@10001");
        Intent start = new Intent(main, TaskService2.class);
        Robolectric.buildService(TaskService2.class, start).create().startCommand(0, 1);
        String orders = open("orders", "ownerId", "orderStatus");
        String repairs = open("repairs", "ownerId", "rstatus");
        String bottles = open("givebacks", "ownerId", "status");
        Host.waitUntil(() -> orders.equals(Flow.text(main, R.id.ordercount_tv))
                && repairs.equals(badge(main, main.getString(R.string.repair_text)))
                && bottles.equals(badge(main, main.getString(R.string.back_bottle))));
        assertTrue(main.findViewById(R.id.ordercount_tv).isShown());
    }

    /** How many rows of the server's table belong to the user (101) and wait in state 2, as text. */
    private String open(String table, String owner, String state) {
        synchronized (server.rows(table)) {
            return String.valueOf(server.rows(table).stream()
                    .filter(r -> r.getIntValue(owner) == 101 && r.getIntValue(state) == 2).count());
        }
    }

    /** The banner adds up today's signed orders of the user. */
    @Test
    public void bannerShowsTodaysDeliveries() throws Exception {
        server = Shell.startServer(seed -> Shell.onlySigned(seed, "DD0006", "today 10:00"));
        MainActivity main = Flow.home(server, "demo@10001");
        View banner = main.findViewById(R.id.banner);
        assertTrue(banner.isShown());
        Host.waitUntil(() -> main.todayStatistics.orderCount == 1);
        Host.waitUntil(() -> Flow.texts(banner).contains("120.00"));
    }

    private static String badge(MainActivity main, String name) {
        AdapterView<?> grid = main.findViewById(R.id.menuview);
        int i = Flow.row(grid, name);
        View cell = ((android.widget.ListAdapter) grid.getAdapter()).getView(i, null, grid);
        View count = cell.findViewById(R.id.count_tv);
        return count.getVisibility() == View.VISIBLE ? ((android.widget.TextView) count).getText().toString() : null;
    }

    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.isAdded() && !f.isHidden();
        }
        return false;
    }
}
