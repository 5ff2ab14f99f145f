/*
 * Stand-in for SmartRefreshLayout 1.x (not served; 2.x lives in another package). See
 * SmartRefreshLayout for what the stand-in does.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}
