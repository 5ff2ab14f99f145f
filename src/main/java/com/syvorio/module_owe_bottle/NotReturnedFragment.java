package com.syvorio.module_owe_bottle;

import android.os.Handler;

/**
 * Supplies status 1 (owed, not yet returned) to OweBottleBaseFragment. As the first tab it
 * reloads whenever the page comes back, so registered and returned records show at once.
 */
public class NotReturnedFragment extends OweBottleBaseFragment {
    private final Handler handler = new Handler();

    @Override
    public int getStatus() {
        return OweBottleType.NOT_RETURNED;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the refresh runs after onResume returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }
}
