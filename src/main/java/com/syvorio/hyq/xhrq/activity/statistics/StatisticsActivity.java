/*
 * Shows one day's order totals for the logged-in user: amounts and counts per payment group (cash,
 * WeChat or card, and "yj"), plus the order, heavy and empty counts. onCreate sets the day to now
 * and calls changeDateRefresh, which shows the date and starts the refresh layout. The layout's
 * update callback runs loadOrderData, which posts the query and passes the parsed orders to
 * getTodayStatistics to fill the views. Picking a date in the dialog repeats this path, and a date
 * after the end of today is refused with a toast.
 */
package com.syvorio.hyq.xhrq.activity.statistics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.scrollpicker.DateScrollPickerDialog;
import com.syvorio.module_order.entity.TodayStatistics;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatisticsActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private TextView mDataTv, mMoneyTv, mWechatTv, mYjTv, mOrderCountTv, mHeavyCountTv, mEmptyCountTv, mMoneyCountTv, mWechatCountTv, mYjCountTv;
    private RefreshLayout2 refreshlayout;
    /**
     * The selected day. It is sent as signDt in the request and is also used to filter the
     * returned orders by year, month and day.
     */
    private Date date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        setWindowBackground();
        mContext = this;
        date = DLHDateUtils.nowDateTime();
        initView();
        // initView has to run first, because changeDateRefresh writes to mDataTv and
        // refreshlayout.
        changeDateRefresh(date);
    }

    private void initView() {
        TopBar mTopbar = findViewById(R.id.topbar);
        mTopbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        mDataTv = findViewById(R.id.data_tv);
        LinearLayout mDataLv = findViewById(R.id.data_lv);
        mDataLv.setOnClickListener(this);
        mMoneyTv = findViewById(R.id.money_tv);
        mWechatTv = findViewById(R.id.wechat_tv);
        mYjTv = findViewById(R.id.yj_tv);
        mOrderCountTv = findViewById(R.id.orderCount_tv);
        mHeavyCountTv = findViewById(R.id.heavyCount_tv);
        mEmptyCountTv = findViewById(R.id.emptyCount_tv);
        mMoneyCountTv = findViewById(R.id.money_count_tv);
        mWechatCountTv = findViewById(R.id.wechat_count_tv);
        mYjCountTv = findViewById(R.id.yj_count_tv);
        refreshlayout = findViewById(R.id.refreshlayout);
        // Every refresh, whether pulled by the user or started by changeDateRefresh, loads its
        // data through this callback.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                loadOrderData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.data_lv:
                DateScrollPickerDialog dateDialog = new DateScrollPickerDialog(getContext());
                dateDialog.initDate(date);
                dateDialog.setOnSelectDateListener(new DateScrollPickerDialog.OnSelectDateListener() {
                    @Override
                    public void OnSelect(Date _date) {
                        // The comparison is made against the end of today, so any time today is
                        // accepted. A date from tomorrow onwards only produces the toast and
                        // leaves the current figures in place.
                        if (_date.after(DLHDateUtils.getEndDate(DLHDateUtils.nowDateTime()))) {
                            showToast(DLHDateUtils.date2YMD(_date) + "还没开始！");
                        } else {
                            changeDateRefresh(_date);
                        }
                    }
                });
                dateDialog.show();
                break;
        }
    }

    private void changeDateRefresh(Date _date) {
        date = _date;
        mDataTv.setText(DLHDateUtils.date2Str(_date, "yyyy年MM月dd日"));
        // The load is started through the layout rather than by calling loadOrderData directly;
        // the callback set in initView leads to loadOrderData.
        refreshlayout.refresh();
    }

    private void loadOrderData() {
        if (!Utils.hasNetwork(mContext)) {
            // complete() stops the refresh indicator; the previously shown figures are kept.
            refreshlayout.complete();
            showToast(R.string.network_check_again_hint);
            return;
        }
        LoginUserInfo info = DLHEnvironment.getCurrentUserInfo(mContext);
        JSONObject jsonObject = new JSONObject();
        // The body carries status 10, the user id, the chosen day as milliseconds in signDt, and
        // the current time in t.
        jsonObject.put("status", 10);
        jsonObject.put("userId", info.getUserId());//当前用户ID
        jsonObject.put("signDt", date.getTime());//搜索日期
        jsonObject.put("t", DLHDateUtils.getCurrentTime());
        // Cancels any request still registered as "queryOrder" before starting a new one; the new
        // disposable is then stored under the same key, so only the latest query can update the
        // views.
        RxApiManager.get().cancel("queryOrder");
        Disposable disposable = HttpUtils.post(mContext, ApiUrl.queryAllOrder(mContext), jsonObject.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    // Both an error result and an empty list end in the catch, which resets every
                    // figure to zero through getTodayStatistics(null) and shows the message. The
                    // refresh layout is completed in both cases.
                    if (rb.isHasErrors()) throw new Exception(rb.getMessage());
                    // rb.getData() is converted to a string and parsed as a JSON array of
                    // OrderInfo.
                    List<OrderInfo> orderList = JSON.parseArray(rb.getData().toString(), OrderInfo.class);
                    if (orderList == null || orderList.size() == 0) {
                        getTodayStatistics(null);
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    getTodayStatistics(orderList);
                } catch (Exception e) {
                    getTodayStatistics(null);
                    showToast(e.getMessage());
                }
                refreshlayout.complete();
            }

            @Override
            public void failure(Throwable t) {
                // On a transport failure the figures keep their previous values; the failure is
                // only reported and the indicator stopped.
                refreshlayout.complete();
                BugUtils.postCatchedException(t);
            }
        });
        RxApiManager.get().add("queryOrder", disposable);
    }

    private void getTodayStatistics(List<OrderInfo> orderList) {
        TodayStatistics todayStatistics = new TodayStatistics();
        // A null list fills every view from a freshly created TodayStatistics without reading any
        // orders.
        if (orderList == null) {
            mMoneyTv.setText(Utils.getScaleStr(todayStatistics.money, 2));
            mWechatTv.setText(Utils.getScaleStr(todayStatistics.wechat, 2));
            mYjTv.setText(Utils.getScaleStr(todayStatistics.yj, 2));
            mOrderCountTv.setText("" + todayStatistics.orderCount);
            mHeavyCountTv.setText("" + todayStatistics.heavyCount);
            mEmptyCountTv.setText("" + todayStatistics.emptyCount);
            mMoneyCountTv.setText(""+todayStatistics.money_count);
            mWechatCountTv.setText(""+todayStatistics.wechat_count);
            mYjCountTv.setText(""+todayStatistics.yj_count);
            return;
        }

        List<OrderInfo> orderListSignDt = new ArrayList<>();
        orderListSignDt.clear();
        // Orders whose signDt falls on a different calendar day from date are dropped before
        // anything is summed.
        for (OrderInfo info : orderList) {
            if (DLHDateUtils.getYMD(info.getSignDt()).equals(DLHDateUtils.getYMD(date))) {
                orderListSignDt.add(info);
            }
        }
        todayStatistics.orderCount = orderListSignDt.size();
        // Empty and heavy counts add up over every kept order. The payment bits are then tested in
        // the order 1, 16, then 2 or 32, and the first match takes the amount. For example,
        // paymentMethod 17 (1+16) counts only as cash and 34 (2+32) counts as WeChat. A value such
        // as 4 counts towards the orders and chips but adds to no money group.
        for (int i = 0; i < todayStatistics.orderCount; i++) {
            OrderInfo info = orderListSignDt.get(i);
            todayStatistics.emptyCount += info.getRecChipCount();
            todayStatistics.heavyCount += info.getNewChipCount();
            if ((info.getPaymentMethod() & 1) > 0) {//现金
                todayStatistics.money = todayStatistics.money.add(info.getTaccReceivable());
                todayStatistics.money_count += info.getNewChipCount();
            } else if ((info.getPaymentMethod() & 16) > 0) {//预结
                todayStatistics.yj = todayStatistics.yj.add(info.getTaccReceivable());
                todayStatistics.yj_count += info.getNewChipCount();
            } else if ((info.getPaymentMethod() & 2) > 0 || (info.getPaymentMethod() & 32) > 0) {//微信或刷卡
                todayStatistics.wechat = todayStatistics.wechat.add(info.getTaccReceivable());
                todayStatistics.wechat_count += info.getNewChipCount();
            }
        }

        // Amounts are shown with two decimal places.
        mMoneyTv.setText(Utils.getScaleStr(todayStatistics.money, 2));
        mWechatTv.setText(Utils.getScaleStr(todayStatistics.wechat, 2));
        mYjTv.setText(Utils.getScaleStr(todayStatistics.yj, 2));
        mOrderCountTv.setText("" + todayStatistics.orderCount);
        mHeavyCountTv.setText("" + todayStatistics.heavyCount);
        mEmptyCountTv.setText("" + todayStatistics.emptyCount);

        mMoneyCountTv.setText(""+todayStatistics.money_count);
        mWechatCountTv.setText(""+todayStatistics.wechat_count);
        mYjCountTv.setText(""+todayStatistics.yj_count);
    }
}
