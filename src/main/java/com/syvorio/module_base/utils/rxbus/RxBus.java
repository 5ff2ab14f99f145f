package com.syvorio.module_base.utils.rxbus;

import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.log.DLog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus. Anything may be posted from any thread; subscribers made with
 * doSubscribe receive the IMEvents among them on the main thread. Subscriptions are kept under
 * a key (usually the activity or service) so that unSubscribe(key) releases all of them.
 */
public class RxBus {
    private static final String TAG = "RxBus";

    private static volatile RxBus instance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public Disposable doSubscribe(Consumer<IMEvent> onNext) {
        return bus.ofType(IMEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        DLog.e(TAG, "event subscriber failed", throwable);
                    }
                });
    }

    public void addSubscription(Object key, Disposable disposable) {
        synchronized (subscriptions) {
            CompositeDisposable composite = subscriptions.get(key);
            if (composite == null) {
                composite = new CompositeDisposable();
                subscriptions.put(key, composite);
            }
            composite.add(disposable);
        }
    }

    public void unSubscribe(Object key) {
        CompositeDisposable composite;
        synchronized (subscriptions) {
            composite = subscriptions.remove(key);
        }
        if (composite != null) {
            composite.dispose();
        }
    }
}
