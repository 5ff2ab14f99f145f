/*
 * Shared base for the delivery record pages: it loads one day's orders for the subclass's status
 * from the server, filters and sorts them by the activity's filter state, and lists them with each
 * order's goods details. The activity calls refreshData(), and the refresh layout's update
 * callback runs loadOrderData(). The HTTP result lands in tempList, filterRecords2 filters it into
 * recordsList, and then the adapter and count label are updated. Requests are kept in RxApiManager
 * under a key built from the status, so a new load or onPause cancels the one still in flight.
 * Status 10 also shows and sums heavy and empty counts.
 */
package com.syvorio.module_order.dispatchrecord;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.OnDisposeCallBack;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_order.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 配送记录子label布局
 */
public abstract class DispatchRecordBaseFragment extends BaseFragment {

    private final static String    TAG = "DispatchRecordBaseFragment";
    /**
     * Rows actually displayed; the adapter is bound to this list instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    private             List<OrderInfo>    recordsList = new ArrayList<OrderInfo>();
    /**
     * Raw server result before filtering; filterRecords2 rebuilds recordsList from it.
     */
    private             List<OrderInfo>    tempList = new ArrayList<OrderInfo>();
    private             CommonAdapter<OrderInfo>    orderInfoAdapter;
    private             TextView           count_tv,heavycount_tv,emptycount_tv;
    private             DispatchRecordActivity  drActivity;
    private             ListView           listview;
    private             RefreshLayout2     refreshlayout;
    /**
     * Order status this page queries, taken from getStatus() in initView; the values 10, 6, 7 and
     * 0 change the layout, the query fields or the filtering.
     */
    private             int                status     = 0;
    /**
     * Type label read from the fragment arguments under "arg"; it is shown in type_tv and passed
     * to the filter popup.
     */
    private             String             arg        = "";

