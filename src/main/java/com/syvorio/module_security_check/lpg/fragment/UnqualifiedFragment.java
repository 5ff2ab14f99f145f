/*
 * Lists, page by page, the gas check bills the server returns for the logged-in user as checker
 * with checkStatus 3, and from each row lets the user start the check again or call the customer.
 * initView wires an adapter over dataList and sends both refresh and load-more to
 * querySecurityPlan. That query takes its page from the refresh layout, clears dataList on page 1
 * and appends on later pages, then shows the total and notifies the adapter. onResume reloads
 * through refreshData, and the request is stored in RxApiManager under one key so the next query
 * or releaseRefreshLayout can cancel it.
 */
package com.syvorio.module_security_check.lpg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.entity.Paging;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.OnDisposeCallBack;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.permissions.PhoneUtil;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.entity.GasCheckBillInfo;
import com.syvorio.module_security_check.lpg.SecurityCheck3Activity;
import com.syvorio.module_security_check.lpg.SecurityCheckTaskActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 待重新安检
 */
public class UnqualifiedFragment extends BaseSecurityTaskFragment {
    /**
     * Cached in initView; used both to open the re-check screen through goTo and to dial from the
     * call dialog.
     */
    private SecurityCheckTaskActivity activity;
    private ListView listview;
    private CommonAdapter<GasCheckBillInfo> adapter;
    private RefreshLayout2 refreshlayout;
    /**
     * Holds the server's total for the query, which is set on page 1 only.
     */
    private TextView count_tv;
    /**
     * The same list object backs the adapter, so query results reach the screen by mutating it and
     * then calling notifyDataSetChanged.
     */
    private final List<GasCheckBillInfo> dataList = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Throws ClassCastException if the host is not a SecurityCheckTaskActivity.
        activity = (SecurityCheckTaskActivity) getActivity();

        count_tv = getRootView().findViewById(R.id.count_tv);
        TextView type_tv = getRootView().findViewById(R.id.type_tv);
        // getArguments() returns null if no arguments were set, and the getString call would then
        // throw a NullPointerException.
        type_tv.setText(getArguments().getString("arg"));

