package com.syvorio.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.ui.devices.PrinterConfigActivity;
import com.syvorio.module_base.utils.QRUtils;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.WritePadDialog;
import com.syvorio.module_deposit.ContractPreviewActivity;
import com.syvorio.module_deposit.DepositFlow;
import com.syvorio.module_deposit.DepositRegisterActivity;
import com.syvorio.module_ocr.CameraActivity;
import com.syvorio.module_owe_bottle.OweBottleRegisterActivity;
import com.syvorio.module_order.dispatch.DispatchActivity;
import com.syvorio.module_order.dispatch.ReceiveOrderFragment;
import com.syvorio.module_order.dispatch.ScanHeavyActivity;
import com.syvorio.module_order.dispatch.ScanSignActivity;
import com.syvorio.module_order.dispatch.StartScanActivity;
import com.syvorio.server.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J1 and J7 extras: order printing, camera scanning of QR valves, coupons, the slip, ID card and signature. */
@RunWith(RobolectricTestRunner.class)
public class SignExtrasTest {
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
    public void couponsComeOffTheAmountAndAreUsedUp() {
        DispatchActivity dispatch = DispatchTest.openDispatch(Flow.home(server, "demo@10001"));
        ScanSignActivity sign = SignTest.signPage(dispatch, "DD0005", "E6101001");
        assertEquals("120.00", Flow.text(sign, R.id.edt_sign_tacc_receivable));
        // another customer's coupon is refused
        Flow.tap(sign, R.id.scan_coupons_iv);
        OrderFlow.camera(sign, "Q0001");
        Host.waitUntil(() -> Flow.texts(Flow.dialog(MessageBox.class).getWindow().getDecorView()).contains("该优惠券不属于此客户"));
        Flow.answer(R.id.right_btn);
        // 5 off every gas cylinder
        Flow.tap(sign, R.id.scan_coupons_iv);
        OrderFlow.camera(sign, "Q0002");
        Host.waitUntil(() -> "5.00元".equals(Flow.text(sign, R.id.coupons_money_tv)));
        assertEquals("115.00", Flow.text(sign, R.id.edt_sign_tacc_receivable));
        OrderFlow.submit(sign);
        Flow.waitToast(sign.getString(R.string.sign_successful_text));
        JSONObject coupon = Flow.stored(server, "coupons", "sid", "Q0002");
        assertEquals(1, coupon.getIntValue("used"));
        assertEquals("DD0005", coupon.getString("usedOrderCode"));
        assertEquals("115.00", Flow.stored(server, "orders", "orderCode", "DD0005").getBigDecimal("taccReceivable").setScale(2).toPlainString());
    }

    /** Opens the sign page of an accepted order, scanning the valves' QR codes with the phone's camera. */
    static ScanSignActivity cameraScannedSignPage(DispatchActivity dispatch, String orderCode, String empty, String full) {
        StartScanActivity scan = Flow.open(DeliveryScanTest.startDelivery(dispatch, orderCode));
        ListView empties = scan.findViewById(R.id.bottleCodesEmptyLv);
        Flow.tap(scan.findViewById(R.id.inputview_e).findViewById(com.syvorio.module_base.R.id.scan_btn));
        OrderFlow.camera(scan, empty);
        Host.waitUntil(() -> empties.getAdapter().getCount() == 1);
        Flow.tap(scan, R.id.scan_heavy_bottles_btn);
        ScanHeavyActivity heavy = Flow.open(Flow.next(ScanHeavyActivity.class));
        ListView fulls = heavy.findViewById(R.id.bottleCodesLv);
        Flow.tap(heavy.findViewById(R.id.inputview).findViewById(com.syvorio.module_base.R.id.scan_btn));
        OrderFlow.camera(heavy, full);
        Host.waitUntil(() -> fulls.getAdapter().getCount() == 1);
        Flow.tap(heavy, R.id.yqdj_but_scan_heavy_finished);
        return Flow.open(Flow.next(ScanSignActivity.class));
    }

