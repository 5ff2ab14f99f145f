package com.syvorio.module_base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.db.scanchip.ScanChipUtils;
import com.syvorio.module_base.entity.GivebackInfo;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.entity.RepairInfo;
import com.syvorio.module_base.entity.ScanChipInfo;
import com.syvorio.module_base.enums.ScanChipBusinessType;
import com.syvorio.module_base.txim.MsgInfo;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.txim.db.ImDbUtil;
import com.syvorio.module_security_check.entity.LpgSecurityCheckCacheInfo;
import com.syvorio.module_security_check.lpg.LpgSecurityCheckCacheUtils;
import com.syvorio.server.ReplacementServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's own databases: the three shared-connection stores (check drafts, scanned chips, IM
 * messages) keep and give back their rows, and the per-account caches are emptied when another
 * account logs in on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDbTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void draftsScannedChipsAndMessagesAreKeptAndReadBack() {
        LoginUserInfo user = new LoginUserInfo();
        user.setUserId(101);
        user.setUserName("演示送气工");
        DLHEnvironment.setLoginUserInfo(user);

        // cache.db: one draft per order, the newer one wins
        assertTrue(LpgSecurityCheckCacheUtils.saveInfo(context, "DD1001", "{\"cycle\":1}", "[1]") > 0);
        assertTrue(LpgSecurityCheckCacheUtils.saveInfo(context, "DD1001", "{\"cycle\":2}", "[2]") > 0);
        LpgSecurityCheckCacheInfo draft = LpgSecurityCheckCacheUtils.getLpgSecurityCheckCache(context, "DD1001");
        assertEquals("{\"cycle\":2}", draft.getCycleConfigJson());
        assertEquals("[2]", draft.getGascheckItemsJson());
        assertNull(LpgSecurityCheckCacheUtils.getLpgSecurityCheckCache(context, "DD1002"));

        // scan_chip.db: codes by business side (read back as a release build does)
        assertTrue(ScanChipUtils.saveScanChip(context, Arrays.asList("E5001001"), Arrays.asList("G1001"),
                Arrays.asList("E5001002"), null));
        boolean debug = AppConfig.isDebug;
        AppConfig.isDebug = false;
        try {
            List<String> sent = codes(ScanChipUtils.getScanChipInfoList(context, ScanChipBusinessType.PS_SZP.getType()));
            List<String> taken = codes(ScanChipUtils.getScanChipInfoList(context, ScanChipBusinessType.PS_SKP.getType()));
            assertEquals(Arrays.asList("E5001001", "G1001"), sent);
            assertEquals(Collections.singletonList("E5001002"), taken);
        } finally {
            AppConfig.isDebug = debug;
        }

        // IM messages (their store opens when IM starts, as on the main screen): the last message
        // of each kind sent to the user in the last days
        TxImUtils.getInstance().initSDK();
        ImDbUtil.saveImMsg(msg("order", "新订单 DD1001", 3));
        ImDbUtil.saveImMsg(msg("order", "新订单 DD1002", 0));
        ImDbUtil.saveImMsg(msg("repair", "新报修 BX1001", 0));
        ImDbUtil.saveImMsg(msg("notice", "旧通知", 5 * 24 * 3600));
        Map<String, MsgInfo> inbox = ImDbUtil.getMsgInfoMap("101");
        assertEquals(2, inbox.size());
        assertEquals("新订单 DD1002", inbox.get("order").getMessage());
        assertEquals("新报修 BX1001", inbox.get("repair").getMessage());
        assertTrue(ImDbUtil.getMsgInfoMap("102").isEmpty());
    }

    private static MsgInfo msg(String type, String text, long secondsAgo) {
        MsgInfo m = new MsgInfo();
        m.setMsgType(type);
        m.setFromUserId("admin");
        m.setFrom("系统");
        m.setTo("101");
        m.setMsgDes(text);
        m.setMessage(text);
        m.setSendTimestamp(System.currentTimeMillis() / 1000 - secondsAgo);
        return m;
    }

    private static List<String> codes(List<ScanChipInfo> rows) {
        List<String> out = new ArrayList<>();
        for (ScanChipInfo r : rows) out.add(r.getCode());
        Collections.sort(out);
        return out;
    }

    @Test
    public void anotherAccountLoggingInEmptiesThePreviousAccountsCaches() throws Exception {
        Host.prepare();
        ReplacementServer server = Host.startServer();
        try {
            login(server, "demo@10001");
            OrderInfo order = new OrderInfo();
            order.setOrderCode("DD9001");
            order.setTransactTime(new Date());
            assertEquals(1, DLHOrderService.saveOrderList(context, Collections.singletonList(order), 2));
            GivebackInfo back = new GivebackInfo();
            back.setBackCode("TP9001");
            back.setCreateTime(new Date());
            assertEquals(1, DLHGiveBack.saveGivebackList(context, Collections.singletonList(back), 1));
            RepairInfo repair = new RepairInfo();
            repair.setRepairCode("BX9001");
            repair.setCreateTime(new Date());
            assertEquals(1, DLHRepairs.saveRepairsList(context, Collections.singletonList(repair), 1));

            // the same account again keeps them
            login(server, "demo@10001");
            assertEquals(1, DLHOrderService.getOrderList(context, 2, 0).size());

            login(server, "li@10001");
            assertTrue(DLHOrderService.getOrderList(context, 2, 0).isEmpty());
            assertTrue(DLHGiveBack.getGivebackList(context, 1, 0).isEmpty());
            assertTrue(DLHRepairs.getRepairsList(context, 1, 0).isEmpty());
        } finally {
            server.stop();
        }
    }

    /** Logs in through the login screen, a while after the last tap (the app drops double taps). */
    private static void login(ReplacementServer server, String account) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.login(server, account, "123456");
    }
}
