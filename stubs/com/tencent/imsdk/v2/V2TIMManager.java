/*
 * Stand-in for the Tencent IM SDK (imsdk-plus is not served; the served 5.x ships a native library
 * and needs the vendor server). An in-process IM hub: every V2TIMManager is one client of this
 * process - getInstance() is the app's, and a test or back-office plays other users with
 * new V2TIMManager(). A client logs in with any user ID and a non-empty sig (a second login of the
 * same user kicks the first off). Sent one-to-one messages are kept in a local store per user (so
 * history survives logout and re-login in this process) and delivered to the advanced listeners of
 * every client logged in as the receiver. Callbacks and deliveries run on the main thread.
 * Error codes: 6013 not initialised, 6014 not logged in, 6017 invalid parameter.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_UNLOGINED = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final List<V2TIMManager> ONLINE = new CopyOnWriteArrayList<>();
    /** owner -> peer -> messages, oldest first. */
    private static final Map<String, Map<String, List<V2TIMMessage>>> STORE = new HashMap<>();
    private static long sequence;

    final Handler main = new Handler(Looper.getMainLooper());
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private volatile boolean initialised;
    private V2TIMSDKListener sdkListener;
    private volatile String loginUser;

    public V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** The message manager of the app's client. */
    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        initialised = true;
        sdkListener = listener;
        if (listener != null) {
            main.post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    public void login(final String userID, String userSig, final V2TIMCallback callback) {
        if (!initialised) {
            fail(callback, 6013, "sdk not init");
            return;
        }
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(callback, 6017, "invalid userID or userSig");
            return;
        }
        for (V2TIMManager other : ONLINE) {
            if (other != this && userID.equals(other.loginUser)) {
                other.kickOff();
            }
        }
        loginUser = userID;
        if (!ONLINE.contains(this)) {
            ONLINE.add(this);
        }
        main.post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public void logout(final V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, 6014, "not logged in");
            return;
        }
        loginUser = null;
        ONLINE.remove(this);
        main.post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    private void kickOff() {
        loginUser = null;
        ONLINE.remove(this);
        final V2TIMSDKListener listener = sdkListener;
        if (listener != null) {
            main.post(listener::onKickedOffline);
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_UNLOGINED;
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(text, null, userID, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(null, customData, userID, callback);
    }

    private String send(String text, byte[] custom, String receiver, final V2TIMValueCallback<V2TIMMessage> callback) {
        final String sender = loginUser;
        if (sender == null) {
            failValue(callback, 6014, "not logged in");
            return null;
        }
        if (receiver == null || receiver.isEmpty() || (text == null && custom == null)) {
            failValue(callback, 6017, "invalid receiver or content");
            return null;
        }
        final V2TIMMessage mine;
        final V2TIMMessage theirs;
        synchronized (STORE) {
            long seq = ++sequence;
            long now = System.currentTimeMillis() / 1000;
            String msgID = sender + "-" + seq;
            mine = new V2TIMMessage(seq, msgID, sender, receiver, now, text, custom);
            theirs = new V2TIMMessage(seq, msgID, sender, sender, now, text, custom);
            conversation(sender, receiver).add(mine);
            conversation(receiver, sender).add(theirs);
        }
        for (V2TIMManager client : ONLINE) {
            if (receiver.equals(client.loginUser)) {
                client.messageManager.deliver(theirs);
            }
        }
        main.post(() -> {
            if (callback != null) {
                callback.onSuccess(mine);
            }
        });
        return mine.getMsgID();
    }

    /** Must be called with STORE locked. */
    static List<V2TIMMessage> conversation(String owner, String peer) {
        Map<String, List<V2TIMMessage>> peers = STORE.get(owner);
        if (peers == null) {
            peers = new HashMap<>();
            STORE.put(owner, peers);
        }
        List<V2TIMMessage> list = peers.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            peers.put(peer, list);
        }
        return list;
    }

    static Object storeLock() {
        return STORE;
    }

    void fail(final V2TIMCallback callback, final int code, final String desc) {
        main.post(() -> {
            if (callback != null) {
                callback.onError(code, desc);
            }
        });
    }

    <T> void failValue(final V2TIMValueCallback<T> callback, final int code, final String desc) {
        main.post(() -> {
            if (callback != null) {
                callback.onError(code, desc);
            }
        });
    }
}
