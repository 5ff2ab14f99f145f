/*
 * Stand-in for SmartRefreshLayout 1.x (not served; 2.x lives in another package). See
 * SmartRefreshLayout for what the stand-in does.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /** Called when refreshing ends; returns how long (ms) to keep the header shown. */
    int onFinish(RefreshLayout layout);
}
