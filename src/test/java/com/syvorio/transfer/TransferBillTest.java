package com.syvorio.transfer;

import static com.syvorio.hyq.xhrq.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.server.ReplacementServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Transfer bills (v2): the list, handling one bill and scanning its cylinders (J17-J19). */
@RunWith(RobolectricTestRunner.class)
public class TransferBillTest {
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

    private JSONObject cylinder(String gpbm) {
        return server.rows("cylinders").stream().filter(c -> gpbm.equals(c.getString("gpbm"))).findFirst().get();
    }

    /** Opens the scan screen of one row of the bill. */
    private Activity scanRow(Activity dispose, int row) {
        ListView details = dispose.findViewById(R.id.detailLv);
        tap(rows(details).get(row).findViewById(R.id.scanBtn));
        return open(next(dispose));
    }

    /** OK on the scan screen: back to the bill. */
    private static void ok(Activity dispose, Activity scan) {
        tap(scan, R.id.okBtn);
        assertTrue(scan.isFinishing());
        back(dispose);
    }

    private String scanned(Activity dispose, int row) {
        ListView details = dispose.findViewById(R.id.detailLv);
        return text(rows(details).get(row), R.id.scanCountTv);
    }

    @Test
    public void scannedBillIsSubmittedAndMovesCylinders() {
        pda();
        MainActivity main = home(server, "demo@10001");
        Activity bills = open(entry(main, "调拨管理"));
        ListView list = bills.findViewById(R.id.listview);
        List<View> rows = waitRows(list, 1);
        assertEquals(1, rows.size());
        assertEquals("调拨单号：ZY0001", text(rows.get(0), R.id.stockTransCodeTv));
        tap(rows.get(0).findViewById(R.id.disposeBtn));
        Activity dispose = open(next(bills));
        ListView details = dispose.findViewById(R.id.detailLv);
        assertEquals(2, waitRows(details, 2).size());
        assertEquals("已扫数量：0", scanned(dispose, 0));

        // nothing scanned yet: the bill is not sent
        tap(dispose, R.id.submitBtn);
        assertEquals(0, server.rows("transferBills").get(0).getLongValue("saveTime"));

        // row 1 (2 full): a cylinder code under the PDA's scan head, then a chip whose second read is refused
        Activity scan = scanRow(dispose, 0);
        scan("G5002", () -> "1".equals(text(scan, R.id.countTv)));
        chip(scan, "E5001001");
        chip(scan, "E5001001");
        ok(dispose, scan);
        Host.waitUntil(() -> "已扫数量：2".equals(scanned(dispose, 0)));
        // row 2 (1 empty): a typed cylinder code; a chip already scanned for row 1 is refused
        Activity scan2 = scanRow(dispose, 1);
        assertEquals(View.VISIBLE, scan2.findViewById(com.syvorio.module_base.R.id.inputLl).getVisibility());
        type(scan2, com.syvorio.module_base.R.id.input_et, "G5003");
        tap(scan2, com.syvorio.module_base.R.id.input_btn);
        Host.waitUntil(() -> "1".equals(text(scan2, R.id.countTv)));
        chip(scan2, "E5001001");
        ok(dispose, scan2);
        Host.waitUntil(() -> "已扫数量：1".equals(scanned(dispose, 1)));

        tap(dispose, R.id.submitBtn);
        answer(R.id.right_btn);
        waitClosed(dispose);
        JSONObject bill = server.rows("transferBills").get(0);
        assertTrue(bill.getLongValue("saveTime") > 0);
        assertEquals("城东门店仓库", cylinder("G5001").getString("attacherName"));
        assertEquals("城东门店仓库", cylinder("G5002").getString("attacherName"));
        assertEquals(2, cylinder("G5003").getIntValue("bottleStatus"));
        assertEquals(1, cylinder("G5001").getIntValue("bottleStatus"));

        // the handled bill leaves the list
        back(bills);
        Host.waitUntil(() -> list.getAdapter().getCount() == 0);
    }
}
