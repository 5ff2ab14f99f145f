package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.db.DLHOrderService;
import com.syvorio.module_base.entity.BottleBackAbnormalInfo;
import com.syvorio.module_base.ui.ChoiceMapPop;
import com.syvorio.module_base.ui.CustomerListActivity;
import com.syvorio.module_base.ui.InputCylinderCodeActivity;
import com.syvorio.module_base.ui.RefuseActivity;
import com.syvorio.module_base.ui.TransferredActivity;
import com.syvorio.module_base.utils.MapRouteUtil;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.server.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The module_base screens that the feature modules open for a common step. */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {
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

    /** Several customers share a phone: the one picked goes back to the asking screen. */
    @Test
    public void customerListReturnsThePickedCustomer() {
        JSONArray customers = new JSONArray();
        customers.add(customer("张三", "13800000001", "城东路1号3单元201"));
        customers.add(customer("李四饭店", "13800000002", "城东路8号临街"));
        Intent intent = new Intent(Robolectric.setupActivity(Activity.class), CustomerListActivity.class);
        intent.putExtra("clist", customers.toJSONString());
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class, intent).setup().get();

        ListView rows = list.findViewById(R.id.csm_lv);
        assertTrue(Flow.texts(rows.getAdapter().getView(1, null, rows)).contains("李四饭店(13800000002)"));
        Flow.tapRow(rows, 1);
        assertEquals(1, shadowOf(list).getResultCode());
        assertEquals("城东路8号临街", JSON.parseObject(shadowOf(list).getResultIntent().getStringExtra("cm")).getString("csmRgAddress"));
    }

    /** A delivery man refuses a new order with a preset reason; the server records it and the local copy goes. */
    @Test
    public void refusedOrderIsReportedAndLeavesTheDevice() {
        MainActivity main = Flow.home(server, "demo@10001");
        RefuseActivity.StartActivity(main, RefuseActivity.DISPATCH, "DD0001");
        RefuseActivity refuse = Flow.open(Flow.next(RefuseActivity.class));
        String reason = refuse.getString(R.string.base_Can_not_send_it_too_soon);
        assertEquals(reason, Flow.text(refuse, R.id.refuse_et));

        Flow.tap(refuse, R.id.ok_btn);
        Host.waitUntil(refuse::isFinishing);
        JSONObject order = order("DD0001");
        assertEquals(7, order.getIntValue("orderStatus"));
        assertEquals(reason, order.getString("refuseRemark"));
        assertTrue(DLHOrderService.getOrderListCount(main, 2, 5, 0).stream().noneMatch(o -> "DD0001".equals(o.getOrderCode())));
    }

    /** An order is handed to a colleague picked from the office's users, after confirming. */
    @Test
    public void orderIsTransferredToTheChosenColleague() {
        MainActivity main = Flow.home(server, "demo@10001");
        TransferredActivity.StartActivity(main, TransferredActivity.DISPATCH, "DD0002");
        TransferredActivity transfer = Flow.open(Flow.next(TransferredActivity.class));
        ListView users = transfer.findViewById(R.id.listview);
        Host.waitUntil(() -> Flow.row(users, "李送气工") >= 0);

        Flow.tapRow(users, Flow.row(users, "李送气工"));
        Flow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        Host.waitUntil(transfer::isFinishing);
        assertEquals(102, order("DD0002").getIntValue("ownerId"));
    }

    /** An abnormal return needs a reason and the three photos; they go back to the scanning screen. */
    @Test
    public void abnormalReturnNeedsReasonAndThreePhotos() throws Exception {
        MainActivity main = Flow.home(server, "demo@10001");
        Intent intent = new Intent(main, InputCylinderCodeActivity.class).putExtra("gpbm", "G1001");
        InputCylinderCodeActivity input = Robolectric.buildActivity(InputCylinderCodeActivity.class, intent).setup().get();
        ((RadioButton) input.findViewById(R.id.rb1)).setChecked(true);
        Flow.tap(input, R.id.okBtn);
        assertEquals("请拍摄钢瓶[瓶身]的照片", Flow.toast());

        GridView grid = input.findViewById(R.id.gridView);
        for (int i = 0; i < 3; i++) {
            final int slot = i;
            Flow.tap(grid.getAdapter().getView(slot, null, grid).findViewById(R.id.pictureImg));
            takePhoto(input);
            Host.waitUntil(() -> !input.getPictureInfoList().get(slot).getPath().isEmpty());
        }
        Flow.tap(input, R.id.okBtn);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        BottleBackAbnormalInfo info = shadowOf(input).getResultIntent().getParcelableExtra("BottleBackAbnormalInfo");
        assertEquals("G1001", info.getGpbm());
        assertEquals(1, info.getReasonType());
        assertEquals(3, info.getPhotoPathList().size());
        assertTrue(new File(info.getPhotoPathList().get(2)).isFile());
    }

    /** The route popup offers the installed map apps and opens the chosen one at the address. */
    @Test
    public void mapChoiceOpensTheInstalledMapApp() {
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = MapRouteUtil.GAODE_MAP;
        MainActivity main = Flow.home(server, "demo@10001");
        shadowOf(main.getPackageManager()).installPackage(gaode);

        ChoiceMapPop pop = new ChoiceMapPop(main, "城东路1号3单元201", "30.2741", "120.1551");
        pop.showPopupWindow();
        Flow.idle();
        View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.gaode_tv).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.tengxun_tv).getVisibility());
        Flow.tap(popup.findViewById(R.id.gaode_tv));
        Intent route = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        Uri uri = route.getData();
        assertEquals("amapuri", uri.getScheme());
        assertEquals("城东路1号3单元201", uri.getQueryParameter("dname"));
    }

    private static JSONObject customer(String name, String phone, String address) {
        JSONObject c = new JSONObject();
        c.put("csmName", name);
        c.put("csmRgPhone", phone);
        c.put("csmRgAddress", address);
        return c;
    }

    /** Acts as the camera app: writes a photo to the output the screen asked for and answers OK. */
    private static void takePhoto(Activity a) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        List<String> seg = out.getPathSegments();
        // the roots of the app's FileProvider (res/xml/file_paths.xml)
        String root = seg.get(0).equals("files") ? a.getFilesDir().getPath()
                : seg.get(0).equals("cache") ? a.getCacheDir().getPath()
                : seg.get(0).equals("qs_temp") ? PhotoUtil.getQSDirTemp()
                : seg.get(0).equals("qs") ? PhotoUtil.getQSDir()
                : android.os.Environment.getExternalStorageDirectory().getPath();
        File file = new File(root, String.join("/", seg.subList(1, seg.size())));
        file.getParentFile().mkdirs();
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        try (OutputStream os = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null);
        Flow.idle();
    }

    private JSONObject order(String code) {
        synchronized (server.rows("orders")) {
            for (JSONObject o : server.rows("orders")) {
                if (code.equals(o.getString("orderCode"))) return o;
            }
        }
        throw new AssertionError("no order " + code);
    }
}
