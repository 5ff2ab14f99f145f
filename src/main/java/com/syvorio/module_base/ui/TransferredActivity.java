/*
 * Lets the user hand one work item, of ten kinds, to another staff member picked from a list of
 * office users. onCreate shows users from the local DLHOfficeUserService cache, or starts a
 * refresh when that cache is empty. The refresh callback calls loadOfficeUser, which replaces the
 * cache from the server and then calls loadShowLocalData to rebind the list. Tapping a user opens
 * a confirmation box; confirming bumps that user's count in DLHOfficeUserTopService and calls
 * transferredOrder, which posts kind-specific parameters. On success the local record is deleted
 * for the first three kinds and the page closes.
 */
package com.syvorio.module_base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.R;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.db.DLHGiveBack;
import com.syvorio.module_base.db.DLHOfficeUserService;
import com.syvorio.module_base.db.DLHOfficeUserTopService;
import com.syvorio.module_base.db.DLHOrderService;
import com.syvorio.module_base.db.DLHRepairs;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OfficeUserInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.RefreshLayout2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 转发界面
 *
 */
public class TransferredActivity extends BaseActivity {
    /**
     * Kind codes passed in the type extra; 0 means the extra was missing and makes onCreate close
     * the page.
     */
    public static final int DISPATCH = 1;// 分配单
    public static final int BACK_BOTTLE = 2;// 退瓶单
    public static final int REPAIRS = 3;// 维修单
    public static final int COMPLAINT = 4;// 顾客投诉
    public static final int CONSULTING = 5;// 燃气咨询
    public static final int SECURITY_CHECK_TASK = 6;// 安检任务
    public static final int SECURITY_CHECK_TO_BE_RECTIFIED = 7;// 安检问题待整改任务
    public static final int PIPELINE_VENTILATION = 8;//管道通气
    public static final int PIPELINE_REPAIRS = 9;//管道维修
    public static final int PIPELINE_SECURITY_CHECK = 10;//管道安检

