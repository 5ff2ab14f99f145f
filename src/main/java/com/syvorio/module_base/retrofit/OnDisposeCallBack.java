package com.syvorio.module_base.retrofit;

/**
 * Told when RxApiManager.cancel actually disposed a request that was still running.
 */
public interface OnDisposeCallBack {
    void onDispose();
}
