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
import com.syvorio.module_base.BillsCountCache;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.entity.Paging;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.OnDisposeCallBack;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.ui.RefuseActivity;
import com.syvorio.module_base.ui.TransferredActivity;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.permissions.PhoneUtil;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.entity.GasCheckPlanDetailInfo;
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo;
import com.syvorio.module_security_check.enums.PlanDetailStatus;
import com.syvorio.module_security_check.enums.SecurityCheckType;
import com.syvorio.module_security_check.lpg.SecurityCheck3Activity;
import com.syvorio.module_security_check.lpg.SecurityCheckTaskActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 待安检: the check-plan tasks assigned to the user that wait to be checked.
 */
public class PendingSecurityFragment extends BaseSecurityTaskFragment {

    private SecurityCheckTaskActivity activity;
    private ListView listview;
    private CommonAdapter<GasCheckPlanDetailInfo> adapter;
    private RefreshLayout2 refreshlayout;
    private TextView count_tv;
    private final List<GasCheckPlanDetailInfo> dataList = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = (SecurityCheckTaskActivity) getActivity();

        count_tv = getRootView().findViewById(R.id.count_tv);
        TextView type_tv = getRootView().findViewById(R.id.type_tv);
        type_tv.setText(getArguments().getString("arg"));

        listview = getRootView().findViewById(R.id.listview);
        setListViewDivider(listview);
        adapter = new CommonAdapter<GasCheckPlanDetailInfo>(mContext, dataList, R.layout.item_security_check_task) {
            @Override
            public void convert(ViewHolder helper, final GasCheckPlanDetailInfo info) {
                helper.setText(R.id.planCode_tv, info.getPlanCode());
                helper.setText(R.id.createtime_tv, DLHDateUtils.date2Str(info.getCreateTime(), "MM/dd HH:mm"));
                helper.setText(R.id.csmname_tv, String.format("%s (%s)", info.getCsmName(), info.getCsmCode()));
                helper.setText(R.id.csmPhone_tv, StringUtil.isEmpty(info.getCsmPhone(), ""));
                helper.setText(R.id.contactaddress_tv, info.getCsmAddress());

                if (info.getDueTime() != null) {
                    helper.setText(R.id.duetime_tv, DLHDateUtils.date2Str(info.getDueTime(), "MM/dd HH:mm"));
                    helper.setVisibility(R.id.duetime_LL, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.duetime_LL, View.GONE);
                }
                if (info.getUrgeCount() > 0) {
                    helper.setText(R.id.urgeCount_tv, String.valueOf(info.getUrgeCount()));
                    helper.setVisibility(R.id.urgeCount_ll, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.urgeCount_ll, View.GONE);
                }
                if (!TextUtils.isEmpty(info.getRemark())) {
                    helper.setText(R.id.remark_tv, info.getRemark());
                    helper.setVisibility(R.id.remark_ll, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.remark_ll, View.GONE);
                }
                helper.setVisibility(R.id.rstatus_tv, View.GONE);

                helper.setVisibility(R.id.bottom_btn_ll, View.VISIBLE);
                // 1 = not read yet
                helper.setVisibility(R.id.read_btn, info.getIsRead() == 1 ? View.VISIBLE : View.GONE);
                helper.getView(R.id.read_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) return;
                        readCheckPlan(info);
                    }
                });
                helper.setVisibility(R.id.refused_btn, View.VISIBLE);
                helper.getView(R.id.refused_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) return;
                        RefuseActivity.StartActivity(mContext, RefuseActivity.SECURITY_CHECK_TASK, info.getPlanCode());
                    }
                });
                helper.setVisibility(R.id.transferred_btn, View.VISIBLE);
                helper.getView(R.id.transferred_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) return;
                        TransferredActivity.StartActivity(mContext, TransferredActivity.SECURITY_CHECK_TASK, info.getPlanCode());
                    }
                });

                Button dispose_btn = (Button) helper.getView(R.id.dispose_btn);
                dispose_btn.setText("安检");
                dispose_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) return;
                        toSecurityCheck(info);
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
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                queryCheckPlanDetail();
            }
        });
        refreshlayout.setOnLoadMoreDataCallback(new RefreshLayout2.OnLoadMoreDataCallback() {
            @Override
            public void onLoadMoreData() {
                queryCheckPlanDetail();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasStarted) refreshData();
    }

    @Override
    public void refreshData() {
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

    private void queryCheckPlanDetail() {
        // The task notices are taken as read once the list is loaded.
        TxImUtils.getInstance().readMsg("callA-13");

        if (!Utils.hasNetwork(mContext)) {
            refreshlayout.complete();
            ToastUtils.show(R.string.network_check_again_hint);
            return;
        }

        RxApiManager.get().cancel("gasCheckPlanDetail", new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });
        JSONObject jsonParams = DLHNetUtil.newJSONParams(mContext);
        jsonParams.put("checkUserId", loginUserInfo.getUserId());
        jsonParams.put("planDetailStatus", PlanDetailStatus.D_DEAL);
        jsonParams.put("pageIndex", refreshlayout.getPageIndex());
        jsonParams.put("pageSize", refreshlayout.getPageSize());

        Disposable disposable = HttpUtils.post(getContext(),
                ApiUrl.gasCheckPlanDetail(getContext()),
                jsonParams.toJSONString(),
                new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        try {
                            if (rb.isHasErrors()) {
                                if (TextUtils.isEmpty(rb.getMessage())) rb.setMessage(getString(R.string.query_failed_try_again));
                                throw new Exception(rb.getMessage());
                            }

                            Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
                            if (refreshlayout.getPageIndex() == 1) {
                                refreshlayout.setTotal(pan.getTotal());
                                BillsCountCache.securityCheckTaskCount = pan.getTotal();
                                dataList.clear();
                            }
                            refreshlayout.checkRefreshMode();

                            List<GasCheckPlanDetailInfo> tempList = JSON.parseArray(pan.getRows(), GasCheckPlanDetailInfo.class);
                            if (tempList == null || tempList.size() == 0) throw new Exception(getString(R.string.no_data_text));

                            dataList.addAll(tempList);
                        } catch (Exception e) {
                            DLog.d(TAG, e.getMessage());
                            if (rb.isHasErrors()) ToastUtils.show(rb.getMessage());
                            else if (!getString(R.string.no_data_text).equals(e.getMessage())) ToastUtils.show(getString(R.string.query_failed_try_again));
                        }

                        count_tv.setText(String.valueOf(refreshlayout.getTotal()));
                        adapter.notifyDataSetChanged();
                        refreshlayout.complete();
                    }

                    @Override
                    public void failure(Throwable t) {
                        refreshlayout.complete();
                        ToastUtils.show(getString(R.string.query_failed_try_again));
                    }
                });
        RxApiManager.get().add("gasCheckPlanDetail", disposable);
    }

    @Override
    public void releaseRefreshLayout() {
        if (refreshlayout != null) refreshlayout.complete();
        RxApiManager.get().cancel("gasCheckPlanDetail");
        RxApiManager.get().cancel("readCheckPlan");
    }

    /**
     * Marks the task read on the server, then reloads the list.
     */
    private void readCheckPlan(GasCheckPlanDetailInfo info) {
        if (!Utils.hasNetwork(mContext)) {
            ToastUtils.show(R.string.network_check_again_hint);
            return;
        }
        RxApiManager.get().cancel("readCheckPlan");
        JSONObject jsonParams = DLHNetUtil.newJSONParams(mContext);
        jsonParams.put("planCodes", info.getPlanCode());
        Disposable disposable = HttpUtils.post(mContext, ApiUrl.readCheckPlan(mContext), jsonParams.toJSONString(),
                getString(R.string.is_submitted_text), new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        if (rb.isHasErrors()) {
                            DLog.e(TAG, "安检任务读取：" + rb.getMessage());
                            return;
                        }
                        refreshlayout.refresh();
                    }

                    @Override
                    public void failure(Throwable t) {
                        DLog.e(TAG, "安检任务读取", t);
                    }
                });
        RxApiManager.get().add("readCheckPlan", disposable);
    }

    private void toSecurityCheck(GasCheckPlanDetailInfo info) {
        SecurityCheckCsmInfo csminfo = new SecurityCheckCsmInfo();
        // A plan task is saved with its planCode through the order check route.
        csminfo.setCheckType(SecurityCheckType.ORDER_SECURITY_CHECK.getType());
        csminfo.setCsmType(info.getCsmType());
        csminfo.setCsmId(info.getCsmId());
        csminfo.setCsmCode(info.getCsmCode());
        csminfo.setCsmName(info.getCsmName());
        csminfo.setCsmPhone(info.getCsmPhone());
        csminfo.setCsmAddress(info.getCsmAddress());
        csminfo.setCsmAddressId(info.getCsmAddressId());
        csminfo.setOrderCode("");

        Intent intent = new Intent(mContext, SecurityCheck3Activity.class);
        intent.putExtra("SecurityCheckCsmInfo", JSON.toJSONString(csminfo));
        intent.putExtra("planCode", info.getPlanCode());
        startAct(intent);
    }

    private void call(final GasCheckPlanDetailInfo info) {
        if (StringUtil.isEmpty(info.getCsmPhone())) return;
        String phoneText = getString(R.string.yqdj_custome_phone);
        String addressText = getString(R.string.yqdj_custome_address);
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
        messageBox.show(MessageBox.MessageType.What, mContext.getString(R.string.do_you_want_text),
                phoneText + info.getCsmPhone() + "<br/>" + addressText + info.getCsmAddress());
    }
}
