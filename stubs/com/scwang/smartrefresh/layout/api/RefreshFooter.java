/*
 * Stand-in for SmartRefreshLayout 1.x (not served; 2.x lives in another package). See
 * SmartRefreshLayout for what the stand-in does.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A view shown below the content while it is pulled up or loading more. */
public interface RefreshFooter {
    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /** Called when loading ends; returns how long (ms) to keep the footer shown. */
    int onFinish(RefreshLayout layout);
}