    @Test
    public void orderAndSlipArePrintedAndTheCustomerSignsOnThePad() {
        OrderFlow.pairPrinter();
        DispatchActivity dispatch = DispatchTest.openDispatch(Flow.home(server, "qian@10001"));
        ListView accepted = Flow.list(dispatch, ReceiveOrderFragment.class);
        Flow.tap(((com.google.android.material.tabs.TabLayout) dispatch.findViewById(R.id.tabLayout)).getTabAt(1).view);
        Host.waitUntil(() -> Flow.rowTexts(accepted).contains("DD0009"));

        // J1: print the order; the first time the printer is chosen among the paired devices
        Flow.tap(Flow.rowView(accepted, "DD0009").findViewById(R.id.print_btn));
        Flow.answer(R.id.right_btn);
        Flow.answer(R.id.right_btn);
        PrinterConfigActivity config = Flow.open(Flow.next(PrinterConfigActivity.class));
        Flow.tapRow(config.findViewById(com.syvorio.module_base.R.id.printer_devices_lv), OrderFlow.PRINTER);
        Flow.tap(Flow.rowView(accepted, "DD0009").findViewById(R.id.print_btn));
        Flow.answer(R.id.right_btn);
        Host.waitUntil(() -> OrderFlow.printed().contains("DD0009"));

        // J4 by camera (QR valves), then J7: the slip is printed before signing, with the cylinder codes
        ScanSignActivity sign = cameraScannedSignPage(dispatch, "DD0009", "E6001002", "E6101001");
        Flow.tap(sign, R.id.print_btn);
        Host.waitUntil(() -> OrderFlow.printed().contains("G6101"));
        assertTrue(OrderFlow.printed(), OrderFlow.printed().contains("G6002"));

        // the customer signs on the pad
        OrderFlow.submit(sign);
        WritePadDialog pad = Flow.dialog(WritePadDialog.class);
        ViewGroup tablet = pad.findViewById(com.syvorio.module_base.R.id.tablet_view);
        Host.waitUntil(() -> tablet.getChildAt(0).getWidth() > 0);
        stroke(tablet.getChildAt(0));
        Flow.tap(pad.findViewById(com.syvorio.module_base.R.id.tablet_ok));
        Flow.waitToast(sign.getString(R.string.sign_successful_text));
        String signature = Flow.stored(server, "orders", "orderCode", "DD0009").getString("signUrl");
        assertTrue(signature, signature != null && signature.startsWith("10001_qian_"));
    }

