package com.syvorio.module_base.retrofit;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber with success/failure callbacks. It disposes itself once the stream has ended, so
 * isDisposed() tells whether the request is still running.
 */
public abstract class ResourceSubscriberCallback<T> extends ResourceSubscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        onFailure(t);
        dispose();
    }

    @Override
    public void onComplete() {
        dispose();
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable t);
}
