/*
 * Lists pending refund orders for the current user as auditor, paged through a RefreshLayout2.
 * onResume and a foreground "callA-9" IM event trigger a refresh. A refresh or a load-more calls
 * getBackOrderData, which posts a query and fills backOrderInfoList; the adapter then renders the
 * list. Each row can confirm the refund, which posts a confirmation and then refreshes, or open
 * ReallocateActi with the order as JSON. After each fetch the total goes to count_tv and to
 * BackOrderCache.backOrderInfosCount.
 */
package com.syvorio.module_back_order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_back_bottle.R;
import com.syvorio.module_back_order.entity.BackOrderInfo;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.Paging;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 收瓶退单
 */

public class BackOrderAct extends BaseActivity {

    private static final String TAG = "BackOrderAct";
    /**
     * Set in onCreate. Both network methods read its user id, so they rely on onCreate having run
     * first.
     */
    private LoginUserInfo userInfo;
    /**
     * Shared with the adapter by reference. It is only changed inside the query callback, and
     * notifyDataSetChanged always follows.
     */
    private final List<BackOrderInfo> backOrderInfoList = new ArrayList<>();
    private CommonAdapter<BackOrderInfo> adapter;
    private ListView listview;
    private RefreshLayout2 refreshlayout;
    private TextView count_tv;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_order);

        setWindowBackground();
        //获取用户信息
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }

        });


        count_tv = findViewById(R.id.count_tv);

        TextView typeTv = findViewById(R.id.type_tv);
        listview = findViewById(R.id.listview);

        adapter = new CommonAdapter<BackOrderInfo>(getContext(), backOrderInfoList, R.layout.item_backorder_layout) {
            @Override
            public void convert(ViewHolder helper, final BackOrderInfo info) {
                helper.setText(R.id.ordercode_tv, info.getOrderCode());
                // The list time uses a short month/day form; the apply time below includes the
                // year.
                helper.setText(R.id.createtime_tv, DLHDateUtils.date2Str(info.getTransactTime(), "MM/dd HH:mm"));
                // Builds HTML that shows the customer name followed by the code in parentheses
                // inside a colored font tag. For example, name A and code 001 render as "A (001)"
                // with the "(001)" part colored.
                StringBuffer csmname_sb = new StringBuffer();
                csmname_sb.append(info.getCsmName());
                csmname_sb.append("<font color='#3b98fd' > (");
                csmname_sb.append(info.getCsmCode());
                csmname_sb.append(")</font>");
                helper.setText(R.id.csmName_tv, Html.fromHtml(csmname_sb.toString()));
                helper.setText(R.id.contactPhone_tv, info.getContactPhone());
                helper.setText(R.id.csmAddress_tv, info.getCsmAddress());
                helper.setText(R.id.ownerOrgName_tv, info.getOwnerOrgName());
                helper.setText(R.id.ownerName_tv, info.getOwnerName());
                helper.setText(R.id.applyTime_tv, DLHDateUtils.date2Str(info.getApplyTime(), "yyyy-MM-dd HH:mm"));
                // Both branches set the text because rows are recycled. Clearing it stops an
                // earlier row's remark from showing under a hidden label.
                if (!TextUtils.isEmpty(info.getRemark())) {
                    helper.setText(R.id.remark_tv, info.getRemark());
                    helper.setVisibility(R.id.remark_ll, View.VISIBLE);
                } else {
                    helper.setText(R.id.remark_tv, "");
                    helper.setVisibility(R.id.remark_ll, View.GONE);
                }

                // Listeners are set again on every convert, so a recycled row always acts on the
                // info it currently shows.
                helper.getView(R.id.back_order_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 防止重复点击
                        if (Utils.isFastDoubleClick())
                            return;

                        confirmBackOrder(info);
                    }
                });

                helper.getView(R.id.reallocate_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 防止重复点击
                        if (Utils.isFastDoubleClick())
                            return;

                        Intent intent = new Intent(BackOrderAct.this.getContext(), ReallocateActi.class);
                        // The whole order goes over as a JSON string under the key
                        // "BackOrderInfo".
                        intent.putExtra("BackOrderInfo", JSON.toJSONString(info));
                        goTo(intent);
                    }
                });

            }

        };

        listview.setAdapter(adapter);

        refreshlayout = (RefreshLayout2) findViewById(R.id.refreshlayout);
        // Refresh and load-more share one loader. The page index kept by refreshlayout decides
        // whether the result replaces or extends the list.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                getBackOrderData();
            }

        });
        refreshlayout.setOnLoadMoreDataCallback(new RefreshLayout2.OnLoadMoreDataCallback() {
            @Override
            public void onLoadMoreData() {
                getBackOrderData();
            }

        });
    }


    @Override
    protected void onDoSubscribe(IMEvent imEvent) {
        // Events that arrive while another screen is in front are dropped.
        if (!Utils.isForeground(getContext(), BackOrderAct.class.getName()))
            return;

        if (imEvent.getFunName().equalsIgnoreCase("callA-9")) {
            refreshlayout.refresh();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // View.post runs the outer runnable on the UI thread once the view can handle messages.
        // The handler then defers the refresh by one more pass of the message loop.
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.refresh();
                    }
                });
            }
        });
    }


    /**
     * 获取收瓶退单
     */
    private void getBackOrderData() {
        // Runs on every fetch, even when the network check below then stops it.
        TxImUtils.getInstance().readMsg("callA-9");
        // Without a network, the spinner stops and the current list and count stay as they are.
        if (!Utils.hasNetwork(getContext())) {
            refreshlayout.complete();
            showToast(R.string.network_check_again_hint);
            return;
        }

        // Page size and index come from refreshlayout, so the same body serves both the first page
        // and later pages.
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("auditorId", userInfo.getUserId());
        jsonParams.put("refundStatus", 1);
        jsonParams.put("pageSize", refreshlayout.getPageSize());
        jsonParams.put("pageIndex", refreshlayout.getPageIndex());


        String urlPath = ApiUrl.queryUserOrderRefund(getContext());
        Disposable disposable = HttpUtils.post(getContext(), urlPath, jsonParams.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    // A server error or an empty page jumps to the catch, which shows a message for
                    // all but the empty page. The list keeps whatever it already held, and the tail
                    // below still runs.
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }

                    Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);

                    BackOrderCache.backOrderInfosCount = 0;

                    // On page 1 the total is replaced and the list cleared, so a refresh replaces
                    // the rows. Pages 2 and later append; for example, with a page size of 10,
                    // page 2 adds rows 11 to 20.
                    if (refreshlayout.getPageIndex() == 1) {
                        refreshlayout.setTotal(pan.getTotal());
                        backOrderInfoList.clear();
                    }

                    refreshlayout.checkRefreshMode();

                    List<BackOrderInfo> boList = JSON.parseArray(pan.getRows(), BackOrderInfo.class);

                    // An empty page, such as a load-more past the last row, throws with the
                    // no-data text, which the catch recognizes and does not show.
                    if (boList == null || boList.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }

                    backOrderInfoList.addAll(boList);

                } catch (Exception ex) {
                    // The message can be null. The fallback text then takes its place, and the
                    // equals check still works because it is called on the resource string.
                    String msg = ex.getMessage();
                    if (!getString(R.string.no_data_text).equals(msg)) {
                        showToast(TextUtils.isEmpty(msg) ? getString(R.string.back_order_get_back_order_apply_failure_retry) : msg);
                    }
                    DLog.d(TAG, msg);
                }

                // Runs after both a normal parse and a caught error, so the adapter and count
                // always reflect the current list and total.
                adapter.notifyDataSetChanged();
                BackOrderCache.backOrderInfosCount = refreshlayout.getTotal();
                count_tv.setText(String.valueOf(refreshlayout.getTotal()));

                refreshlayout.complete();
            }

            @Override
            public void failure(Throwable t) {
                // A transport failure leaves the list, the count and the cached total untouched.
                refreshlayout.complete();
                showToast(getString(R.string.back_order_get_back_order_apply_failure_retry));
                BugUtils.postCatchedException(t);
                DLog.d(TAG, t.getMessage());
            }

        });

        // Stored under a fixed key so that onDestroy can cancel the request in flight by the same
        // key.
        RxApiManager.get().add("queryUserOrderRefund", disposable);
    }

    @Override
    public void onDestroy() {
        RxApiManager.get().cancel("queryUserOrderRefund");
        super.onDestroy();
    }

    private void confirmBackOrder(BackOrderInfo info) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("auditorId", userInfo.getUserId());
        jsonParams.put("orderCode", info.getOrderCode());
        String urlPath = ApiUrl.confirmUserOrderRefund(getContext());
        // This overload takes a progress hint. Its return value is not stored, so onDestroy does
        // not cancel this request.
        HttpUtils.post(getContext(), urlPath, jsonParams.toJSONString(), getString(R.string.submit_hint), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                if (rb.isHasErrors()) {
                    // The server's message is appended directly after the failure prefix.
                    showToast(getString(R.string.back_order_confirm_failure) + rb.getMessage());
                    return;
                }

                showToast(getString(R.string.submitted_successfully_text));

                // Reloads the list from the server after a successful confirmation.
                refreshlayout.refresh();
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.back_order_confirm_failure_retry));
                BugUtils.postCatchedException(t);
            }

        });
    }
}
