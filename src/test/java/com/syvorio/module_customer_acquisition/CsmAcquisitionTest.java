package com.syvorio.module_customer_acquisition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.LicationTemp;
import com.syvorio.module_customer_acquisition.entity.VisitCustomerInfo;
import com.syvorio.server.ReplacementServer;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J20-J24: visited customers list, add, view and edit, pick and show a location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAddressBook.class)
public class CsmAcquisitionTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Host.startServer();
        LicationTemp.latitude = 39.9;
        LicationTemp.longitude = 116.4;
        Address here = new Address(Locale.CHINA);
        here.setAddressLine(0, "北京市东城区城东路22号");
        ShadowAddressBook.ADDRESSES.clear();
        ShadowAddressBook.ADDRESSES.add(here);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CsmAcquisitionAct start() {
        CsmAcquisitionAct a = Flow.start(server, RuntimeEnvironment.getApplication().getString(R.string.customer_acquisition_text));
        Flow.waitRows(a.findViewById(R.id.listview), 1);
        return a;
    }

    /** J20: the user's visited customers are listed; the row opens the details, the address the map, the phone a call prompt. */
    @Test
    public void visitedCustomersList() {
        CsmAcquisitionAct list = start();
        ListView lv = list.findViewById(R.id.listview);
        View row = Flow.rowView(lv, "示例超市");
        assertTrue(Flow.texts(row).contains("(13900000001)"));

        Flow.tap(row.findViewById(R.id.csmPhone_tv));
        assertTrue(Flow.texts(Flow.dialog().getWindow().getDecorView()).contains("13900000001"));
        Flow.answer(R.id.left_btn);

        Flow.tap(row.findViewById(R.id.address_ll));
        Intent map = Flow.next(list);
        assertEquals(BrowseLocationAct.class.getName(), map.getComponent().getClassName());
        assertEquals(39.94, map.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(116.43, map.getDoubleExtra("lon", 0), 1e-9);

        Flow.tapRow(lv, "示例超市");
        Intent details = Flow.next(list);
        assertEquals(CsmDetailsAct.class.getName(), details.getComponent().getClassName());
        assertEquals("孙经理", JSON.parseObject(details.getStringExtra("VisitCustomerInfo"), VisitCustomerInfo.class).getContacter());
    }

    /** J21: a new customer gets the address of the current position, is checked for duplicates, saved and listed. */
    @Test
    public void addCustomer() {
        CsmAcquisitionAct list = start();
        Flow.tap(list, R.id.add_csm_btn);
        AddCustomerAct add = Flow.follow(list);
        Host.waitUntil(() -> "北京市东城区城东路22号".equals(Flow.text(add, R.id.csmaddress_et)));
        Flow.type(add, R.id.csmname_et, "示例超市");
        Flow.type(add, R.id.contacter_et, "周店长");
        Flow.type(add, R.id.csmphone_et, "13900");
        Flow.tap(add, R.id.save_btn);
        Flow.waitToast(add.getString(R.string.please_enter_correct_phone_number));
        Flow.type(add, R.id.csmphone_et, "13900000009");
        Flow.tap(add, R.id.save_btn);
        assertTrue(Flow.texts(Flow.dialog().getWindow().getDecorView()).contains(add.getString(R.string.customer_acquisition_same_name_is_add)));
        Flow.answer(R.id.right_btn);
        Host.waitUntil(add::isFinishing);

        JSONObject saved = server.rows("visitCustomers").get(1);
        assertEquals("13900000009", saved.getString("csmPhone"));
        assertEquals(new BigDecimal("39.9000000"), saved.getBigDecimal("lat"));
        assertEquals(101, saved.getIntValue("userId"));

        Flow.back(list);
        ListView lv = list.findViewById(R.id.listview);
        Host.waitUntil(() -> lv.getAdapter().getCount() == 2);
        assertTrue(Flow.texts(Flow.rows(lv).get(0)).contains("13900000009"));
    }

    /** J22: details open read-only; edit mode saves the changed phone. */
    @Test
    public void viewAndEditCustomer() {
        CsmAcquisitionAct list = start();
        Flow.tapRow(list.findViewById(R.id.listview), "示例超市");
        CsmDetailsAct details = Flow.follow(list);
        assertEquals("示例超市", Flow.text(details, R.id.csmname_et));
        assertFalse(details.findViewById(R.id.csmphone_et).isEnabled());
        assertEquals(View.GONE, details.findViewById(R.id.btn_ll).getVisibility());

        Flow.tap(details.findViewById(R.id.topright_ll));
        assertTrue(details.findViewById(R.id.csmphone_et).isEnabled());
        Flow.type(details, R.id.csmphone_et, "13900000002");
        Flow.tap(details, R.id.save_btn);
        Host.waitUntil(details::isFinishing);
        JSONObject stored = Flow.stored(server, "visitCustomers", "csmId", 1);
        assertEquals("13900000002", stored.getString("csmPhone"));
        assertEquals("示例超市", stored.getString("csmName"));
        assertEquals(0, new BigDecimal("116.43").compareTo(stored.getBigDecimal("lon")));
    }

    /** J23: a point is picked on the map; its address and 7-decimal position go back to the customer form. */
    @Test
    public void pickLocationOnMap() {
        CsmAcquisitionAct list = start();
        Flow.tap(list, R.id.add_csm_btn);
        AddCustomerAct add = Flow.follow(list);
        Flow.tap(add, R.id.csm_acquisition_iv);
        Intent pickIntent = Flow.next(add);
        CsmLocationAct pick = Flow.open(pickIntent);
        MapView map = pick.findViewById(R.id.bmapView);
        Host.waitUntil(() -> map.getMap().getOverlays().size() == 1);
        assertEquals("116.4,39.9", Flow.text(pick, R.id.lonlat_text));

        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() * 0.75f;
        float y = map.getHeight() * 0.25f;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Flow.idle();
        MarkerOptions marker = (MarkerOptions) map.getMap().getOverlays().get(0);
        assertTrue(marker.getPosition().longitude > 116.4 && marker.getPosition().latitude > 39.9);
        Host.waitUntil(() -> "北京市东城区城东路22号".equals(Flow.text(pick, R.id.addr_text)));

        Flow.tap(pick.findViewById(R.id.topright_ll));
        assertEquals(2, shadowOf(pick).getResultCode());
        Intent picked = shadowOf(pick).getResultIntent();
        double lon = picked.getDoubleExtra("lon", 0);
        assertEquals(new BigDecimal(lon).setScale(7, java.math.RoundingMode.HALF_UP).doubleValue(), lon, 0);
        assertEquals(marker.getPosition().longitude, lon, 1e-7);
        Flow.result(add, pickIntent, pick);
        assertEquals("北京市东城区城东路22号", Flow.text(add, R.id.csmaddress_et));
    }

    /** J24: a customer's location is shown with a marker, its coordinates and its address. */
    @Test
    public void showCustomerLocation() {
        CsmAcquisitionAct list = start();
        Flow.tap(Flow.rowView(list.findViewById(R.id.listview), "示例超市").findViewById(R.id.address_ll));
        BrowseLocationAct browse = Flow.follow(list);
        MapView map = browse.findViewById(R.id.bmapView);
        Host.waitUntil(() -> map.getMap().getOverlays().size() == 1);
        MarkerOptions marker = (MarkerOptions) map.getMap().getOverlays().get(0);
        assertEquals(39.94, marker.getPosition().latitude, 1e-9);
        assertTrue(Flow.text(browse, R.id.lonlat_text).startsWith("39.94"));
        Host.waitUntil(() -> "北京市东城区城东路22号".equals(Flow.text(browse, R.id.addr_text)));
    }
}
