/*
 * Stand-in for SmartRefreshLayout 1.x (not served; 2.x lives in another package). See
 * SmartRefreshLayout for what the stand-in does.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
