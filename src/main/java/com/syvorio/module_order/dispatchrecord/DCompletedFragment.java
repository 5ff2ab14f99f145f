/*
 * Lists signed-for orders (status 10), reloads on every resume and opens a tapped order as JSON in
 * the detail page.
 */
package com.syvorio.module_order.dispatchrecord;

import android.content.Intent;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.entity.OrderInfo;

//已签收
public class DCompletedFragment extends DispatchRecordBaseFragment {
    private final Handler handler=new Handler();
    @Override
    public int getStatus() {
        return 10;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the handler's queue runs the refresh after onResume returns instead of inside
        // it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    @Override
    protected void onRecordItemClick(OrderInfo info) {
        Intent intent = new Intent(mContext,RecordShorthandActivity.class);
        intent.putExtra("OrderInfo",JSON.toJSONString(info));
        startAct(intent);
    }

}
