package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.hyq.xhrq.activity.manualupload.Image_Upprocess_Page;
import com.syvorio.hyq.xhrq.activity.manualupload.OffWork_Page;
import com.syvorio.hyq.xhrq.activity.manualupload.Task_Upprocess_Page;
import com.syvorio.hyq.xhrq.services.TaskService2;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.db.DLHTaskService;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.server.ReplacementServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManualUploadTest {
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

    /**
     * Two deliveries were signed while offline: the one still the user's is sent and leaves the
     * queue; the one the server gives to someone else is refused for good (status 100), so it
     * leaves the queue too, unsigned.
     */
    @Test
    public void queuedTaskIsUploadedAndLeavesTheQueue() {
        MainActivity main = Flow.home(server, "demo@10001");
        queueSignedDelivery(main, "DD0001", "张三");
        queueSignedDelivery(main, "DD0004", "张三");

        Flow.tap(main, R.id.manualtask_ll);
        OffWork_Page offWork = Flow.open(Flow.next(OffWork_Page.class));
        assertEquals("2", Flow.text(offWork, R.id.txt_data_count));
        Flow.tap(offWork, R.id.btn_data_upload);
        Task_Upprocess_Page upload = Flow.open(Flow.next(Task_Upprocess_Page.class));
        assertEquals("2", Flow.text(upload, R.id.taskcount_tv));
        ListView rows = upload.findViewById(R.id.data_lv);
        assertTrue(Flow.row(rows, "DD0001") >= 0);

        Flow.tap(upload, R.id.upload_btn);
        Host.waitUntil(() -> "0".equals(Flow.text(upload, R.id.taskcount_tv)));
        assertEquals(10, order("DD0001").getIntValue("orderStatus"));
        assertEquals(101, order("DD0001").getIntValue("signUserId"));
        assertEquals(2, order("DD0004").getIntValue("orderStatus"));
        assertTrue(DLHTaskService.getTaskListByWhere(main, null).isEmpty());
    }

    /** A photo waiting in the upload folder is sent to the file store and leaves the folder. */
    @Test
    public void waitingPhotoIsUploadedAndLeavesTheFolder() throws Exception {
        MainActivity main = Flow.home(server, "demo@10001");
        // the polling service the app starts with, which does the uploading
        Robolectric.buildService(TaskService2.class, new Intent(main, TaskService2.class)).create();
        File photo = new File(PhotoUtil.getQSDir(), "QS_DD0001_1.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});

        Flow.tap(main, R.id.manualtask_ll);
        OffWork_Page offWork = Flow.open(Flow.next(OffWork_Page.class));
        assertEquals("1", Flow.text(offWork, R.id.txt_image_count));
        Flow.tap(offWork, R.id.btn_image_upload);
        Image_Upprocess_Page upload = Flow.open(Flow.next(Image_Upprocess_Page.class));

        ListView rows = upload.findViewById(R.id.img_lv);
        Host.waitUntil(() -> !photo.exists() && rows.getAdapter().getCount() == 0);
        assertEquals(200, Shell.status(Host.base(server) + "/qiniu-files/QS_DD0001_1.jpg"));
        assertFalse(new File(PhotoUtil.getQSDir()).list().length > 0);
    }

    /** Queues a signed delivery as the signing screen does when the server can't be reached. */
    private static void queueSignedDelivery(Context ctx, String orderCode, String customer) {
        JSONObject sign = new JSONObject();
        sign.put("orderCode", orderCode);
        sign.put("userId", 101);
        sign.put("csmName", customer);
        sign.put("signDt", DLHDateUtils.getCurrentTime());
        DLHTaskInfo task = new DLHTaskInfo();
        task.setPType(5);
        task.setSType(2);
        task.setDesc("配送信息确认签收提交");
        task.setSUrl(ApiUrl.signOrder(ctx));
        task.setParamContent(sign.toJSONString());
        assertTrue(DLHTaskService.saveTaskInfo(ctx, task) > 0);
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
