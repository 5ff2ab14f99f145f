/*
 * Wraps the V2TIM instant-messaging SDK in one app-wide object that handles setup, login, incoming
 * messages and notification settings. setApplicationContext must run first, then initSDK, and only
 * then login, because those calls create the login helper, the settings store, the notifier and
 * the message database that later steps use without null checks. After a successful login, each
 * incoming message goes from the advanced listener into parseMsg. parseMsg decodes the text or
 * custom payload as JSON, drops filtered types, merges the result into the static per-type map,
 * saves it, raises a notification and posts bus events. The static map holds the latest MsgInfo
 * for each message type and is reloaded from the database on every login. Connection callbacks go
 * to one optional listener, and sound and vibrate settings are gated by the master notification
 * switch.
 */
package com.syvorio.module_base.txim;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.txim.db.ImDbHelper;
import com.syvorio.module_base.txim.db.ImDbManager;
import com.syvorio.module_base.txim.db.ImDbUtil;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.KV;
import com.syvorio.module_base.utils.LoginHelp;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TxImUtils {
    private static final String TAG = "TxImUtils";
    /**
     * Created on the first getInstance call and reused after that, so every field below is shared
     * by the whole app.
     */
    private static TxImUtils instance;
    private Context applicationContext;
    /**
     * Created in initSDK; parseMsg calls it without a null check, so initSDK must have run before
     * any message arrives.
     */
    private ImNotifier imNotifier;
    /**
     * Set in setApplicationContext; getImUserID, isLogined and logout all dereference it.
     */
    private LoginHelp loginHelp;
    /**
     * Holds at most one receiver; the SDK callbacks read it at event time, so setting it after
     * initSDK still takes effect.
     */
    private OnIMSDKListener imsdkListener;
    // sdkAppID
    public static final int SDKAPPID = 0;
    /**
     * Static, so all callers share it; keyed by message type with one MsgInfo per type. Logout
     * leaves it as it is, and the next successful login clears and reloads it.
     */
    private static final Map<String, MsgInfo> msgInfoMap = new HashMap<>();
    /**
     * Private preference store named "im_notification_config" that holds the four notification
     * switches.
     */
    private KV kv;

    /**
     * Picks the app ID from the build flags: release builds and debug production builds use
     * SDKAPPID, and debug non-production builds take their own branch.
     */
    private int getImSdkAppId() {
        int imSdkAppId;
        if (AppConfig.isDebug) {
            if (AppConfig.isProductionEnvironment) {
                imSdkAppId = SDKAPPID;
            } else {
                imSdkAppId = 0;
            }
        } else {
            imSdkAppId = SDKAPPID;
        }
        return imSdkAppId;
    }

    /**
     * Lazily creates the singleton, so the first caller decides when construction happens.
     */
    public static TxImUtils getInstance() {
        if (instance == null) {
            instance = new TxImUtils();
        }
        return instance;
    }

    /**
     * Must come before initSDK and before any settings or login-state call; calling it again
     * replaces both helpers with new ones bound to the given context.
     */
    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
        loginHelp = new LoginHelp(applicationContext);
        kv = new KV(applicationContext, "im_notification_config", Context.MODE_PRIVATE);
    }

    /**
     * Starts the SDK with the stored context and a listener that logs each connection event and
     * forwards it. It then creates the notifier and the database manager, which login's success
     * path needs before it can query the database.
     */
    public void initSDK() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        //设置日志级别，以便更好地定位问题
        config.setLogLevel(4);
        DLog.d(TAG, "ImSdkAppId=" + getImSdkAppId());
        //初始化 SDK
        V2TIMManager.getInstance().initSDK(applicationContext, getImSdkAppId(), config,
                new V2TIMSDKListener() {
                    // Each forwarder checks imsdkListener on every event, so a null listener means
                    // the event is only logged.
                    @Override
                    public void onConnecting() {
                        DLog.d(TAG, "正在连接到腾讯云服务器");
                        if (imsdkListener != null) {
                            imsdkListener.onConnecting();
                        }
                    }

                    @Override
                    public void onConnectSuccess() {
                        DLog.d(TAG, "已经成功连接到腾讯云服务器");
                        if (imsdkListener != null) {
                            imsdkListener.onConnectSuccess();
                        }
                    }

                    @Override
                    public void onConnectFailed(int i, String s) {
                        DLog.d(TAG, "连接腾讯云服务器失败");
                        if (imsdkListener != null) {
                            imsdkListener.onConnectFailed(i, s);
                        }
                    }

                    @Override
                    public void onKickedOffline() {
                        DLog.d(TAG, "当前用户被踢下线");
                        if (imsdkListener != null) {
                            imsdkListener.onKickedOffline();
                        }
                    }

                    @Override
                    public void onUserSigExpired() {
                        DLog.d(TAG, "登录票据已经过期");
                        if (imsdkListener != null) {
                            imsdkListener.onUserSigExpired();
                        }
                    }

                    @Override
                    public void onSelfInfoUpdated(V2TIMUserFullInfo v2TIMUserFullInfo) {
                        DLog.d(TAG, "当前用户的资料发生了更新");
                        if (imsdkListener != null) {
                            imsdkListener.onSelfInfoUpdated(v2TIMUserFullInfo);
                        }
                    }
                });
        // The notifier is built after the SDK init call, so resetNotifier stays a no-op until
        // initSDK has run.
        imNotifier = new ImNotifier();
        imNotifier.init(applicationContext);
        //初始化数据库
        ImDbManager.initializeInstance(ImDbHelper.getInstance(applicationContext));
    }

    /**
     * Safe to call before initSDK, since it does nothing while the notifier is still null.
     */
    public void resetNotifier() {
        if (imNotifier != null) {
            imNotifier.reset();
        }
    }

    /**
     * Returns an empty list unless the SDK reports a logged-in status. Entries come in HashMap
     * order, not time order, and they are the same objects held in the map.
     */
    public ArrayList<MsgInfo> getMsgInfos() {
        ArrayList<MsgInfo> msgInfos = new ArrayList<>();
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            for (String msgType : msgInfoMap.keySet()) {
                if (msgInfoMap.get(msgType) != null) {
                    msgInfos.add(msgInfoMap.get(msgType));
                }
            }
        }
        return msgInfos;
    }

    /**
     * Drops the type from memory and from the database, so it won't come back on the next login
     * reload.
     */
    public void removeData(String msgType) {
        msgInfoMap.remove(msgType);
        ImDbUtil.deleteMsg(msgType);
    }

    /**
     * Sums unread counts over every type without checking login status, unlike getMsgInfos; for
     * example, types with 3 and 2 unread give 5.
     */
    public int getTotalUnRead() {
        int unReadCount = 0;
        for (String msgType : msgInfoMap.keySet()) {
            if (msgInfoMap.get(msgType) != null) {
                unReadCount += msgInfoMap.get(msgType).getUnReadCount();
            }
        }
        return unReadCount;
    }

    /**
     * Marks the type as read in memory only; nothing here writes the change to the database.
     */
    public void readMsg(String msgType) {
        if (msgInfoMap.get(msgType) != null) {
            msgInfoMap.get(msgType).readAll();
        }
    }

    public interface OnIMSDKListener {
        void onConnecting();

        void onConnectSuccess();

        void onConnectFailed(int code, String error);

        void onKickedOffline();

        void onUserSigExpired();

        void onSelfInfoUpdated(V2TIMUserFullInfo info);
    }

    /**
     * Acts only when the SDK status is not logged in. When already logged in or logging in, or
     * when the IM feature flag is off, it returns without ever calling the callback, so callers
     * must not wait on it in those cases.
     */
    public void automaticLogin(String userSig, V2TIMCallback callback) {
        DLog.d(TAG, "IM登录状态：" + V2TIMManager.getInstance().getLoginStatus());
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_UNLOGINED) {
            if (!AppConfig.isOpenTxIm) {
                return;
            }
            // An empty signature is reported with error 9527001 before the user ID is read.
            if (TextUtils.isEmpty(userSig)) {
                DLog.d(TAG, "消息服务器注册失败");
                if (callback != null) {
                    callback.onError(9527001, "消息服务器注册失败");
                }
                return;
            }
            DLog.d(TAG, "开始自动登录");
            // The user ID is the stored user name with "@" replaced by "_".
            String userID = getImUserID();
            // An empty user ID is reported with error 6226 and a prompt to log in again.
            if (TextUtils.isEmpty(getImUserID()) || TextUtils.isEmpty(userSig)) {
                DLog.d(TAG, "userID=" + userID);
                // Logs only whether a signature exists, never the signature itself.
                DLog.d(TAG, "userSig=" + (TextUtils.isEmpty(userSig) ? "" : "***"));
                if (callback != null) {
                    callback.onError(6226, "当前账号登录信息已经过期，请重新登录！");
                }
                return;
            }

            DLog.d(TAG, "开始自动登录中");

            login(userID, userSig, callback);

        } else {
            DLog.d(TAG, "已经登录，无需再次自动登录");
        }
    }

    /**
     * 登录
     */
    public void login(final String userID, String userSig, V2TIMCallback callback) {
        // On success the steps run in this order: delete stored messages not addressed to this
        // user, rebuild the map from the database, then register the message listener. Live
        // messages therefore merge into this account's data rather than the previous one's.
        V2TIMManager.getInstance().login(userID, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                //删除不是当前用户的消息数据库
                ImDbUtil.deleteMsgByNotTo(userID);
                // Clearing first stops message types from a previous account from lingering next
                // to the reloaded ones.
                msgInfoMap.clear();
                msgInfoMap.putAll(ImDbUtil.getMsgInfoMap(userID));//重新获取该账户的未读消息
                V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
    }

    /**
     * 退出
     */
    public void logout(V2TIMCallback callback) {
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            // Clearing the stored password makes isLogined return false from now on.
            loginHelp.putPassword("");
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            V2TIMManager.getInstance().logout(
                    new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            loginHelp.putPassword("");
                            V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            if (callback != null) {
                                callback.onError(i, s);
                            }
                        }
                    });
        }
    }

    /**
     * Uses the text of text elements and the bytes of custom elements, decoded with the platform
     * default charset; any other element type, empty content or JSON that can't be parsed returns
     * null. Type, sender, recipient, description and body come from the payload, while the sender
     * user ID and timestamp come from the SDK message.
     */
    public MsgInfo getMsgInfo(V2TIMMessage msg) {
        String customData = null;
        DLog.d(TAG, "消息类型：" + msg.getElemType());
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            customData = msg.getTextElem().getText();
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            byte[] data = msg.getCustomElem().getData();
            customData = new String(data);
        }
        if (TextUtils.isEmpty(customData)) {
            DLog.d(TAG, "消息为空");
            return null;
        }
        DLog.d(TAG, String.format("customData=%s", customData));

        ReceivedMsg receivedMsg = null;
        try {
            receivedMsg = JSON.parseObject(customData, ReceivedMsg.class);
        } catch (Exception e) {
            // A parse failure is printed and then handled as a null result below.
            e.printStackTrace();
        }
        if (receivedMsg == null) {
            return null;
        }
        MsgInfo newMsgInfo = new MsgInfo();
        newMsgInfo.setMsgType(receivedMsg.getMsgType());
        newMsgInfo.setFrom(receivedMsg.getFrom());
        newMsgInfo.setTo(receivedMsg.getTo());
        newMsgInfo.setMsgDes(receivedMsg.getDesc());
        newMsgInfo.setMessage(receivedMsg.getMessage());
        newMsgInfo.setFromUserId(msg.getUserID());
        newMsgInfo.setSendTimestamp(msg.getTimestamp());
        return newMsgInfo;
    }

    /**
     * Handles one incoming message: decode it, filter it, merge it into the map, save it, notify,
     * and post bus events. A null decode or a filtered type stops it before any state changes.
     */
    private void parseMsg(V2TIMMessage msg) {
        MsgInfo newMsgInfo = getMsgInfo(msg);
        if (newMsgInfo == null) {
            return;
        }

        if (isMsgFilter(newMsgInfo)) {
            return;
        }

        // An existing entry is updated in place, so any object already handed out by getMsgInfos
        // sees the change; a new type gets the new object itself.
        MsgInfo tempMsgInfo = msgInfoMap.get(newMsgInfo.getMsgType());
        //将新消息替换更新到 老消息列表的相应位置
        if (tempMsgInfo != null) {
            tempMsgInfo.updateNewMsg(newMsgInfo);
        } else {
            msgInfoMap.put(newMsgInfo.getMsgType(), newMsgInfo);
        }

        //数据库操作
        ImDbUtil.saveImMsg(newMsgInfo);
        //消息提示
        imNotifier.onNewMsg(newMsgInfo);

        // Runs last, so bus subscribers already see the updated map and database.
        postMessageByRxBus(newMsgInfo);
    }

    /**
     * Always posts the generic "new_im_msg" event first, then at most one type-specific event. The
     * type is matched case-insensitively but the event name is posted in the spelling shown; for
     * example, type "CALLA-301" posts "new_im_msg" and then "callA-301" with "true". Types not
     * listed here get only the generic event.
     */
    private void postMessageByRxBus(MsgInfo newMsgInfo) {
        DLog.d(TAG, "发送NEW_IM_MSG");
        RxBus.getInstance().post(new IMEvent("new_im_msg", ""));
        if ("callA-1".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-1", ""));
        } else if ("callA-5".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-5", ""));
        } else if ("callA-6".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-6", ""));
        } else if ("callA-3".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-3", ""));
        } else if ("callA-301".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            // Only the 301 and 302 events carry "true" as payload; every other type-specific event
            // carries an empty string.
            RxBus.getInstance().post(new IMEvent("callA-301", "true"));
        } else if ("callA-302".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-302", "true"));
        } else if ("callA-2".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-2", ""));
        } else if ("callA-201".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-201", ""));
        } else if ("callA-202".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-202", ""));
        } else if ("callA-8".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-8", ""));
        } else if ("callA-801".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-801", ""));
        } else if ("callA-802".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-802", ""));
        } else if ("callA-9".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-9", ""));
        } else if ("callA-7".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-7", ""));
        } else if ("callA-11".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-11", ""));
        } else if ("callA-1101".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-1101", ""));
        } else if ("callA-1102".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-1102", ""));
        } else if ("callA-13".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-13", ""));
        } else if ("callA-1301".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-1301", ""));
        } else if ("callA-1302".equalsIgnoreCase(newMsgInfo.getMsgType())) {
            RxBus.getInstance().post(new IMEvent("callA-1302", ""));
        }
    }

    /**
     * 判断消息是否可以选择性不处理
     *
     * @return boolean  返回值为true表示不处理
     */
    private boolean isMsgFilter(MsgInfo msgInfo) {
        // An empty type can't be merged by key, so it is always dropped. A dropped message is not
        // stored, notified or posted.
        if (TextUtils.isEmpty(msgInfo.getMsgType())) {
            return true;
        }
        // Type callA-8 is dropped while the complaint feature is turned off, and callA-9 below is
        // dropped while back-order handling is turned off.
        if (!DLHEnvironment.enableComplaint() && "callA-8".equalsIgnoreCase(msgInfo.getMsgType())) {
            return true;
        }
        if (!DLHEnvironment.enableBackOrderDispose() && "callA-9".equalsIgnoreCase(msgInfo.getMsgType())) {
            return true;
        }
        return false;
    }

    /**
     * Logs the sender fields and the payload of one-to-one text and custom messages; it does not
     * pass anything to parseMsg.
     */
    private V2TIMSimpleMsgListener v2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            super.onRecvC2CTextMessage(msgID, sender, text);
            DLog.d(TAG, "onRecvC2CTextMessage");
            DLog.d(TAG, String.format("UserID=%s,NickName=%s,FaceUrl=%s", sender.getUserID(), sender.getNickName(), sender.getFaceUrl()));
            DLog.d(TAG, String.format("text=%s", text));
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
            DLog.d(TAG, "onRecvC2CCustomMessage");
            DLog.d(TAG, String.format("UserID=%s,NickName=%s,FaceUrl=%s", sender.getUserID(), sender.getNickName(), sender.getFaceUrl()));
            String data = new String(customData);
            DLog.d(TAG, String.format("customData=%s", data));
        }

    };

    /**
     * Registered after a successful login and removed on logout; it is the only entry point into
     * parseMsg in this class.
     */
    private V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            super.onRecvNewMessage(msg);
            DLog.d(TAG, String.format("Sender=%s", msg.getSender()));
            DLog.d(TAG, String.format("UserID=%s", msg.getUserID()));
            DLog.d(TAG, String.format("Timestamp=%s", msg.getTimestamp()));
            // Any exception from parsing or storing is caught and logged, so it does not reach the
            // SDK callback.
            try {
                parseMsg(msg);
            } catch (Exception e) {
                DLog.e(TAG, "parseMsg", e);
            }
        }

        // Read receipts and revocations only call the base class, so a revoked message stays in
        // the map and the database.
        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            super.onRecvC2CReadReceipt(receiptList);
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            super.onRecvMessageRevoked(msgID);
        }
    };

    /**
     * 获取IM用户ID
     */
    public String getImUserID() {
        return loginHelp.getUserName().replace("@", "_");
    }

    /**
     * Checks the locally stored credentials, not the SDK login status, so it can be true while the
     * IM connection is logged out.
     */
    public boolean isLogined() {
        return !TextUtils.isEmpty(loginHelp.getUserName())
                && !TextUtils.isEmpty(loginHelp.getPassword());
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnIMSDKListener(OnIMSDKListener listener) {
        imsdkListener = listener;
    }

    /**
     * 获取IM消息提示设置
     */
    public boolean getSettingMsgNotification() {
        // Defaults to true when nothing has been stored yet.
        return kv.getBoolean("setting_msg_notification", true);
    }

    /**
     * Returns the result of commit, which tells whether the write reached storage.
     */
    public boolean setSettingMsgNotification(boolean valueNew) {
        kv.put("setting_msg_notification", valueNew);
        return kv.commit();
    }

    public boolean getSettingMsgSound() {
        // Returns false whenever the master switch is off, whatever is stored, but the stored
        // value is kept, so turning the master switch back on restores it.
        if (getSettingMsgNotification()) {
            return kv.getBoolean("setting_msg_sound", true);
        } else {
            return false;
        }
    }

    public boolean setSettingMsgSound(boolean valueNew) {
        kv.put("setting_msg_sound", valueNew);
        return kv.commit();
    }

    public boolean getSettingMsgVibrate() {
        // Gated by the master switch in the same way as sound, and also defaults to true.
        if (getSettingMsgNotification()) {
            return kv.getBoolean("setting_msg_vibrate", true);
        } else {
            return false;
        }
    }

    public boolean setSettingMsgVibrate(boolean valueNew) {
        kv.put("setting_msg_vibrate", valueNew);
        return kv.commit();
    }

    public boolean getSettingMsgSpeaker() {
        // Not gated by the master switch, unlike sound and vibrate.
        return kv.getBoolean("setting_msg_speaker", true);
    }

    public boolean setSettingMsgSpeaker(boolean valueNew) {
        kv.put("setting_msg_speaker", valueNew);
        return kv.commit();
    }
}
