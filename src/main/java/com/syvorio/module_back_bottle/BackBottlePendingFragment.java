package com.syvorio.module_back_bottle;

import android.content.Intent;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.entity.GivebackInfo;
import com.syvorio.module_base.ui.RefuseActivity;
import com.syvorio.module_base.ui.TransferredActivity;

/**
 * 待处理的退瓶单
 */
public class BackBottlePendingFragment extends BackBottleBaseFragment {
    private final Handler handler = new Handler();

    @Override
    public int getStatus() {
        return BackBottleType.CHECKED;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the refresh runs after this onResume pass has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    @Override
    void refusedBtn(GivebackInfo info) {
        RefuseActivity.StartActivity(mContext, RefuseActivity.BACK_BOTTLE, info.getBackCode());
    }

    @Override
    void transferredBtn(GivebackInfo info) {
        TransferredActivity.StartActivity(mContext, TransferredActivity.BACK_BOTTLE, info.getBackCode());
    }

    @Override
    void processBtn(GivebackInfo info) {
        Intent intent = new Intent(mContext, SelectDepositActivity.class);
        // SelectDepositActivity reads the order from the "givebackinfo" extra.
        intent.putExtra("givebackinfo", JSON.toJSONString(info));
        startActivity(intent);
    }
}
