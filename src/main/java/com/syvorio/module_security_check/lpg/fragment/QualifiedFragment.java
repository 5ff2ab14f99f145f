/*
 * Shows a paged, pull-to-refresh list of gas check bills for the logged-in employee, filtered to
 * one check channel and status, and lets the user open a bill's details or call its customer.
 * initView builds an adapter over dataList and points both the refresh and load-more callbacks at
 * querySecurityPlan. querySecurityPlan posts the paging parameters, clears the list on page 1,
 * appends each returned page, then updates the count label and stops the refresh indicator.
 * refreshData (run on resume once hasStarted is set) scrolls to the top and restarts the refresh.
 * releaseRefreshLayout cancels the in-flight request that querySecurityPlan registers under the
 * tag "querySecurityPlan".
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
import com.syvorio.module_security_check.lpg.QualifiedSecurityCheckActivity;
import com.syvorio.module_security_check.lpg.SecurityCheckTaskActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class QualifiedFragment extends BaseSecurityTaskFragment {

    /**
     * The adapter is built over this same list, so it is only cleared and appended in place, each
     * time followed by notifyDataSetChanged, and never reassigned.
     */
    private final List<GasCheckBillInfo> dataList = new ArrayList<>();
    private RefreshLayout2 refreshlayout;
    private ListView listview;
    private CommonAdapter<GasCheckBillInfo> adapter;
    private TextView count_tv;
    /**
     * Set in initView by casting the host activity, so hosting this fragment in any other activity
     * throws ClassCastException. call uses it as the context for dialing.
     */
    private SecurityCheckTaskActivity activity;

    @Override
    public int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = (SecurityCheckTaskActivity) getActivity();
        count_tv = getRootView().findViewById(R.id.count_tv);
        TextView type_tv = getRootView().findViewById(R.id.type_tv);
        // A missing arguments bundle throws NullPointerException here. A bundle without "arg" only
        // leaves the label empty.
        type_tv.setText(getArguments().getString("arg"));
        listview = getRootView().findViewById(R.id.listview);
        setListViewDivider(listview);
        // convert runs for each row the list binds, and it sets every toggled view's visibility on
        // each call, so a reused row view never keeps another row's state.
        adapter = new CommonAdapter<GasCheckBillInfo>(mContext, dataList, R.layout.item_security_check_task) {
            @Override
            public void convert(ViewHolder helper, GasCheckBillInfo info) {
                //计划编码
                helper.setText(R.id.planCode_tv, String.valueOf(info.getCheckId()));
                // Formats as month/day hour:minute, for example "03/07 14:05".
                helper.setText(R.id.createtime_tv, DLHDateUtils.date2Str(info.getCreateTime(), "MM/dd HH:mm"));

                // Builds "name (code)", for example "Wang (C1001)".
                helper.setText(R.id.csmname_tv, String.format("%s (%s)", info.getCsmName(), info.getCsmCode()));
                //用户电话
                helper.setText(R.id.csmPhone_tv, StringUtil.isEmpty(info.getCsmPhone(), ""));
                helper.setText(R.id.contactaddress_tv, info.getCsmAddress());

                helper.setVisibility(R.id.duetime_LL, View.GONE);
                helper.setVisibility(R.id.urgeCount_ll, View.GONE);
                helper.setVisibility(R.id.rstatus_tv, View.GONE);
                helper.setVisibility(R.id.bottom_btn_ll, View.VISIBLE);

                helper.setVisibility(R.id.read_btn, View.GONE);
                // INVISIBLE rather than GONE keeps these buttons' space, so the dispose button
                // stays in the same place in every row.
                helper.setVisibility(R.id.refused_btn, View.INVISIBLE);
                helper.setVisibility(R.id.transferred_btn, View.INVISIBLE);
                Button dispose_btn = (Button) helper.getView(R.id.dispose_btn);
                dispose_btn.setText("查看详情");
                dispose_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops rapid repeat taps so one tap opens only one detail screen.
                        if (Utils.isFastDoubleClick()) return;
                        Intent intent = new Intent(QualifiedFragment.this.getContext(), QualifiedSecurityCheckActivity.class);
                        // Sends the whole bill as a JSON string. The detail activity must read it
                        // back under this exact key.
                        intent.putExtra("GasCheckBillInfo", JSON.toJSONString(info));
                        startAct(intent);
                    }
                });

                helper.getView(R.id.csm_info_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) return;
                        // The customer block opens the call dialog. call does nothing when the
                        // bill has no phone number.
                        call(info);
                    }
                });

            }
        };
        listview.setAdapter(adapter);

        refreshlayout = getRootView().findViewById(R.id.refreshlayout);
        // Refresh and load-more both call the same query. The refresh layout's page index, not the
        // callback, decides whether the list is replaced or extended.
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
        // Reloads only once hasStarted is set, so a resume before that point does not start a
        // query.
        if (hasStarted) {
            refreshData();
        }
    }

    @Override
    public void refreshData() {
        // Posted through the handler so the list and refresh-layout calls run as one queued step.
        // complete() is called before refresh() so any running indicator is ended first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (listview != null) {
                    listview.setSelection(0);
                }
                if (refreshlayout != null) {
                    refreshlayout.complete();
                    refreshlayout.refresh();
                }
            }
        });
    }

    private void querySecurityPlan() {
        // Without network, the indicator still has to be completed, or it would keep spinning with
        // no request pending.
        if (!Utils.hasNetwork(mContext)) {
            refreshlayout.complete();
            ToastUtils.show(R.string.network_check_again_hint);
            return;
        }
        // Cancels any earlier request under the same tag, so two overlapping pulls cannot both
        // append rows. The new disposable is registered under this tag at the end.
        RxApiManager.get().cancel("querySecurityPlan", new OnDisposeCallBack() {
            @Override
            public void onDispose() {

            }
        });

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("checkChannel", 1);
        jsonParams.put("checkStatus", 2);//已合格状态
        jsonParams.put("checkUserId", loginUserInfo.getUserId());//员工id
        // The page index and page size come from the refresh layout, which tracks them across
        // refresh and load-more.
        jsonParams.put("pageIndex", refreshlayout.getPageIndex());
        jsonParams.put("pageSize", refreshlayout.getPageSize());

        Disposable disposable = HttpUtils.post(getContext(), ApiUrl.query2GasCheckBill(getContext()), jsonParams.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean result, String json) {
                try {
                    // Error results are rethrown into the single catch below, with an empty
                    // message replaced by the generic query-failed text.
                    if (result.isHasErrors()) {
                        if (TextUtils.isEmpty(result.getMessage())) {
                            result.setMessage(getString(R.string.query_failed_try_again));
                        }
                        throw new Exception(result.getMessage());
                    }

                    String dataStr = result.getData().toString();
                    Paging paging = JSON.parseObject(dataStr, Paging.class);
                    // Page 1 means a fresh load. The server total is stored and the old rows are
                    // dropped. Later pages only append.
                    if (refreshlayout.getPageIndex() == 1) {
                        refreshlayout.setTotal(paging.getTotal());
                        dataList.clear();
                    }
                    // Runs before the empty-page check, so the refresh mode is updated even when a
                    // page comes back empty.
                    refreshlayout.checkRefreshMode();
                    List<GasCheckBillInfo> tempList = JSON.parseArray(paging.getRows(), GasCheckBillInfo.class);
                    // An empty page throws the "无数据" marker, which the catch recognizes so that it
                    // shows no error toast.
                    if (tempList == null || tempList.size() == 0) {
                        throw new Exception("无数据");
                    }
                    dataList.addAll(tempList);

                } catch (Exception e) {
                    if (result.isHasErrors()) ToastUtils.show(result.getMessage());
                    else if (!"无数据".equals(e.getMessage())) ToastUtils.show(getString(R.string.query_failed_try_again));
                }
                // Runs after both the success and error paths. The label shows the server total,
                // not dataList.size().
                count_tv.setText(String.valueOf(refreshlayout.getTotal()));
                adapter.notifyDataSetChanged();
                refreshlayout.complete();
            }

            @Override
            public void failure(Throwable t) {
                // On transport failure the list is left as it was, and only the indicator is
                // stopped.
                refreshlayout.complete();
                ToastUtils.show(getString(R.string.query_failed_try_again));
            }
        });
        RxApiManager.get().add("querySecurityPlan", disposable);
    }

    @Override
    public void releaseRefreshLayout() {
        if (refreshlayout != null) {
            refreshlayout.complete();
        }
        // Cancels the tagged request so a late response cannot update this fragment's views.
        RxApiManager.get().cancel("querySecurityPlan");
    }

    private void call(GasCheckBillInfo info) {

        // Without a phone number no dialog is shown.
        if (StringUtil.isEmpty(info.getCsmPhone())) return;
        String phoneLabel = getString(R.string.yqdj_custome_phone);
        String csmPhone = info.getCsmPhone();
        String addressLabel = getString(R.string.yqdj_custome_address);
        String csmAddress = info.getCsmAddress();
        MessageBox messageBox = new MessageBox(mContext);
        messageBox.setOnPreButtonClickListener(mContext.getString(R.string.phone_call_text), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                // Dials the customer's number through PhoneUtil, using the host activity as
                // context.
                PhoneUtil.callPhone(activity, info.getCsmPhone());
            }
        });
        messageBox.setOnLastButtonClickListener(mContext.getString(R.string.cancel), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                box.cancel();
            }
        });
        // The phone and address lines are joined with a "<br/>" tag.
        messageBox.show(MessageBox.MessageType.What, mContext.getString(R.string.do_you_want_text), phoneLabel + csmPhone + "<br/>" + addressLabel + csmAddress);

    }

}
