package com.syvorio.module_security_check.lpg.fragment;

import android.os.Handler;
import android.os.Looper;

import com.syvorio.module_base.base.BaseFragment;

/**
 * A task tab of SecurityCheckTaskActivity. The activity calls refreshData when the tab is
 * selected; releaseRefreshLayout stops the tab's spinner and query when the page is paused.
 */
public abstract class BaseSecurityTaskFragment extends BaseFragment {

    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reloads the list from its first page.
     */
    public abstract void refreshData();

    public void releaseRefreshLayout() {
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseRefreshLayout();
    }
}
