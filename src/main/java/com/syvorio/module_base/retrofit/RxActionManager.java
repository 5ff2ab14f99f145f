/*
 * Contract for tracking request Disposables by URL, so one or all can be cancelled.
 */
package com.syvorio.module_base.retrofit;

import io.reactivex.disposables.Disposable;

interface RxActionManager {

    void add(String url, Disposable disposable);

    void remove(String url);

    void cancel(String url);

    void cancelAll();
}
