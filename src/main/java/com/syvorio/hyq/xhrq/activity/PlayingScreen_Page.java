/*
 * Shows a pop-up over the lock screen for one pushed message, read from the "unPrefix" and
 * "msgData" intent extras. onCreate builds a customer-type lookup, wires the close and confirm
 * buttons, then calls setView. onNewIntent calls setView again, so later messages sent to the same
 * instance update it. setView skips messages it has already seen, wakes the screen for a short
 * time if it is off, and for "callA-1" renders the JSON order as HTML. Confirm opens MainActivity
 * and posts an IMEvent carrying the prefix on RxBus.
 */
package com.syvorio.hyq.xhrq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.base.App;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.enums.OrderSource;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.DLHDictUtils;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.nfc.Convert;
import com.syvorio.module_base.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayingScreen_Page extends Activity {
    /**
     * Event type posted on RxBus by the confirm button; the payload is the unPrefix of the message
     * on screen.
     */
    public static final String UNPREFIX_MESSAGE_PAGE ="PlayingScreen_Page";
    private static final String TAG = "PlayingScreen_Page";
    private Context context;
    private TextView msg_tv;
    private TextView lasttime_tv;
    private TextView count_tv;
    private PowerManager.WakeLock wl;
    /**
     * Maps a customer-type code to its display name; built once in onCreate and used only for the
     * customer-type line of "callA-1" orders.
     */
    private HashMap<Integer, String> _hashMap;
    private String unPrefix;
    /**
     * Raw msgData strings this instance has received; used to drop duplicates and for the count
     * shown, and cleared only when either button closes the page.
     */
    private final List<String> msgList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the page show above the keyguard and turn the display on, so a message
        // can appear on a locked device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.message_page);
        context = this;
        msg_tv = (TextView) findViewById(R.id.msg_tv);
        LinearLayout msg_ll = (LinearLayout) findViewById(R.id.msg_ll);

        ImageView close_img = (ImageView)findViewById(R.id.close_img);
        lasttime_tv = (TextView) findViewById(R.id.lasttime_tv);
        count_tv = (TextView) findViewById(R.id.count_tv);
        Button ok_btn = (Button) findViewById(R.id.ok_btn);

        String[] cLevelArray = DLHDictUtils.builderCustomerLevelArray(context);
        _hashMap = new HashMap<>();
        if(cLevelArray != null) {
            int i = 0;
            int index;
            // Each dictionary entry is split at its first '-': "2-Retail" puts key 2 and value
            // "Retail" in the map.
            for(String customerLevel : cLevelArray){
                index = customerLevel.indexOf("-");
                String key = customerLevel.substring(i, index);
                _hashMap.put(Convert.toInt(key), customerLevel.substring(index + 1));
            }
        }
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The list is emptied before finishing, so a fresh instance starts counting from
                // zero.
                msgList.clear();
                App.getInstance().cancelToast();
                finish();
            }
        });
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                // Posted after MainActivity is started, so listeners get the prefix of the message
                // just confirmed.
                RxBus.getInstance().post(new IMEvent(UNPREFIX_MESSAGE_PAGE,unPrefix));
                finish();
                App.getInstance().cancelToast();
                msgList.clear();
            }
        });
        setView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in setView would still return the first intent and show the
        // old message again.
        setIntent(intent);
        setView();
    }

    private void setView(){
        Intent intent = getIntent();
        unPrefix = intent.getStringExtra("unPrefix");
        String msgData = intent.getStringExtra("msgData");
        DLog.i(TAG,"弹屏消息："+unPrefix+"  内容："+ msgData);
        // msgExists also records a new message, so the count set below already includes it.
        if(msgExists(msgData)){ // 如果消息已经存在，直接return
            return;
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm == null)
            return;
        // A wake lock is taken only when the screen is off. It is not reference counted and
        // expires on its own after 5000 ms; the 6-second timer or onDestroy also releases it.
        if (!pm.isScreenOn()){
            wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.ON_AFTER_RELEASE, "msg");
            wl.setReferenceCounted(false);
            wl.acquire(5000);
            if (cdTimer != null) cdTimer.cancel();
            cdTimer.start();
        }
        // Count and time are updated for every new message, but only "callA-1" below replaces the
        // body text.
        count_tv.setText(""+msgList.size());
        lasttime_tv.setText(DLHDateUtils.nowStrDate("HH:mm"));
        if("callA-1".equalsIgnoreCase(unPrefix)){
            OrderInfo mOrderInfo = JSON.parseObject(msgData,OrderInfo.class);
            StringBuffer content = new StringBuffer();
            content.append(String.format(getString(R.string.from_text), StringUtil.isEmpty(mOrderInfo.getPreOwnerName(),"")));
            content.append(getString(R.string.the_order_text)+",<font color='red' >("+ OrderSource.getTypeName(mOrderInfo.getFromPlat()) +")</font>");
            content.append("<br/>");
            content.append(String.format(getString(R.string.contacts_text2),StringUtil.isEmpty(mOrderInfo.getContact(),getString(R.string.not_available_text))));
            if(!StringUtil.isEmpty(mOrderInfo.getContactPhone()))
                content.append(String.format("(<font  color='red'>%s</font>)",mOrderInfo.getContactPhone()));
            content.append("<br/>");
            // 送货地址
            content.append(StringUtil.isEmpty(mOrderInfo.getCsmAddress(),""));
            content.append("<br/>");
            // 客户类型
            if(_hashMap!=null && _hashMap.containsKey(mOrderInfo.getCsmType())){
                String customerLevel = _hashMap.get(mOrderInfo.getCsmType());
                content.append(getString(R.string.customer_type_text));
                content.append(customerLevel);
                content.append("<br/>");
            }
            // 产品信息
            content.append(getString(R.string.yqdj_goods_name));
            // Semicolon-separated goods are put on separate lines: "A;B" becomes "A<br/>B".
            content.append(StringUtil.isEmpty(mOrderInfo.getGoodsDesc()) ? getString(R.string.unknown_text) : mOrderInfo.getGoodsDesc().replaceAll(";","<br/>"));
            // 支付金额
            if(mOrderInfo.getPayStatus() == 3){ //已付款
                content.append("<font color='green' >");
                content.append(String.format(getString(R.string.have_paid_text),Utils.getScaleStr(mOrderInfo.getTaccReceivable(),2)));content.append("</font>");
            }else if(mOrderInfo.getPayStatus() == 1){//未付款
                content.append("<font color='red' >");
                content.append(String.format(getString(R.string.not_pay_text),Utils.getScaleStr(mOrderInfo.getTreceivables(),2)));
                content.append("</font>");
            }
            msg_tv.setText(Html.fromHtml(content.toString()));
       }
    }

    /**
     * Linear scan by equals. A match returns true and leaves the list unchanged; otherwise the
     * message is appended and false is returned.
     */
    private boolean msgExists(String msgData){
        for(String msg : msgList){
            if (msg.equals(msgData))
                return true;
        }
        msgList.add(msgData);
        return false;
    }

    /**
     * Runs 6000 ms with an empty tick; its only job is releasing the wake lock in onFinish.
     */
    private final CountDownTimer cdTimer = new CountDownTimer(6000,990) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if(wl != null){
                if(wl.isHeld()) wl.release();
                wl = null;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and drops the wake lock so neither outlives the page.
        if(cdTimer!=null) cdTimer.cancel();
        if(wl != null){
            if(wl.isHeld()) wl.release();
            wl = null;
        }
    }
}
