/*
 * A card that shows the host MainActivity's todayStatistics money, WeChat and yj amounts to two
 * decimals, and opens StatisticsActivity when tapped. It loads no data of its own: onResume and
 * onRefreshData copy whatever the shared todayStatistics object holds at that moment.
 */
package com.syvorio.hyq.xhrq.activity.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.MainActivity;
import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.utils.Utils;

public class StatisticsFragment0 extends BaseFragment {
    private TextView mMoneyTv, mWechatTv, mYjTv;
    private MainActivity mainActivity;

    @Override
    public int setLayout() {
        return R.layout.statistics_layout0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast means this fragment can only be hosted by MainActivity; both the click handler
        // and the display read from it.
        mainActivity = (MainActivity) getActivity();
        LinearLayout root_ll = getRootView().findViewById(R.id.root_ll);
        root_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                mainActivity.goTo(StatisticsActivity.class);
            }
        });
        mMoneyTv = getRootView().findViewById(R.id.money_tv);
        mWechatTv = getRootView().findViewById(R.id.wechat_tv);
        mYjTv = getRootView().findViewById(R.id.yj_tv);
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMoneyTv.setText(Utils.getScaleStr(mainActivity.todayStatistics.money, 2));
        mWechatTv.setText(Utils.getScaleStr(mainActivity.todayStatistics.wechat, 2));
        mYjTv.setText(Utils.getScaleStr(mainActivity.todayStatistics.yj, 2));
    }

    @Override
    public void onRefreshData() {
        // The null check covers a refresh that arrives before initView has bound the views; in
        // that case nothing is written.
        if (mMoneyTv != null) {
            mMoneyTv.setText(Utils.getScaleStr(mainActivity.todayStatistics.money, 2));
            mWechatTv.setText(Utils.getScaleStr(mainActivity.todayStatistics.wechat, 2));
            mYjTv.setText(Utils.getScaleStr(mainActivity.todayStatistics.yj, 2));
        }
    }
}
