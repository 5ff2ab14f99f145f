package com.syvorio.hyq.xhrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.activity.ChatActivity;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.AppConfig;
import com.syvorio.server.ReplacementServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private ReplacementServer server;
    private final V2TIMManager office = new V2TIMManager();

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        office.logout(null);
        V2TIMManager.getInstance().logout(null);
        AppConfig.isOpenTxIm = false;
        server.stop();
    }

    /** With the message server on, a back-office message reaches the chat list and its chat screen. */
    @Test
    public void messageFromTheOfficeShowsInChatListAndChatScreen() {
        MainActivity main = Flow.home(server, "demo@10001",
                login -> ((CheckBox) login.findViewById(R.id.open_txim_cb)).setChecked(true));
        Host.waitUntil(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        assertEquals("demo_10001", V2TIMManager.getInstance().getLoginUser());

        office.initSDK(RuntimeEnvironment.getApplication(), 0, new V2TIMSDKConfig(), null);
        office.login("office", "office-sig", null);
        Flow.idle();
        JSONObject msg = new JSONObject();
        msg.put("from", "callA-20_1");
        msg.put("to", "demo_10001");
        msg.put("desc", "通知-停气通知");
        msg.put("remark", "明日8点城东路停气检修");
        office.sendC2CCustomMessage(msg.toJSONString().getBytes(StandardCharsets.UTF_8), "demo_10001", null);

        Host.waitUntil(() -> main.findViewById(R.id.unread_msg_number).getVisibility() == View.VISIBLE);
        assertEquals("1", Flow.text(main, R.id.unread_msg_number));

        Flow.tap(main, R.id.btn_conversation);
        ListView list = main.findViewById(R.id.list);
        int row = Flow.row(list, "明日8点城东路停气检修");
        assertTrue(row >= 0);
        Flow.tapRow(list, row);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("停气通知", chat.getStringExtra("title"));
        assertEquals("office", chat.getStringExtra("fromUserID"));

        ChatActivity screen = Flow.open(chat);
        ListView messages = screen.findViewById(R.id.list);
        Host.waitUntil(() -> messages.getAdapter().getCount() == 1);
        assertTrue(Flow.texts(messages.getAdapter().getView(0, null, messages)).contains("明日8点城东路停气检修"));
    }
}
