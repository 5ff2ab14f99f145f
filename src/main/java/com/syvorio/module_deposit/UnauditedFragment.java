package com.syvorio.module_deposit;

import android.os.Handler;

/**
 * 未审核
 */
public class UnauditedFragment extends DepositBaseFragment {
    private final Handler handler = new Handler();

    /**
     * This tab lists deposits with status 1, unaudited.
     */
    @Override
    public int getStatus() {
        return DepositType.UNAUDITED;
    }

    /**
     * The first tab reloads whenever the page comes back, so a newly registered deposit shows
     * here. Posted so the refresh runs after onResume returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }
}
