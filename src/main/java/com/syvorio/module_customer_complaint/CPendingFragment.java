/*
 * Pending-complaint tab. It reports status 1, so the shared list shows read, transfer and process
 * buttons. It reloads its data every time it resumes, and it routes the transfer and process
 * buttons to their own screens.
 */
package com.syvorio.module_customer_complaint;

import android.content.Intent;
import android.os.Handler;

import com.syvorio.module_base.ui.TransferredActivity;
import com.syvorio.module_customer_complaint.entity.ComplainInfo;

public class CPendingFragment extends ComplaintBaseFragment {


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private final Handler handler = new Handler();

    @Override
    public int getStatus() {
        // Status 1 makes the base class show the action buttons and clear the shared pending count
        // before each query.
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the reload to a later message, after the resume work has finished;
        // refreshData still returns early if the view is not yet built.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    /**
     * 转单
     */
    @Override
    protected void transferredBtn(ComplainInfo info) {
        // The complaint id is sent as a string, with 4 as the first argument to the transfer
        // screen.
        TransferredActivity.StartActivity(mContext,4,info.getComplainId()+"");
    }

    /**
     * 处理投诉
     */
    @Override
    protected void processBtn(ComplainInfo info) {
        Intent intent = new Intent(getActivity(), ProcessAct.class);
        // The process screen receives the id as an extra under the key "complainId".
        intent.putExtra("complainId", info.getComplainId());
        startAct(intent);
    }
}
