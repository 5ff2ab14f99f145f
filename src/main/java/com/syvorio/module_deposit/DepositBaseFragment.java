/*
 * Shows one status tab of deposit slips as a list with a count label, loaded from the queryDeposit
 * endpoint. Subclasses pick the status through getStatus(), which initView stores in rstatus. That
 * value is sent as the query filter, used as the cancel key and passed to the details screen.
 * Pull-to-refresh runs getDepositRecord, whose callback rewrites the shared dataList, the count
 * label and the adapter. The host must be a DepositActivity, whose currentDate and showToast are
 * used.
 */
package com.syvorio.module_deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.entity.DepositRgInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.OnDisposeCallBack;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_deposit.entity.UserDepositInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DepositBaseFragment extends BaseFragment {
    /**
     * Backing list shared by the adapter and the click handler; only the success callback changes
     * it, clearing it before refilling.
     */
    private final List<DepositRgInfo> dataList = new ArrayList<>();
    private CommonAdapter<DepositRgInfo> adapter;
    private DepositActivity depositActivity;
    private TextView count_tv, type_tv;
    private ListView listview;
    private RefreshLayout2 refreshlayout;
    /**
     * Status code from getStatus(), e.g. DepositType.INVALID (4) for the invalid tab; set once in
     * initView.
     */
    private int rstatus;

    @Override
    public int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast throws ClassCastException under any other host activity; the host supplies
        // currentDate for queries and shows the toasts.
        depositActivity = (DepositActivity) getActivity();
        rstatus = getStatus();
        DLHEnvironment.getCurrentUserInfo(mContext);
        count_tv = (TextView) getRootView().findViewById(R.id.count_tv);
        type_tv = (TextView) getRootView().findViewById(R.id.type_tv);
        // Tab label taken from the "arg" argument; it is also copied into every row's status text.
        type_tv.setText(getArguments().getString("arg"));
        listview = (ListView) getRootView().findViewById(R.id.listview);
        adapter = new CommonAdapter<DepositRgInfo>(mContext, dataList, R.layout.item_deposit_layout) {
            @Override
            public void convert(ViewHolder helper, DepositRgInfo info) {
                helper.setText(R.id.depositcode_tv, info.getDepositCode());
                helper.setText(R.id.csmname_tv, info.getCsmName() + "(" + info.getCsmCode() + ")");
                helper.setText(R.id.phone_tv, info.getCsmPhone());
                helper.setText(R.id.time_tv, StringUtil.isEmpty(
                        DLHDateUtils.date2Str(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), ""));
                helper.setText(R.id.addr_tv, info.getCsmAddress());
                helper.setText(R.id.status_tv, type_tv.getText());

                ImageView status_img = (ImageView) helper.getView(R.id.status_img);
                // Badge by status, matching DepositType: 1 unaudited, 5 turned down, 2 audited, 4
                // invalid; any other value sets no background here.
                if (info.getDepStatus() == 1) {
                    //1是未审核
                    status_img.setBackgroundResource(R.drawable.bq_weishenhe);
                } else if (info.getDepStatus() == 5) {
                    status_img.setBackgroundResource(R.drawable.bq_beibohui);
                } else if (info.getDepStatus() == 2) {
                    status_img.setBackgroundResource(R.drawable.bq_yishenhe);
                } else if (info.getDepStatus() == 4) {
                    status_img.setBackgroundResource(R.drawable.bq_yizuofei);
                }
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops rapid repeat taps so the details screen is not opened twice.
                if (Utils.isFastDoubleClick()) return;
                if (!Utils.hasNetwork(mContext)) {
                    depositActivity.showToast(R.string.network_check_again_hint);
                    return;
                }
                Intent intent = new Intent(mContext, DepositDetailsActivity.class);
                intent.putExtra("depositCode", dataList.get(position).getDepositCode());
                // The details screen closes itself when this status is missing, and uses it to
                // pick the endpoint for invalid slips.
                intent.putExtra("rstatus", rstatus);
                startAct(intent);
            }
        });
        refreshlayout = (RefreshLayout2) getRootView().findViewById(R.id.refreshlayout);
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                getDepositRecord();
            }
        });
        // Resets the refresh indicator; no load is started here.
        refreshlayout.complete();
    }

    public void refreshData() {
        // refreshlayout is only assigned in initView, so calls made before the view exists do
        // nothing.
        if (refreshlayout == null) return;

        refreshlayout.complete();
        adapter.notifyDataSetChanged();
        listview.setSelection(0);
        refreshlayout.refresh();
    }

    /**
     * 获取存管记录
     */
    private void getDepositRecord() {
        if (!Utils.hasNetwork(mContext)) {
            refreshlayout.complete();
            depositActivity.showToast(R.string.network_check_again_hint);
            return;
        }

        // Query body: the host's currentDate, this tab's status and the current user id,
        // serialized with fastjson.
        UserDepositInfo info = new UserDepositInfo();
        info.setCreateTime(depositActivity.currentDate);
        info.setDepStatus(rstatus);
        info.setUserId(DLHEnvironment.getCurrentUserInfo(mContext).getUserId());
        String json = JSON.toJSONString(info);

        // Each tab has its own key, e.g. "queryDeposit_4" for the invalid tab, so a new query
        // disposes only that tab's pending request; the dispose callback stops the refresh
        // indicator.
        RxApiManager.get().cancel("queryDeposit_" + rstatus, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });

        Disposable disposable = HttpUtils.post(mContext, ApiUrl.queryDeposit(mContext), json, new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                // The list is cleared before parsing. A server error, empty data or a parse
                // failure all leave the tab empty with count 0. A server error or a parse failure
                // shows a toast with its message; empty data shows none.
                dataList.clear();
                try {
                    if (rb.isHasErrors()) throw new Exception(rb.getMessage());

                    // The data payload is turned back into text with toString and parsed as a list
                    // of DepositRgInfo.
                    List<DepositRgInfo> list = JSON.parseArray(rb.getData().toString(), DepositRgInfo.class);
                    // An empty result reuses the no-data string as the exception message, so the
                    // catch below can recognise it and stay silent.
                    if (null == list || list.size() == 0) throw new Exception(getString(R.string.no_data_text));

                    // Reverses the server order, e.g. A, B, C from the server is listed as C, B,
                    // A.
                    Collections.reverse(list);
                    dataList.addAll(list);

                } catch (Exception e) {
                    if (!getString(R.string.no_data_text).equals(e.getMessage())) {
                        // An exception without a message falls back to the generic retry text.
                        depositActivity.showToast(StringUtil.isEmpty(e.getMessage(),
                                getString(R.string.deposit_get_deposit_slip_failed_retry)));
                    }
                }
                // Count always reflects dataList, so it reads 0 after any error on this path.
                count_tv.setText(dataList.size() + "");
                adapter.notifyDataSetChanged();
                refreshlayout.complete();
            }

            @Override
            public void failure(Throwable t) {
                // Transport failures keep the previous rows and count, unlike the success path,
                // which clears them first.
                refreshlayout.complete();
                depositActivity.showToast(getString(R.string.deposit_get_deposit_slip_failed_retry));
                BugUtils.postCatchedException(t);
            }
        });

        // Registered under the same key so the next query or onPause can dispose it.
        RxApiManager.get().add("queryDeposit_" + rstatus, disposable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen disposes the pending query, so its callback no longer runs against
        // this fragment's views.
        RxApiManager.get().cancel("queryDeposit_" + rstatus, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });
    }
}
