package com.syvorio.module_deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.syvorio.hyq.xhrq.Flow;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.entity.DepositRgInfo;
import com.syvorio.server.ReplacementServer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fee rules of the deposit goods lines (J4a, J4b), the self-brought-bottle merge, and J5 the slip photo. */
@RunWith(RobolectricTestRunner.class)
public class DepositRulesTest {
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

    private DepositRegisterActivity register(String phone) {
        return DepositRegisterTest.registerFor(Flow.start(server, DepositSlipsTest.label()), phone);
    }

    private static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** Decoded fees: defaults from (cents<<1)|1, deposit and rent kept within min/max, quit fee by customer type. */
    @Test
    public void depositLineFeesStayWithinLimits() {
        DepositRegisterActivity register = register("13800000012");
        Flow.tap(register, R.id.addgoods_ll);
        Dialog d = Flow.dialog();
        Host.waitUntil(() -> "100.00".equals(Flow.text(root(d), R.id.single_deposit_et)));
        assertEquals("15.00", Flow.text(root(d), R.id.quit_service_fee_tv));

        Flow.type(root(d), R.id.single_deposit_et, "300");
        assertEquals("200.00", Flow.text(root(d), R.id.single_deposit_et));
        Flow.type(root(d), R.id.single_rent_et, "30");
        assertEquals("20.00", Flow.text(root(d), R.id.single_rent_et));

        Flow.type(root(d), R.id.count_et, "3");
        Flow.type(root(d), R.id.single_deposit_et, "20");
        Flow.tap(d.findViewById(R.id.ok_btn));
        assertEquals("50.00", Flow.text(root(d), R.id.single_deposit_et));
        assertTrue(d.isShowing());
        Flow.tap(d.findViewById(R.id.ok_btn));
        assertEquals("150.00", Flow.text(register, R.id.total_tv));
        // clearing the lines clears the total
        Flow.tap(register, R.id.clear_btn);
        assertEquals("0.00", Flow.text(register, R.id.total_tv));
    }

    /** The recycle price of a self-brought bottle follows its age: under 4 years, 4 to 8, over 8. */
    @Test
    public void recyclePriceFollowsBottleAge() {
        DepositRegisterActivity register = register("13800000001");
        Flow.choose(register.findViewById(R.id.membershipTypeDropb), "自带瓶入会");
        Flow.tap(register, R.id.zdaddgoods_ll);
        Dialog own = Flow.dialog();
        Host.waitUntil(() -> "1".equals(Flow.text(root(own), R.id.count_et)));
        int[][] ageAndPrice = {{1, 80}, {5, 60}, {10, 40}};
        for (int[] ap : ageAndPrice) {
            Flow.tap(own.findViewById(R.id.beginDt_tv));
            DepositFlow.pickDate(Flow.dialogAfter(own), DepositSlipsTest.daysFromToday(-365 * ap[0] - 2));
            assertEquals(ap[1] + ".00", Flow.text(root(own), R.id.single_rent_et));
        }
        Flow.type(root(own), R.id.count_et, "3");
        assertEquals("120.00", Flow.text(root(own), R.id.item_total_deposit_tv));
    }

    /** Editing a self-brought line into goods already listed merges the two into one line with the summed count and total. */
    @Test
    public void ownBottleLinesMerge() {
        DepositRegisterActivity register = register("13800000001");
        Flow.choose(register.findViewById(R.id.membershipTypeDropb), "自带瓶入会");
        ownBottle(register, "15kg钢瓶");
        ownBottle(register, "5kg钢瓶");
        ListView lines = register.findViewById(R.id.zdgoods_lv);
        assertEquals(2, lines.getAdapter().getCount());

        Flow.tapRow(lines, "YSP12");
        Dialog edit = Flow.dialog();
        Host.waitUntil(() -> "5kg钢瓶".equals(((android.widget.TextView) edit.findViewById(R.id.goodstype_dropb)).getText().toString()));
        Flow.choose(edit.findViewById(R.id.goodstype_dropb), "15kg钢瓶");
        Flow.tap(edit.findViewById(R.id.ok_btn));

        assertEquals(1, lines.getAdapter().getCount());
        View line = Flow.rows(lines).get(0);
        assertEquals("2", Flow.text(line, R.id.count_et));
        assertEquals("160.00", Flow.text(line, R.id.item_total_deposit_tv));
        assertEquals("-160.00", Flow.text(register, R.id.total_tv));
    }

    private static void ownBottle(DepositRegisterActivity register, String goods) {
        Flow.tap(register, R.id.zdaddgoods_ll);
        Dialog own = Flow.dialog();
        Host.waitUntil(() -> "1".equals(Flow.text(root(own), R.id.count_et)));
        Flow.choose(own.findViewById(R.id.goodstype_dropb), goods);
        Flow.tap(own.findViewById(R.id.beginDt_tv));
        DepositFlow.pickDate(Flow.dialogAfter(own), DepositSlipsTest.daysFromToday(-365));
        Flow.tap(own.findViewById(R.id.ok_btn));
    }

    /** J5: the slip photo is taken with the camera, compressed in place, shown, and attached to the slip. */
    @Test
    public void slipPhotoIsTakenAndAttached() throws Exception {
        DepositRegisterActivity register = register("13800000001");
        Flow.tap(register.findViewById(R.id.topright_ll));
        Intent photoIntent = Flow.next(register);
        String path = photoIntent.getStringExtra("filePathName");
        DepositPhotoActivity photo = Flow.open(photoIntent);
        Intent camera = Flow.next(photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        BufferedImage shot = new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 1200; x++) for (int y = 0; y < 900; y++) shot.setRGB(x, y, (x * 7) ^ (y * 13));
        File file = new File(path);
        file.getParentFile().mkdirs();
        ImageIO.write(shot, "jpg", file);
        long taken = file.length();
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, new Intent());
        ImageView shown = photo.findViewById(R.id.photo_img);
        Host.waitUntil(() -> shown.getDrawable() != null);
        assertTrue(file.length() > 0 && file.length() < taken);

        addGoodsAndPreview(register);
        DepositRgInfo r = JSON.parseArray(Flow.next(register).getStringExtra("mDepositRgInfoLsit"), DepositRgInfo.class).get(0);
        assertEquals(file.getName(), r.getDepositUrl());
    }

    private static void addGoodsAndPreview(DepositRegisterActivity register) {
        DepositFlow.addGoods(register, 1);
        Flow.tap(register, R.id.previewBtn);
    }
}
