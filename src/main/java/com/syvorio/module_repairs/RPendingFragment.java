/*
 * Tab for repairs awaiting handling (status CHECKED) that reloads its list on each resume and
 * routes three row actions. Refuse and transfer open shared screens with mode 3 and the repair
 * code, while processing opens RepairsDispose_Page with the whole RepairInfo serialized to JSON
 * under the extra "RepairInfo".
 */
package com.syvorio.module_repairs;

import android.content.Intent;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.entity.RepairInfo;
import com.syvorio.module_base.ui.RefuseActivity;
import com.syvorio.module_base.ui.TransferredActivity;

/**
 * Package: com.syvorio.module_repairs
 */
public class RPendingFragment extends RepairsBaseFragment {
    /**
     * Created on the main thread, so posting to it defers refreshData until onResume and the
     * current main-loop message have finished.
     */
    private final Handler handler = new Handler();

    @Override
    public int getStatus() {
        return RepairType.CHECKED;
    }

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

    @Override
    protected void refusedBtn(RepairInfo info) {
        RefuseActivity.StartActivity(mContext, 3, info.getRepairCode());
    }

    @Override
    protected void transferredBtn(RepairInfo info) {
        TransferredActivity.StartActivity(mContext, 3, info.getRepairCode());
    }

    @Override
    protected void processBtn(RepairInfo info) {
        Intent intent = new Intent(mContext, RepairsDispose_Page.class);
        intent.putExtra("RepairInfo", JSON.toJSONString(info));
        startActivity(intent);
    }
}
