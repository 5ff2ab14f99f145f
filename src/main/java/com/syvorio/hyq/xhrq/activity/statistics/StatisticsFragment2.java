/*
 * Shows today's money, wechat and yj counts taken from the host MainActivity's todayStatistics,
 * and opens StatisticsActivity when the root layout is tapped. initView binds the views and the
 * activity, then onResume and onRefreshData copy the counts into the three text views.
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

public class StatisticsFragment2 extends BaseFragment {

    private MainActivity mainActivity;
    private TextView mMoneyCountTv;
    private TextView mWechatCountTv;
    private TextView mYjCountTv;


    @Override
    public int setLayout() {
        return R.layout.statistics_layout2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
        LinearLayout root_ll = getRootView().findViewById(R.id.root_ll);
        root_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the debounce window are dropped, so StatisticsActivity is
                // not opened twice.
                if (Utils.isFastDoubleClick()){
                    return;
                }
                mainActivity.goTo(StatisticsActivity.class);
            }
        });
        mMoneyCountTv = getRootView().findViewById(R.id.money_count_tv);
        mWechatCountTv = getRootView().findViewById(R.id.wechat_count_tv);
        mYjCountTv = getRootView().findViewById(R.id.yj_count_tv);
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Appending "" turns each count into a String, so the String overload of setText is used.
        mMoneyCountTv.setText(mainActivity.todayStatistics.money_count+"");
        mWechatCountTv.setText(mainActivity.todayStatistics.wechat_count+"");
        mYjCountTv.setText(mainActivity.todayStatistics.yj_count+"");
    }

    @Override
    public void onRefreshData(){
        // All three views are bound together in initView, so checking one is enough; a refresh
        // before initView is simply ignored.
        if (mMoneyCountTv != null) {
            mMoneyCountTv.setText(mainActivity.todayStatistics.money_count + "");
            mWechatCountTv.setText(mainActivity.todayStatistics.wechat_count + "");
            mYjCountTv.setText(mainActivity.todayStatistics.yj_count + "");
        }
    }
}