        listview = getRootView().findViewById(R.id.listview);
        setListViewDivider(listview);
        // The shared task-item layout also serves other task kinds; for these bills the due time,
        // urge count, status, read, refused and transfer controls are hidden.
        adapter = new CommonAdapter<GasCheckBillInfo>(mContext, dataList, R.layout.item_security_check_task) {
            @Override
            public void convert(ViewHolder helper, final GasCheckBillInfo info) {
                // The row's code field shows the bill's check id converted to text.
                helper.setText(R.id.planCode_tv, String.valueOf(info.getCheckId()));
                helper.setText(R.id.createtime_tv, DLHDateUtils.date2Str(info.getCreateTime(), "MM/dd HH:mm"));
                helper.setText(R.id.csmname_tv, String.format("%s (%s)", info.getCsmName(), info.getCsmCode()));
                helper.setText(R.id.csmPhone_tv, StringUtil.isEmpty(info.getCsmPhone(), ""));
                helper.setText(R.id.contactaddress_tv, info.getCsmAddress());

                helper.setVisibility(R.id.duetime_LL, View.GONE);
                helper.setVisibility(R.id.urgeCount_ll, View.GONE);
                helper.setVisibility(R.id.rstatus_tv, View.GONE);

                helper.setVisibility(R.id.bottom_btn_ll, View.VISIBLE);
                helper.setVisibility(R.id.read_btn, View.GONE);
                helper.setVisibility(R.id.refused_btn, View.INVISIBLE);
                // INVISIBLE keeps the space of the refused and transfer buttons, so the re-check
                // button stays in its usual position.
                helper.setVisibility(R.id.transferred_btn, View.INVISIBLE);

                Button dispose_btn = (Button) helper.getView(R.id.dispose_btn);
                dispose_btn.setText("重新安检");
                dispose_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops a tap that comes too soon after the previous one; both row
                        // handlers use this guard.
                        if (Utils.isFastDoubleClick()) return;

                        Intent intent = new Intent(mContext, SecurityCheck3Activity.class);
                        // The bill travels as JSON under the key GasCheckBillInfo, and the screen
                        // is opened through the host activity's goTo, not by the fragment itself.
                        intent.putExtra("GasCheckBillInfo", JSON.toJSONString(info));
                        activity.goTo(intent);
                    }
                });

                helper.getView(R.id.csm_info_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) return;
                        call(info);
                    }
                });
            }

        };
        listview.setAdapter(adapter);

        refreshlayout = getRootView().findViewById(R.id.refreshlayout);
        // Both gestures call the same query; the page index kept by the refresh layout tells the
        // response handler whether to replace the list or append to it.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                querySecurityPlan();
            }
        });
        refreshlayout.setOnLoadMoreDataCallback(new RefreshLayout2.OnLoadMoreDataCallback() {
            @Override
            public void onLoadMoreData() {
                querySecurityPlan();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasStarted is inherited from the base fragment; once set, each resume, such as returning
        // from the re-check screen, triggers a fresh load.
        if (hasStarted) refreshData();
    }

    @Override
    public void refreshData() {
        // Posting defers the work to the handler's next message; the null checks cover a call
        // before initView. complete() comes before refresh() so the layout is reset first, and the
        // list scrolls back to the top.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) adapter.notifyDataSetChanged();
                if (listview != null) listview.setSelection(0);
                if (refreshlayout != null) {
                    refreshlayout.complete();
                    refreshlayout.refresh();
                }
            }
        });
    }

    private void querySecurityPlan() {
        // Without a network, the spinner stops, a hint is shown and no request is made.
        if (!Utils.hasNetwork(mContext)) {
            refreshlayout.complete();
            ToastUtils.show(R.string.network_check_again_hint);
            return;
        }
        // 取消此单接口的网络请求任务
        RxApiManager.get().cancel("querySecurityPlan", new OnDisposeCallBack() {
            @Override
            public void onDispose() {

            }
        });
        final JSONObject jsonParams = new JSONObject();
        jsonParams.put("checkChannel", 1);  //查询渠道
        jsonParams.put("checkStatus", 3);  //查询检查状态 不合格需要重新安检
        // The logged-in user is the checker filter; pageIndex and pageSize come from the refresh
        // layout.
        jsonParams.put("checkUserId", loginUserInfo.getUserId());
        jsonParams.put("pageIndex", refreshlayout.getPageIndex());
        jsonParams.put("pageSize", refreshlayout.getPageSize());

        Disposable disposable = HttpUtils.post(getContext(),
                ApiUrl.query2GasCheckBill(getContext()),
                jsonParams.toJSONString(),
                new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        try {
                            // A server-side error skips the list update; the catch below shows
                            // its message, and the count, list and spinner still refresh.
                            if (rb.isHasErrors()) {
                                if (TextUtils.isEmpty(rb.getMessage()))
                                    rb.setMessage(getString(R.string.query_failed_try_again));
                                throw new Exception(rb.getMessage());
                            }

                            // A null getData() throws a NullPointerException here, which the catch
                            // below reports with the generic failure toast.
                            String dataStr = rb.getData().toString();
                            Paging pan = JSON.parseObject(dataStr, Paging.class);
                            // Page 1 resets the total and empties the list; later pages keep both.
                            // For example, with a total of 15 and a page size of 10, page 1 gives
                            // 10 rows and a count of 15, and page 2 adds the last 5.
                            if (refreshlayout.getPageIndex() == 1) {
                                refreshlayout.setTotal(pan.getTotal());
                                dataList.clear();
                            }
                            refreshlayout.checkRefreshMode();

                            List<GasCheckBillInfo> tempList = JSON.parseArray(pan.getRows(), GasCheckBillInfo.class);
                            // The sentinel message marks an empty page; the catch shows no toast
                            // for it. On page 1 the list was already cleared, so no results means
                            // an empty list.
                            if (tempList == null || tempList.size() == 0)
                                throw new Exception("无数据");

                            dataList.addAll(tempList);
                        } catch (Exception e) {
                            // The null check keeps a null rb from reaching isHasErrors; a server
                            // error shows its own message, and other failures except the sentinel
                            // show the generic text.
                            if (rb != null && rb.isHasErrors())
                                ToastUtils.show(rb.getMessage());
                            else if (!"无数据".equals(e.getMessage()))
                                ToastUtils.show(getString(R.string.query_failed_try_again));
                        }

                        // Reached after both the try and catch paths, so the list and spinner
                        // update even when the response was rejected or empty.
                        count_tv.setText(String.valueOf(refreshlayout.getTotal()));
                        adapter.notifyDataSetChanged();
                        refreshlayout.complete();

                    }

                    @Override
                    public void failure(Throwable t) {
                        // A transport error leaves the list and count untouched.
                        refreshlayout.complete();
                        ToastUtils.show(getString(R.string.query_failed_try_again));
                    }
                });
        // Registering the disposable lets the next query and releaseRefreshLayout cancel this
        // request by key.
        RxApiManager.get().add("querySecurityPlan", disposable);
    }

    @Override
    public void releaseRefreshLayout() {
        // Stops the spinner and cancels the pending query, without a dispose callback.
        if (refreshlayout != null) refreshlayout.complete();
        RxApiManager.get().cancel("querySecurityPlan");
    }


    private void call(final GasCheckBillInfo info) {
        // Does nothing when the bill has no customer phone number.
        if (StringUtil.isEmpty(info.getCsmPhone())) return;
        String phoneText = getString(R.string.yqdj_custome_phone);
        String phoneCode = info.getCsmPhone();
        String addressText = getString(R.string.yqdj_custome_address);
        String addressName = info.getCsmAddress();
        MessageBox messageBox = new MessageBox(mContext);
        messageBox.setOnPreButtonClickListener(mContext.getString(R.string.phone_call_text), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox m, View v) {
                PhoneUtil.callPhone(activity, info.getCsmPhone());
            }
        });
        messageBox.setOnLastButtonClickListener(mContext.getString(R.string.cancel), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox m, View v) {
                m.cancel();
            }
        });

        // The message joins the phone line and the address line with a <br/> tag; the call button
        // dials through the cached host activity, and cancel only closes the dialog.
        messageBox.show(MessageBox.MessageType.What, mContext.getString(R.string.do_you_want_text), phoneText + phoneCode + "<br/>" + addressText + addressName);
    }
}
