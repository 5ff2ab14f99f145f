package com.syvorio.module_base.retrofit;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Keeps running requests by key so a screen can cancel its earlier request before sending the
 * next one, or all of them when it closes.
 */
public class RxApiManager implements RxActionManager {

    private static RxApiManager instance;

    private final Map<String, Disposable> map = new HashMap<>();

    public static synchronized RxApiManager get() {
        if (instance == null) {
            instance = new RxApiManager();
        }
        return instance;
    }

    private RxApiManager() {
    }

    @Override
    public synchronized void add(String key, Disposable disposable) {
        map.put(key, disposable);
    }

    @Override
    public synchronized void remove(String key) {
        map.remove(key);
    }

    @Override
    public void cancel(String key) {
        cancel(key, null);
    }

    /**
     * Disposes the request kept under key, if any; the callback runs only when that request was
     * still live.
     */
    public void cancel(String key, OnDisposeCallBack callBack) {
        Disposable disposable;
        synchronized (this) {
            disposable = map.remove(key);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            if (callBack != null) {
                callBack.onDispose();
            }
        }
    }

    @Override
    public void cancelAll() {
        Map<String, Disposable> all;
        synchronized (this) {
            all = new HashMap<>(map);
            map.clear();
        }
        for (Disposable disposable : all.values()) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
