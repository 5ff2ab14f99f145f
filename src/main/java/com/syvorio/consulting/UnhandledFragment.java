/*
 * Unhandled tab: lists advisories with status UNHANDLE, opens the processing form for a row and
 * hands transfers to TransferredActivity.
 */
package com.syvorio.consulting;

import android.content.Intent;
import android.os.Handler;

import com.syvorio.module_base.ui.TransferredActivity;

public class UnhandledFragment extends ConsultingBaseFragment {

    private final Handler handler = new Handler();

    @Override
    public int getStatus() {
        return AdvisoryRepairStatus.UNHANDLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload is posted rather than run inline, so it happens after onResume returns. This
        // also refreshes the list when the user comes back from the processing form.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    @Override
    protected void processBtn(OrderAdvisoryInfo item) {
        // ProcessConsultActivity closes itself without this extra.
        Intent intent = new Intent(getActivity(), ProcessConsultActivity.class);
        intent.putExtra("advisoryCode", item.getAdvisoryCode());
        startAct(intent);
    }

    @Override
    void transferredBtn(OrderAdvisoryInfo item) {
        TransferredActivity.StartActivity(mContext, 5, item.getAdvisoryCode());
    }

}