    /** A finger stroke across the view. */
    static void stroke(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 90, 40, 0));
    }

    @Test
    public void idCardIsReadForRealNameSigning() throws Exception {
        DispatchActivity dispatch = DispatchTest.openDispatch(Flow.home(server, "shiming@10001"));
        ScanSignActivity sign = SignTest.signPage(dispatch, "DD0010", "E6101002");
        // without the ID card the order is not signed
        Flow.tap(sign, R.id.ok_btn);
        String noId = sign.getString(R.string.order_please_enter_ID_info);
        // without a location fix the app first asks whether to go on
        Host.waitUntil(() -> noId.equals(Flow.toast()) || ShadowDialog.getLatestDialog() instanceof MessageBox);
        if (!noId.equals(Flow.toast())) {
            Flow.answer(R.id.left_btn);
            Flow.waitToast(noId);
        }

        // the card is photographed and read
        Flow.tap(sign, R.id.read_idcard_ll);
        Intent camera = Flow.next(CameraActivity.class);
        Bitmap card = QRUtils.getQR("name:赵六\ncardNo:110101199001011237\naddress:北京市东城区示例街1号", 400, 400);
        try (FileOutputStream out = new FileOutputStream(new File(camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)))) {
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.Shadows.shadowOf(sign).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent());
        Host.waitUntil(() -> "110101199001011237".equals(Flow.text(sign, R.id.num_tv)));
        assertEquals("赵六", Flow.text(sign, R.id.name_tv));

        OrderFlow.submit(sign);
        Flow.waitToast(sign.getString(R.string.sign_successful_text));
        JSONObject signed = Flow.stored(server, "orders", "orderCode", "DD0010");
        assertEquals("110101199001011237", signed.getString("signUserIdNumber"));
        assertEquals("赵六", signed.getString("signUserName"));
    }

    @Test
    public void owedCylinderRegisteredOnTheSignPageCanBeTakenBack() {
        DispatchActivity dispatch = DispatchTest.openDispatch(Flow.home(server, "demo@10001"));
        // one full cylinder out, none back: the customer owes one
        ScanSignActivity sign = SignTest.signPage(dispatch, "DD0005", "E6101001");
        assertEquals(View.VISIBLE, sign.findViewById(R.id.owebottle_ll).getVisibility());
        Flow.tap(sign, R.id.owebottle_btn);
        Intent started = Flow.next(OweBottleRegisterActivity.class);
        OweBottleRegisterActivity form = Flow.open(started);
        Host.waitUntil(() -> Flow.text(form, R.id.goodsList_sp).contains("15kg钢瓶"));
        Flow.type(form, R.id.count_et, "1");
        Flow.tap(form, R.id.add_btn);
        Flow.tap(form, R.id.submit_btn);
        Flow.answer(R.id.right_btn);
        Host.waitUntil(form::isFinishing);
        Flow.result(sign, started, form);
        assertEquals("1", Flow.text(sign, R.id.owebottle_info_tv));
        JSONObject owed = server.rows("oweRecords").get(server.rows("oweRecords").size() - 1);
        assertEquals(1, owed.getIntValue("status"));
        assertEquals("KH000002", owed.getString("csmCode"));

        // while the office has removed the record, taking it back fails and the count stays for a retry
        server.rows("oweRecords").remove(owed);
        Flow.tap(sign, R.id.owebottle_btn);
        Flow.waitToast("欠瓶记录不存在");
        assertEquals("1", Flow.text(sign, R.id.owebottle_info_tv));
        server.rows("oweRecords").add(owed);

        // taken back: the record is voided with everything it was registered with
        Flow.tap(sign, R.id.owebottle_btn);
        Flow.waitToast(sign.getString(R.string.submitted_successfully_text));
        assertEquals(-1, owed.getIntValue("status"));
        assertEquals("KH000002", owed.getString("csmCode"));
        assertEquals("0", Flow.text(sign, R.id.owebottle_info_tv));
    }

    @Test
    public void depositRegisteredOnTheSignPageStaysWhenVoidingItFails() {
        DispatchActivity dispatch = DispatchTest.openDispatch(Flow.home(server, "demo@10001"));
        ScanSignActivity sign = SignTest.signPage(dispatch, "DD0005", "E6101001");
        Flow.tap(sign, R.id.deposit_btn);
        Intent started = Flow.next(DepositRegisterActivity.class);
        DepositRegisterActivity register = Flow.open(started);
        Flow.tap(register, R.id.getOrderNumberBtn);
        Host.waitUntil(() -> Flow.text(register, R.id.depositCode_et).startsWith("YJ"));
        String code = Flow.text(register, R.id.depositCode_et);
        DepositFlow.addGoods(register, 1);
        Flow.tap(register, R.id.previewBtn);
        Intent previewIntent = Flow.next(register);
        ContractPreviewActivity preview = Flow.open(previewIntent);
        DepositFlow.signAndSave(preview);
        Flow.result(register, previewIntent, preview);
        Flow.result(sign, started, register);
        assertEquals("1", Flow.text(sign, R.id.deposit_info_tv));

        // refunded at the office meanwhile: the void is refused, shown, and the deposit stays for a retry
        JSONObject deposit = Flow.stored(server, "deposits", "depositCode", code);
        deposit.put("refunded", 1);
        Flow.tap(sign, R.id.deposit_btn);
        Flow.waitToast("押金单已退,不能作废");
        assertEquals("1", Flow.text(sign, R.id.deposit_info_tv));
        assertEquals(1, deposit.getIntValue("depStatus"));
        deposit.put("refunded", 0);
        Flow.tap(sign, R.id.deposit_btn);
        Flow.waitToast(sign.getString(R.string.order_successful_operation));
        assertEquals(4, deposit.getIntValue("depStatus"));
        assertEquals("0", Flow.text(sign, R.id.deposit_info_tv));
    }
}