    @Override
    public int setLayout() {
        return R.layout.fragment_dispatch_record_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The host must be DispatchRecordActivity; its public date, filter and receiver fields
        // drive every query and filter here.
        drActivity = (DispatchRecordActivity)getActivity();
        DLHEnvironment.getCurrentUserInfo(mContext);
        status = getStatus();
        count_tv = getRootView().findViewById(R.id.count_tv);
        TextView type_tv = getRootView().findViewById(R.id.type_tv);
        // Arguments must be present with an "arg" entry; the same string is stored and displayed.
        type_tv.setText(arg = getArguments().getString("arg"));

        LinearLayout bottle_count_ll = getRootView().findViewById(R.id.bottle_count_ll);
        if(status == 10){
            bottle_count_ll.setVisibility(View.VISIBLE);
        }

        heavycount_tv = getRootView().findViewById(R.id.heavycount_tv);
        emptycount_tv = getRootView().findViewById(R.id.emptycount_tv);

        listview = getRootView().findViewById(R.id.listview);
        orderInfoAdapter = new CommonAdapter<OrderInfo>(mContext, recordsList, R.layout.dispatch_record_layout_item) {
            @Override
            public void convert(ViewHolder helper, final OrderInfo info) {
                helper.setText(R.id.ordercode_tv, info.getOrderCode());
                // Status 10 rows show the sign time; other rows show the transaction time, both as
                // HH:mm.
                if(status == 10){
                    helper.setText(R.id.time_name_tv,getString(R.string.order_submission_time));
                    helper.setText(R.id.time_tv, DLHDateUtils.date2Str(info.getSignDt(), "HH:mm"));
                }else{
                    helper.setText(R.id.time_name_tv,getString(R.string.order_create_order_time));
                    helper.setText(R.id.time_tv, DLHDateUtils.date2Str(info.getTransactTime(), "HH:mm"));
                }

                if ((info.getPaymentMethod() & 2) > 0) {
                    helper.setVisibility(R.id.wechat_img, View.GONE);
                } else {
                    helper.setVisibility(R.id.wechat_img, View.GONE);
                }

                // Order flag 2 shows orderflag_img and, in the detail rows below, replaces the
                // price with the exchange text.
                if (2 == info.getOrderFlag()) {
                    helper.setVisibility(R.id.orderflag_img, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.orderflag_img, View.GONE);
                }
                if(status == 10){
                    helper.setVisibility(R.id.bottle_ll,View.VISIBLE);
                    helper.setText(R.id.heavy_tv,""+info.getNewChipCount());
                    helper.setText(R.id.empty_tv,""+info.getRecChipCount());
                }else{
                    helper.setVisibility(R.id.bottle_ll,View.GONE);
                }

                if (status == 6 || status == 7) { //调拨
                    helper.setVisibility(R.id.preownername_ll, View.VISIBLE);
                    helper.setText(R.id.pre_ownername_tv, info.getPreOwnerName());
                    helper.setText(R.id.ownername_tv, info.getOwnerName());
                } else {
                    helper.setVisibility(R.id.preownername_ll, View.GONE);
                }

                // Customer name followed by its code in blue parentheses, rendered as HTML, e.g.
                // name (C001).
                StringBuffer sb = new StringBuffer();
                sb.append(info.getCsmName());
                sb.append("<font color='#3b98fd' > (");
                sb.append(info.getCsmCode());
                sb.append(")</font>");
                helper.setText(R.id.csmname_tv, Html.fromHtml(sb.toString()));
                helper.setText(R.id.csmphone_tv, info.getCsmPhone());
                helper.setText(R.id.address_tv, info.getCsmAddress());

                if (!TextUtils.isEmpty(info.getRemark())) {
                    helper.setText(R.id.remark_tv, info.getRemark());
                    helper.setVisibility(R.id.remark_ll, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.remark_ll, View.GONE);
                }

                if (!TextUtils.isEmpty(info.getMarkDesc())) {
                    helper.setText(R.id.markDesc_tv, info.getMarkDesc());
                    helper.setVisibility(R.id.markDesc_ll, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.markDesc_ll, View.GONE);
                }
                // Each row builds a new adapter for its detail list; a null list hides the detail
                // area, and an empty list hides it too but still gets an adapter.
                List<OrderDetailInfo> detailList = info.getDetailList();
                LinearLayout detail_ll = helper.getView(R.id.detail_ll);
                if (detailList != null) {
                    if (detailList.size() > 0) {
                        detail_ll.setVisibility(View.VISIBLE);
                    } else {
                        detail_ll.setVisibility(View.GONE);
                    }
                    CommonAdapter<OrderDetailInfo> siminfo = new CommonAdapter<OrderDetailInfo>(mContext, detailList, R.layout.item_sign_records_item) {
                        @Override
                        public void convert(ViewHolder helper, OrderDetailInfo item) {
                            helper.setText(R.id.goods_tv, item.getGoodsName());
                            if (2 == info.getOrderFlag()) {
                                helper.setText(R.id.price_tv, getString(R.string.exchange_text));
                            } else {
                                helper.setText(R.id.price_tv, Utils.getScaleStr(item.getGprince(), 2));
                            }

                            // Pricing mode 2 shows net weight as the quantity; any other mode
                            // shows the item count.
                            if (item.getPricingMode() == 2) {
                                helper.setText(R.id.count_tv, "" + item.getNetWeight());
                            } else {
                                helper.setText(R.id.count_tv, "" + item.getGcount());
                            }
                            helper.setText(R.id.tacc_tv, Utils.getScaleStr(item.getAccReceivable(), 2));
                        }
                    };
                    ListScrollView listScrollView = helper.getView(R.id.detail_lsv);
                    listScrollView.setAdapter(siminfo);
                } else {
                    detail_ll.setVisibility(View.GONE);
                }
            }
        };
        listview.setAdapter(orderInfoAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(Utils.isFastDoubleClick()){
                    return;
                }
                // The position indexes recordsList directly because the adapter renders that list.
                onRecordItemClick(recordsList.get(position));
            }
        });

        refreshlayout = getRootView().findViewById(R.id.refreshlayout);
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                // A pull or programmatic refresh ends here and issues a new server query.
                loadOrderData();
            }
        });
    }

    public String getArg() {
        return arg;
    }

    /**
     * Package-private hook with an empty body; a subclass can override it to handle a tapped
     * order.
     */
    void onRecordItemClick(OrderInfo info) {

    }

    /**
     * Redraws the current rows, scrolls to the top, then resets and restarts the refresh layout,
     * whose update callback reloads from the server. Each view is null-checked because the
     * activity can call this before initView has run.
     */
    public void refreshData() {
        if (orderInfoAdapter != null) {
            orderInfoAdapter.notifyDataSetChanged();
        }

        if(listview != null){
            listview.setSelection(0);
        }

        if (refreshlayout != null) {
            refreshlayout.complete();
            refreshlayout.refresh();
        }
    }

    private void setCountBottles(int havCount, int empCount) {
        heavycount_tv.setText(""+havCount);
        emptycount_tv.setText(""+empCount);
    }

    /**
     * Appends to recordsList, so callers clear it first; an order is kept only if it passes the
     * payment, customer type and order flag filters, where a customer type or flag filter of 0
     * means no restriction.
     */
    private void filterRecords2(List<OrderInfo> tempList) {

        int empCount = 0,havCount = 0;
        for (OrderInfo info : tempList) {
            // The payment filter works on bit masks. With 1 or 16 the order must share that bit:
            // with filter 16, order 18 is kept since 18 & 16 = 16, and order 2 is dropped. With 2
            // the order needs bit 2 or bit 0x20, so order 0x21 is kept. Any other value does not
            // filter by payment.
            switch (drActivity.filtrateInfo.getPaymentMethod()) {
                case 1:
                case 16: {
                    if ((info.getPaymentMethod() & drActivity.filtrateInfo.getPaymentMethod()) == 0) {
                        continue;
                    }
                    break;
                }
                case 2: {
                    if ((info.getPaymentMethod() & 2) <= 0 && (info.getPaymentMethod() & 0x20) <= 0) {
                        continue;
                    }
                    break;
                }
            }

            if (drActivity.filtrateInfo.getCsmType() != 0 && info.getCsmType() != drActivity.filtrateInfo.getCsmType()) {
                continue;
            }

            if(drActivity.filtrateInfo.getOrderFlag() != 0 && info.getOrderFlag() !=  drActivity.filtrateInfo.getOrderFlag()){
                continue;
            }

            // Status 10 totals the two chip counts over kept orders only, e.g. new counts 3 and 2
            // give 5; status 0 drops orders whose order status is above 5, after the other
            // filters.
            if(status == 10){
                empCount = empCount + info.getRecChipCount();
                havCount = havCount + info.getNewChipCount();
            }else{
                if (status == 0 && info.getOrderStatus() > 5) {
                    continue;
                }
            }

            recordsList.add(info);
        }

        if(status == 10){
            setCountBottles(havCount,empCount);
        }

        if (recordsList.size() >= 0) {
            // Sort value 1 orders by ascending transaction time; any other value puts the newest
            // first, comparing by millisecond difference.
            Collections.sort(recordsList, new Comparator<OrderInfo>() {
                @Override
                public int compare(OrderInfo lhs, OrderInfo rhs) {
                    if (drActivity.filtrateInfo.getSort() == 1) { //按时间顺序，即开单顺序
                        return (int) (lhs.getTransactTime().getTime() - rhs.getTransactTime().getTime());
                    } else { //按时间倒叙
                        return (int) (rhs.getTransactTime().getTime() - lhs.getTransactTime().getTime());
                    }
                }
            });
        }
    }

    /**
     * Builds a query URL from the status, the activity's target user and the selected day in
     * milliseconds.
     */
    private String getUrlStr() {
        return ApiUrl.queryOrder(mContext, status, drActivity.targetUserId, (drActivity.date.getTime()));
    }

    private void loadOrderData() {
        // Status 7 pages call readMsg on the IM helper before each load.
        if (7 == status) {
            TxImUtils.getInstance().readMsg("callA-6");
        }

        // Without a network the spinner is stopped and no request is sent, so the current rows
        // stay as they are.
        if (!Utils.hasNetwork(mContext)) {
            drActivity.showToast(R.string.network_check_again_hint);
            refreshlayout.complete();
            return;
        }

        LoginUserInfo userInfo = DLHEnvironment.getCurrentUserInfo(mContext);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", status);
        jsonObject.put("userId", userInfo.getUserId());
        jsonObject.put("t", DLHDateUtils.getCurrentTime());

        // The selected day is sent as signDt for status 10 and as dt otherwise; only status 6 adds
        // the receiver chosen in the activity.
        if(status == 10){
            jsonObject.put("signDt", drActivity.date.getTime());
        }else{
            jsonObject.put("dt", drActivity.date.getTime());
        }

        if(status == 6){//查询可调拨的
            jsonObject.put("targetUserId", drActivity.targetUserId);
        }

        // Cancels any earlier request for this status before the new one is registered under the
        // same key at the end, so at most one query per status is tracked.
        RxApiManager.get().cancel("queryOrder_" + status, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                DLog.d(TAG, "cancel:queryOrder" + status);
                refreshlayout.complete();
            }
        });
        Disposable disposable = HttpUtils.post(mContext,ApiUrl.queryAllOrder(mContext), jsonObject.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String url) {
                // tempList is cleared before any check, so a server error or an empty result
                // throws while tempList is empty; the message is shown as a toast, and the list
                // below is rebuilt empty with a count of 0.
                try {
                    tempList.clear();
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    List<OrderInfo> orders = JSON.parseArray(rb.getData().toString(), OrderInfo.class);
                    if (orders == null || orders.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    tempList.addAll(orders);
                } catch (Exception e) {
                    drActivity.showToast(TextUtils.isEmpty(e.getMessage()) ? getString(R.string.order_get_order_failed_retry) : e.getMessage());
                }
                // Runs whether or not parsing failed; for status 10, filterRecords2 also updates
                // the totals, so an empty result shows 0 and 0.
                recordsList.clear();
                filterRecords2(tempList);
                orderInfoAdapter.notifyDataSetChanged();
                count_tv.setText("" + recordsList.size());
                refreshlayout.complete();
            }

            @Override
            public void failure(Throwable t) {
                // On failure both lists are emptied, the count is reset and, for status 10, the
                // totals too; then a toast is shown and the throwable is reported.
                tempList.clear();
                recordsList.clear();
                count_tv.setText("" + recordsList.size());
                if (status == 10) {
                    setCountBottles(0, 0);
                }
                orderInfoAdapter.notifyDataSetChanged();
                refreshlayout.complete();
                drActivity.showToast(getString(R.string.order_get_order_failed_retry));
                BugUtils.postCatchedException(t);
            }
        });
        RxApiManager.get().add("queryOrder_" + status, disposable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page cancels its in-flight query and stops the refresh indicator.
        RxApiManager.get().cancel("queryOrder_" + status, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                DLog.d(TAG, "cancel:queryOrder" + status);
                refreshlayout.complete();
            }
        });
    }

}
