package com.syvorio.module_repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.db.DLHRepairs;
import com.syvorio.module_base.entity.RepairInfo;
import com.syvorio.module_base.ui.RefuseActivity;
import com.syvorio.module_base.ui.TransferredActivity;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.open.print.Print;
import com.syvorio.server.ReplacementServer;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13-J17: repair orders by status, mark read, refuse or transfer, processing with signature and printing, withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class RepairsTest {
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

    private RepairActivity start() {
        return Flow.start(server, RuntimeEnvironment.getApplication().getString(R.string.repair_text));
    }

    static ListView pending(RepairActivity a) {
        ListView list = Flow.tab(a, 0);
        Flow.waitRows(list, 1);
        return list;
    }

    /** J13: the pending tab lists today's orders (urgent ones tagged) and keeps them locally; other tabs by status. */
    @Test
    public void repairOrdersByStatus() {
        RepairActivity repairs = start();
        ListView list = pending(repairs);
        Flow.waitRows(list, 2);
        assertEquals(View.VISIBLE, Flow.rowView(list, "WX0002").findViewById(R.id.emergencyTv).getVisibility());
        assertEquals(View.GONE, Flow.rowView(list, "WX0001").findViewById(R.id.emergencyTv).getVisibility());
        assertEquals(View.VISIBLE, Flow.rowView(list, "WX0001").findViewById(R.id.process_btn).getVisibility());
        List<String> local = DLHRepairs.getRepairsList(repairs, 2, DLHEnvironment.getOrderOfDay()).stream()
                .map(RepairInfo::getRepairCode).sorted().collect(Collectors.toList());
        assertEquals(java.util.Arrays.asList("WX0001", "WX0002"), local);

        ListView processed = Flow.tab(repairs, 1);
        Flow.idle();
        assertEquals(0, processed.getAdapter().getCount());
    }

    /** J14: reading an order clears its read button. */
    @Test
    public void markRepairRead() {
        RepairActivity repairs = start();
        ListView list = pending(repairs);
        View row = Flow.rowView(list, "WX0001");
        assertEquals(View.VISIBLE, row.findViewById(R.id.read_btn).getVisibility());
        Flow.tap(row.findViewById(R.id.read_btn));
        Host.waitUntil(() -> Flow.stored(server, "repairs", "repairCode", "WX0001").getIntValue("isRead") == 0);
        Host.waitUntil(() -> Flow.rowView(list, "WX0001").findViewById(R.id.read_btn).getVisibility() == View.GONE);
    }

    /** J15: refusing sends the order back with the reason; transferring hands it to a colleague; both leave pending. */
    @Test
    public void refuseAndTransfer() {
        RepairActivity repairs = start();
        ListView list = pending(repairs);
        Flow.tap(Flow.rowView(list, "WX0001").findViewById(R.id.refused_btn));
        Intent refuseIntent = Flow.next(repairs);
        assertEquals(RefuseActivity.class.getName(), refuseIntent.getComponent().getClassName());
        assertEquals(3, refuseIntent.getIntExtra("type", 0));
        RefuseActivity refuse = Flow.open(refuseIntent);
        Flow.type(refuse, R.id.refuse_et, "客户不在家");
        Flow.tap(refuse, R.id.ok_btn);
        Host.waitUntil(refuse::isFinishing);
        assertEquals(6, Flow.stored(server, "repairs", "repairCode", "WX0001").getIntValue("rstatus"));
        assertEquals("客户不在家", Flow.stored(server, "repairs", "repairCode", "WX0001").getString("marker4"));

        Flow.tap(Flow.rowView(list, "WX0002").findViewById(R.id.transferred_btn));
        TransferredActivity transfer = Flow.follow(repairs);
        ListView colleagues = Flow.find(transfer.getWindow().getDecorView(), ListView.class);
        Flow.waitRows(colleagues, 1);
        Flow.tapRow(colleagues, "李送气工");
        Flow.answer(R.id.right_btn);
        Host.waitUntil(transfer::isFinishing);
        assertEquals(102, Flow.stored(server, "repairs", "repairCode", "WX0002").getIntValue("ownerId"));

        ListView refused = Flow.tab(repairs, 3);
        Host.waitUntil(() -> refused.getAdapter().getCount() == 1);
        ListView transferred = Flow.tab(repairs, 2);
        Host.waitUntil(() -> transferred.getAdapter().getCount() == 1);
        ListView again = Flow.tab(repairs, 0);
        Host.waitUntil(() -> again.getAdapter().getCount() == 0);
    }

    /** J16: the order is processed with preset texts and the customer's signature, printed, and leaves pending for processed. */
    @Test
    public void processSignPrintAndSubmit() {
        BluetoothAdapter bt = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice printer = bt.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(bt).setBondedDevices(Collections.singleton(printer));
        RuntimeEnvironment.getApplication().getSharedPreferences("printer_helper", Context.MODE_PRIVATE).edit()
                .putString("printer_address", printer.getAddress()).commit();
        Print.clearJournal(printer.getAddress());

        RepairActivity repairs = start();
        ListView list = pending(repairs);
        Flow.tap(Flow.rowView(list, "WX0002").findViewById(R.id.process_btn));
        Intent disposeIntent = Flow.next(repairs);
        assertEquals("WX0002", JSON.parseObject(disposeIntent.getStringExtra("RepairInfo"), RepairInfo.class).getRepairCode());
        RepairsDispose_Page dispose = Flow.open(disposeIntent);
        assertEquals(dispose.getString(R.string.bottle_leakage_text2), Flow.text(dispose, R.id.problem_et));
        assertEquals(dispose.getString(R.string.solved_text2), Flow.text(dispose, R.id.feedback_et));
        Flow.tap(dispose, R.id.type2_rb);
        assertEquals(dispose.getString(R.string.stove_accessories_leakage_text2), Flow.text(dispose, R.id.problem_et));

        Flow.tap(dispose, R.id.sign_btn);
        Flow.sign(Flow.dialog());
        assertEquals(View.VISIBLE, dispose.findViewById(R.id.csm_sign_img).getVisibility());

        Flow.tap(dispose, R.id.print_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(() -> !Print.journal(printer.getAddress()).isEmpty() && Flow.toast() != null && Flow.toast().contains("打印完成"));
        String printed = Print.journal(printer.getAddress()).stream().map(l -> l.text).collect(Collectors.joining("\n"));
        assertTrue(printed.contains("订单ID：WX0002"));
        assertTrue(printed.contains("维修反馈：" + dispose.getString(R.string.stove_accessories_leakage_text2)));

        Flow.tap(dispose, R.id.submit_btn);
        Host.waitUntil(dispose::isFinishing);
        com.alibaba.fastjson.JSONObject stored = Flow.stored(server, "repairs", "repairCode", "WX0002");
        assertEquals(10, stored.getIntValue("rstatus"));
        assertEquals(dispose.getString(R.string.solved_text2), stored.getString("marker2"));
        assertTrue(stored.getString("csmSignUrl").length() > 100);

        ListView again = Flow.tab(repairs, 1);
        Host.waitUntil(() -> again.getAdapter().getCount() == 1);
        ListView pendingAgain = Flow.tab(repairs, 0);
        Host.waitUntil(() -> pendingAgain.getAdapter().getCount() == 1);
        assertTrue(Flow.texts(Flow.rows(pendingAgain).get(0)).contains("WX0001"));
    }

    /** J17: the withdrawal request page sends the order back with the reason and drops the local copy. */
    @Test
    public void withdrawalRequest() {
        RepairActivity repairs = start();
        pending(repairs);
        RepairsRefused_Page page = Flow.open(new Intent(repairs, RepairsRefused_Page.class).putExtra("repaircode", "WX0001"));
        Flow.tap(page, R.id.btn_ok);
        Flow.waitToast(page.getString(R.string.pleas_enter_reason_withdrawal));
        Flow.type(page, R.id.reason_et, "配件缺货");
        Flow.tap(page, R.id.btn_ok);
        Host.waitUntil(page::isFinishing);
        assertEquals(6, Flow.stored(server, "repairs", "repairCode", "WX0001").getIntValue("rstatus"));
        assertEquals("配件缺货", Flow.stored(server, "repairs", "repairCode", "WX0001").getString("marker4"));
        assertTrue(DLHRepairs.getRepairsList(repairs, 2, DLHEnvironment.getOrderOfDay()).stream()
                .noneMatch(r -> "WX0001".equals(r.getRepairCode())));
    }
}
