package com.syvorio.module_base.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Main-thread handler whose queue holds the posted runnables only weakly, so a pending message
 * does not keep a view (and its activity) alive. The owner keeps its runnables referenced.
 */
public class WeakHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Runnable, WeakRunnable> wrappers = new WeakHashMap<>();

    public boolean post(Runnable r) {
        return handler.post(wrap(r));
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        WeakRunnable wrapper;
        synchronized (wrappers) {
            wrapper = wrappers.get(r);
        }
        if (wrapper != null) {
            handler.removeCallbacks(wrapper);
        }
    }

    private WeakRunnable wrap(Runnable r) {
        synchronized (wrappers) {
            WeakRunnable wrapper = wrappers.get(r);
            if (wrapper == null) {
                wrapper = new WeakRunnable(r);
                wrappers.put(r, wrapper);
            }
            return wrapper;
        }
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> target;

        WeakRunnable(Runnable target) {
            this.target = new WeakReference<>(target);
        }

        @Override
        public void run() {
            Runnable r = target.get();
            if (r != null) {
                r.run();
            }
        }
    }
}