    /**
     * Marker annotation with no members, kept only in source; the kind codes are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * 跳转
     *
     * @param type        @Type 那种类型的业务
     * @param orderNumber 那一单 业务的id
     */
    public static void StartActivity(Context mContext, int type, String orderNumber) {
        // The extras keys must match those read back in onCreate.
        Intent intent = new Intent(mContext, TransferredActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * Rows shown by the list; loadShowLocalData refills it from the cache, so list positions index
     * straight into it.
     */
    private final List<OfficeUserInfo> userInfoList = new ArrayList<>();
    private RefreshLayout2 refreshlayout;
    private CommonAdapter<OfficeUserInfo> userInfoAdapter;

    private int type = 0;//@Type 那种类型的业务
    private String orderNumber = "";//那一单 业务的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferred);
        orderNumber = getIntent().getStringExtra("orderNumber");
        type = getIntent().getIntExtra("type", 0);
        // Started without a type extra, the page closes before any view is bound.
        if (type == 0) {
            closePage();
            return;
        }
        findViewById(R.id.refresh_ibtn).setOnClickListener(onClickListener);
        findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);
        ListView listview = (ListView) findViewById(R.id.listview);
        // Each row shows only the user's name.
        listview.setAdapter(userInfoAdapter = new CommonAdapter<OfficeUserInfo>(getContext(), userInfoList, R.layout.item_transferred_layout) {
            @Override
            public void convert(ViewHolder helper, OfficeUserInfo item) {
                helper.setText(R.id.username_tv, item.getUserName());
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A repeat tap reported by Utils.isFastDoubleClick, or a missing network, stops
                // here before any dialog opens.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (!Utils.hasNetwork(getContext())) {
                    showToast(R.string.network_check_again_hint);
                    return;
                }
                // The tapped user is captured now, so a refresh that refills userInfoList later
                // does not change who the confirmed transfer goes to.
                final OfficeUserInfo info = userInfoList.get(i);
                MessageBox messageBox = getMessageBox();
                messageBox.setOnMiddleButtonClickListener(getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
                    @Override
                    public void onClick(MessageBox messageBox, View v) {
                        messageBox.cancel();
                    }
                });
                messageBox.setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
                    @Override
                    public void onClick(MessageBox messageBox, View v) {
                        // The top-count update runs before the request is sent and happens whether
                        // or not the transfer later succeeds.
                        DLHOfficeUserTopService.updateUserTopCount(getContext(), info.getUserId());
                        transferredOrder(info);
                    }
                });
                // The dialog text formats the chosen user's name into the turn_to_send_to_text
                // template.
                messageBox.show(MessageBox.MessageType.What, getString(R.string.are_you_turn_to_send_order), String.format(getString(R.string.turn_to_send_to_text), info.getUserName()));
            }
        });
        refreshlayout = (RefreshLayout2) findViewById(R.id.refreshlayout);
        // Refresh requests on refreshlayout, including those from the refresh button and from
        // onCreate, reach the server through this callback.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {// 更新数据回调
                loadOfficeUser();
            }
        });
        // An empty cache with no network shows a toast and leaves the list empty, while with
        // network the refresh fills it. A non-empty cache is shown without contacting the server.
        List<OfficeUserInfo> dataList = DLHOfficeUserService.getOrderList(this);
        if (dataList.size() <= 0) {
            if (!Utils.hasNetwork(getContext())) {
                showToast(R.string.network_check_again_hint);
                return;
            }
            refreshlayout.refresh();
        } else {
            loadShowLocalData();
        }
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int i = v.getId();
            if (i == R.id.refresh_ibtn) {// 刷新
                refreshlayout.refresh();
            } else if (i == R.id.cancel_btn) {// 取消
                closePage();
            }
        }
    };

    /**
     * 拉取组织下用户接口
     */
    private void loadOfficeUser() {
        HttpUtils.get(getContext(), ApiUrl.queryUserByOrgId(getContext()), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                // A server error or an empty result is thrown and caught silently, which skips the
                // cache update; loadShowLocalData still runs, so the refresh indicator completes
                // and the previously cached users stay visible.
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // Cleared before parsing, but loadShowLocalData refills it from the cache on
                    // every path through this method.
                    userInfoList.clear();
                    List<OfficeUserInfo> officeList = JSON.parseArray(rb.getData().toString(), OfficeUserInfo.class);
                    // Example: a reply whose data parses to an empty array throws here, before
                    // deleteOfficeUser, so an empty answer never wipes the cached users.
                    if (null == officeList || officeList.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    // 更新网点员工量子
                    DLHOfficeUserService.deleteOfficeUser(getContext());
                    // saveOrderList writes the fresh list only after deleteOfficeUser has cleared
                    // the old rows, so users missing from the reply drop out of the cache.
                    DLHOfficeUserService.saveOrderList(getContext(), officeList);
                } catch (Exception igonre) {
                }
                loadShowLocalData();
            }

            @Override
            public void failure(Throwable t) {
                // On failure the error is reported and the refresh indicator is completed.
                refreshlayout.complete();
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * 加载本地显示数据
     */
    private void loadShowLocalData() {
        // The cache is the only source for the list: onCreate and loadOfficeUser both display
        // users through this method, never from a reply directly.
        List<OfficeUserInfo> dataList = DLHOfficeUserService.getOrderList(getContext());
        // 更新网点用户缓存量子表
        DLHOfficeUserTopService.saveUserTop(getContext(), dataList);
        userInfoList.clear();
        userInfoList.addAll(dataList);
        // Ends the refresh indicator on this path; on a transport failure, loadOfficeUser's
        // failure callback ends it instead.
        refreshlayout.complete();
        userInfoAdapter.notifyDataSetChanged();
    }

    /**
     * 转交接口
     *
     * @param info 被转发给的人
     */
    private void transferredOrder(final OfficeUserInfo info) {
        // The current user comes from DLHEnvironment, except in the to-be-rectified case, which
        // reads the id from loginUserInfo.
        LoginUserInfo userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
        String urlPath = "";
        JSONObject jsonParams = DLHNetUtil.newJSONParams();
        // Each kind posts its own key set to its own endpoint, mostly the current owner and the
        // chosen user under kind-specific names; a type outside the ten cases leaves urlPath as
        // the empty string.
        switch (type) {
            case DISPATCH:// 分配单--转单接口
                jsonParams.put("orderCode", orderNumber);
                jsonParams.put("nowOwnerId", userInfo.getUserId());
                jsonParams.put("nowOwnerName", userInfo.getUserName());
                jsonParams.put("newOwnerId", info.getUserId());
                jsonParams.put("newOwnerName", info.getUserName());
                urlPath = ApiUrl.updateOrderOwner(getContext());
                break;
            case BACK_BOTTLE:// 退瓶单--转单接口
                jsonParams.put("backCode", orderNumber);
                jsonParams.put("nowOwnerId", userInfo.getUserId());
                jsonParams.put("newOwnerId", info.getUserId());
                urlPath = ApiUrl.updateGivebackOwner(getContext());
                break;
            case REPAIRS:// 维修单--转单接口
                jsonParams.put("repairCode", orderNumber);
                jsonParams.put("userId", userInfo.getUserId());
                jsonParams.put("targetUserId", info.getUserId());
                urlPath = ApiUrl.updateRepairOwner(getContext());
                break;
            case COMPLAINT:// 顾客投诉--转单接口
                jsonParams.put("complainId", orderNumber);
                jsonParams.put("modifyUserId", userInfo.getUserId());
                jsonParams.put("userId", info.getUserId());
                urlPath = ApiUrl.updateUserComplainOwner(getContext());
                break;
            case CONSULTING:// 燃气咨询--转单接口
                jsonParams.put("advisoryCode", orderNumber);
                jsonParams.put("userId", userInfo.getUserId());
                jsonParams.put("userName", userInfo.getUserName());
                jsonParams.put("targetUserId", info.getUserId());
                urlPath = ApiUrl.advisoryUpdateOwner(getContext());
                break;
            case SECURITY_CHECK_TASK:// 安检任务--转单接口
                jsonParams.put("planCode", orderNumber);
                jsonParams.put("checkUserId", userInfo.getUserId());
                jsonParams.put("userName", userInfo.getUserName());
                jsonParams.put("newCheckUserId", info.getUserId());
                jsonParams.put("operatorId", userInfo.getUserId());
                urlPath = ApiUrl.updateCheckPlanCheckUser(getContext());
                break;
            case SECURITY_CHECK_TO_BE_RECTIFIED:// 安检待整改任务--转单接口
                jsonParams.put("checkUserId", loginUserInfo.getUserId());
                jsonParams.put("targetCheckUserId", info.getUserId());
                // For this kind the order number is sent under "codes", as the text it was passed.
                jsonParams.put("codes", orderNumber);
                urlPath = ApiUrl.updateOperator1GasWarningTrace(getContext());
                break;
            case PIPELINE_VENTILATION://通风
                // The three pipeline kinds send the id as a number, so orderNumber must be decimal
                // integer text, or Integer.valueOf throws NumberFormatException before any request
                // is posted.
                jsonParams.put("id", Integer.valueOf(orderNumber));
                jsonParams.put("modifyUser", userInfo.getUserName());
                jsonParams.put("newOwnerId", info.getUserId());
                urlPath = ApiUrl.updateOwnerVentilationWorkOrder(getContext());
                break;
            case PIPELINE_REPAIRS://抢修
                jsonParams.put("id", Integer.valueOf(orderNumber));
                jsonParams.put("modifyUser", userInfo.getUserName());
                jsonParams.put("newOwnerId", info.getUserId());
                urlPath = ApiUrl.updateOwnerRepairingOrder(getContext());
                break;
            case PIPELINE_SECURITY_CHECK://安检
                jsonParams.put("id", Integer.valueOf(orderNumber));
                jsonParams.put("modifyUser", userInfo.getUserName());
                jsonParams.put("newOwnerId", info.getUserId());
                urlPath = ApiUrl.channelGasCheckUpdateOwner(getContext());
                break;
        }
        HttpUtils.post(getContext(), urlPath, jsonParams.toJSONString(), getString(R.string.in_turn_to_send_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                // A server-flagged error shows its message and keeps the page open, so the user
                // can pick someone else or try again.
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }
                // Only the first three kinds have a local record deleted; the other seven delete
                // nothing locally.
                switch (type) {
                    case DISPATCH:// 分配单
                        // 删除本地数据
                        DLHOrderService.deleteOrderByOrderId(getContext(), orderNumber);
                        break;
                    case BACK_BOTTLE:// 退瓶单
                        // 删除本地数据
                        DLHGiveBack.deleteGivebackByBackCode(getContext(), orderNumber);
                        break;
                    case REPAIRS:// 维修单
                        // 删除本地数据
                        DLHRepairs.deleteRepairsInfoByRepairCode(getContext(), orderNumber);
                        break;
                }
                closePage();
                showToast(getString(R.string.turn_to_send_succeed_text));
            }

            @Override
            public void failure(Throwable t) {
                // Transport failures show a retry message, are reported through BugUtils and leave
                // the page open.
                showToast(getString(R.string.base_transfer_failed_try_again));
                BugUtils.postCatchedException(t);
            }
        });
    }
}
