/*
 * Stand-in for SmartRefreshLayout 1.x (not served; 2.x lives in another package). See
 * SmartRefreshLayout for what the stand-in does.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colours (resource ids) for the header and footer: background, then text. */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
