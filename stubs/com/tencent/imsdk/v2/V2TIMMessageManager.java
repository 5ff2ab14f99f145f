/*
 * Stand-in for the Tencent IM SDK's message manager (vendor SDK, not served); see V2TIMManager.
 * History pages come newest first, starting just below lastMsg (or at the newest message).
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final V2TIMManager client;
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager client) {
        this.client = client;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    void deliver(final V2TIMMessage msg) {
        client.main.post(() -> {
            for (V2TIMAdvancedMsgListener l : listeners) {
                l.onRecvNewMessage(msg);
            }
        });
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String owner = client.getLoginUser();
        if (owner == null) {
            client.failValue(callback, 6014, "not logged in");
            return;
        }
        final List<V2TIMMessage> page = new ArrayList<>();
        synchronized (V2TIMManager.storeLock()) {
            List<V2TIMMessage> all = V2TIMManager.conversation(owner, userID);
            for (int i = all.size() - 1; i >= 0 && page.size() < count; i--) {
                V2TIMMessage m = all.get(i);
                if (lastMsg == null || m.seq < lastMsg.seq) {
                    page.add(m);
                }
            }
        }
        client.main.post(() -> {
            if (callback != null) {
                callback.onSuccess(page);
            }
        });
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage msg, final V2TIMCallback callback) {
        String owner = client.getLoginUser();
        if (owner == null) {
            client.fail(callback, 6014, "not logged in");
            return;
        }
        if (msg == null) {
            client.fail(callback, 6017, "invalid message");
            return;
        }
        synchronized (V2TIMManager.storeLock()) {
            V2TIMManager.conversation(owner, msg.getUserID()).remove(msg);
        }
        client.main.post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }
}
