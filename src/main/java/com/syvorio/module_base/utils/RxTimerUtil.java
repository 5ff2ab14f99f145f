/*
 * Runs an RxJava one-shot timer or a repeating interval whose ticks arrive on the Android main
 * thread and go to an optional OnRxNextCallback. The constructors register the object as a
 * lifecycle observer of the given activity or fragment, and ON_DESTROY disposes the running
 * subscription. Only one Disposable is held: each timer or interval call stores its own
 * subscription there, so cancel and ON_DESTROY reach only the one started last.
 */
package com.syvorio.module_base.utils;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.utils.log.DLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtil implements LifecycleEventObserver {
    private static final String TAG = "RxTimerUtil";

    private Context mContext;

    public RxTimerUtil(BaseActivity mActivity) {
        this.mContext = mActivity.mContext;
        // This registration ends the timer with the host's lifecycle without any call from the
        // host.
        mActivity.getLifecycle().addObserver(this);
    }

    public RxTimerUtil(BaseFragment mFragment) {
        this.mContext = mFragment.mContext;
        mFragment.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_DESTROY:
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                break;
            default:
                break;
        }
    }

    private Disposable mDisposable;
    /**
     * Read at every tick, so it can be set or swapped while a timer runs; with a null callback,
     * ticks are dropped.
     */
    private OnRxNextCallback callback = null;

    public interface OnRxNextCallback {
        public void doNext(long number);
    }

    public void setOnRxNextCallback(OnRxNextCallback callback) {
        this.callback = callback;
    }

    /**
     * milliseconds毫秒后执行next操作
     *
     * @param milliseconds
     */
    public void timer(long milliseconds) {
        // Observable.timer emits a single 0 after the delay and completes, so doNext receives 0
        // once and onComplete then disposes.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (RxTimerUtil.this.callback != null)
                            RxTimerUtil.this.callback.doNext(number);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }

    /**
     * 每隔milliseconds毫秒执行next操作
     *
     * @param milliseconds
     */
    public void interval(long milliseconds) {
        DLog.d(TAG, "====启动Rx定时器======");
        // Emits 0, 1, 2, … with the first value after one full period; it does not complete by
        // itself, so it runs until cancel or ON_DESTROY.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        DLog.d(TAG, "====onNext======");
                        if (RxTimerUtil.this.callback != null)
                            RxTimerUtil.this.callback.doNext(number);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 取消计时器
     */
    public void cancel() {
        // The null and isDisposed checks make a second call, or a call before any start, do
        // nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            DLog.d(TAG, "====Rx定时器取消======");
        }
    }
}
