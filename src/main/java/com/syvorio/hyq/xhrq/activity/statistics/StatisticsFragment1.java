/*
 * Shows today's order, heavy and empty counts taken from the host MainActivity's todayStatistics,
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

public class StatisticsFragment1 extends BaseFragment {

    private MainActivity mainActivity;
    private TextView mOrderCountTv;
    private TextView mHeavyCountTv;
    private TextView mEmptyCountTv;


    @Override
    public int setLayout() {
        return R.layout.statistics_layout1;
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
        mOrderCountTv = getRootView().findViewById(R.id.orderCount_tv);
        mHeavyCountTv = getRootView().findViewById(R.id.heavyCount_tv);
        mEmptyCountTv = getRootView().findViewById(R.id.emptyCount_tv);
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Appending "" turns each count into a String, so the String overload of setText is used.
        mOrderCountTv.setText(mainActivity.todayStatistics.orderCount+"");
        mHeavyCountTv.setText(mainActivity.todayStatistics.heavyCount+"");
        mEmptyCountTv.setText(mainActivity.todayStatistics.emptyCount+"");
    }

    @Override
    public void onRefreshData(){
        // All three views are bound together in initView, so checking one is enough; a refresh
        // before initView is simply ignored.
        if (mOrderCountTv != null) {
            mOrderCountTv.setText(mainActivity.todayStatistics.orderCount + "");
            mHeavyCountTv.setText(mainActivity.todayStatistics.heavyCount + "");
            mEmptyCountTv.setText(mainActivity.todayStatistics.emptyCount + "");
        }
    }
}
