/*
 * Shows a refreshable list of repair orders for one status, taken from getStatus(), and adds
 * per-row actions: call the contact, open map navigation, and, for new orders (status 2), mark as
 * read, refuse, transfer and process. Loading runs from the refresh layout's update callback to
 * getRepairData, which posts the query and hands off to loadShowLocalData to redraw the list and
 * the count. Status 2 rows go through a local database cache keyed by status and order day, while
 * other statuses keep the server reply only in the in-memory dataList. The in-flight query is
 * tracked in RxApiManager under "queryRepair_" plus the status, so a new load or onPause can
 * cancel it.
 */
package com.syvorio.module_repairs;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.db.DLHRepairs;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.RepairInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.OnDisposeCallBack;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.ui.ChoiceMapPop;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.permissions.PhoneUtil;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.RefreshLayout2;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>    标题：报修父类(未抢单、派工、处理)</br>
 * <br>    类名：RepairsBaseFragment </br>
 * <br>    包名：com.syvorio.module_repairs</br>
 */
public abstract class RepairsBaseFragment extends BaseFragment {
    /**
     * Log tag shared by every DLog call in this class.
     */
    private static final String TAG = "RepairsBaseFragment";
    // 报修activity
    private RepairActivity repairActivity;
    // 当前登录用户信息
    private LoginUserInfo userInfo;
    // 数量
    private TextView count_tv;
    // 列表
    private ListView listview;
    // 列表刷新
    private RefreshLayout2 refreshlayout;
    // 列表数据
    private final List<RepairInfo> dataList = new ArrayList<>();
    // 数据适配器
    private CommonAdapter<RepairInfo> adapter;
    // 报修状态
    private int rstatus;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After the state is saved, the fragment is marked as visible to the user again.
        setUserVisibleHint(true);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initView runs in order: it reads the host activity, status and user, builds the adapter,
        // and wires the refresh layout. getRepairData depends on userInfo and refreshlayout being
        // set here.
        repairActivity = (RepairActivity) getActivity();
        rstatus = getStatus();
        userInfo = DLHEnvironment.getCurrentUserInfo(mContext);
        count_tv = ((TextView) getRootView().findViewById(R.id.count_tv));
        TextView type_tv = (TextView) getRootView().findViewById(R.id.type_tv);
        // The fragment must be created with an arguments bundle holding "arg"; that string becomes
        // the list type label.
        type_tv.setText(getArguments().getString("arg"));
        listview = (ListView) getRootView().findViewById(R.id.listview);
        adapter = new CommonAdapter<RepairInfo>(mContext,
            dataList, R.layout.repair_item_layout) {
            @Override
            public void convert(ViewHolder helper, final RepairInfo info) {
                final int repairOption = info.getRepairOption();
                // Only bit 0 of the repair option marks an urgent order. For example, option 5
                // (binary 101) gives 5 & 1 = 1 and shows the badge, while option 4 gives 0 and
                // hides it.
                if ((repairOption & 0x01) == 1) {// 加急
                    helper.setVisibility(R.id.emergencyTv, View.VISIBLE);

                } else {
                    helper.setVisibility(R.id.emergencyTv, View.GONE);
                }

                helper.setText(R.id.ordercode_tv, info.getRepairCode());// 报修单号
                helper.setText(R.id.createtime_tv, DLHDateUtils.date2Str(info.getCreateTime(), "MM/dd HH:mm"));//创建时间
                StringBuffer csmname_sb = new StringBuffer();
                // Builds HTML so the customer code shows in blue after the name. Name "A" with
                // code "C1" renders as "A (C1)", with "(C1)" coloured.
                csmname_sb.append(info.getCsmName()).append("<font color='#3b98fd' > (").append(info.getCsmCode()).append(")</font>");
                helper.setText(R.id.csmname_tv, Html.fromHtml(csmname_sb.toString()));// 客户名称
                StringBuffer contact_sb = new StringBuffer();
                contact_sb.append(info.getContact());
                // The phone part in parentheses is added only when a phone exists, so a contact
                // without one shows just the name.
                if (!TextUtils.isEmpty(info.getContactPhone())) {
                    contact_sb.append("<font color='#3b98fd' > (").append(info.getContactPhone()).append(")</font>");
                }
                helper.setText(R.id.contact_tv, Html.fromHtml(contact_sb.toString()));// 联系人
                TextView contactaddress_tv = (TextView) helper.getView(R.id.contactaddress_tv);
                contactaddress_tv.setText(info.getContactAddress());
                // Tapping the address opens the map choice popup for that row's address.
                // Utils.isFastDoubleClick filters rapid repeat taps here and on every other row
                // button.
                contactaddress_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(Utils.isFastDoubleClick()){
                            return;
                        }
                        mapNavigation(info);
                    }
                });
                // 客户所属组织
                if (!TextUtils.isEmpty(info.getCsmOrgName())) {
                    helper.setText(R.id.csm_org_name_tv, info.getCsmOrgName());
                } else {
                    helper.setText(R.id.csm_org_name_tv, "");
                }
                helper.setText(R.id.duetime_tv, DLHDateUtils.date2Str(info.getDueTime(), "yyyy-MM-dd HH:mm"));//到期时间
                String content = info.getRepairContent();
                if (TextUtils.isEmpty(content)) {
                    helper.setText(R.id.repaircontent_tv, getString(R.string.not_available_text));
                } else {
                    helper.setText(R.id.repaircontent_tv, content);//报修内容
                }

                // The urge badge shows only for a positive count. Zero or a negative count hides
                // it and resets the text to "0".
                if (info.getUrgeCount() > 0) {
                    helper.setText(R.id.urgeCount_tv, "" + info.getUrgeCount());
                    helper.setVisibility(R.id.urgeCount_ll, View.VISIBLE);
                } else {
                    helper.setText(R.id.urgeCount_tv, "0");
                    helper.setVisibility(R.id.urgeCount_ll, View.GONE);
                }
                // The remark block is always hidden in this list.
                helper.setVisibility(R.id.remark_ll, View.GONE);
                String preUserName = info.getPreUserName();
                if (!TextUtils.isEmpty(preUserName)) {
                    helper.setText(R.id.last_people_tv, preUserName);
                    helper.setVisibility(R.id.last_people_ll, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.last_people_ll, View.GONE);
                }
                String marker1 = info.getMarker1();
                if(!TextUtils.isEmpty(marker1)){
                    helper.setText(R.id.csm_description_tv,marker1);
                    helper.setVisibility(R.id.csm_description_ll,View.VISIBLE);
                }else{
                    helper.setVisibility(R.id.csm_description_ll,View.GONE);
                }

                String marker2 = info.getMarker2();
                if(!TextUtils.isEmpty(marker2)){
                    helper.setText(R.id.maintenance_problem_description_tv,marker2);
                    helper.setVisibility(R.id.maintenance_problem_description_ll,View.VISIBLE);
                }else{
                    helper.setVisibility(R.id.maintenance_problem_description_ll,View.GONE);
                }

                // Only new orders (status 2) show the action button row. Every other status hides
                // the buttons and shows a status label instead.
                if (rstatus == 2) {// 新单
                    helper.setVisibility(R.id.rstatus_tv, View.GONE);
                    helper.setVisibility(R.id.flatbtn_ll, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.rstatus_tv, View.VISIBLE);
                    helper.setVisibility(R.id.flatbtn_ll, View.GONE);
                }

                // Only statuses 5, 6, 7 and 10 set a label text here. Status 2 instead binds the
                // four action buttons to the row's RepairInfo.
                switch (rstatus) {
                    case 2:// 新单
                        // 读取按钮
                        if (info.getIsRead() == 1) {
                            helper.setVisibility(R.id.read_btn, View.VISIBLE);
                        } else {
                            helper.setVisibility(R.id.read_btn, View.GONE);
                        }
                        helper.getView(R.id.read_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Utils.isFastDoubleClick()){
                                    return;
                                }
                                readRepair(info);
                            }
                        });
                        // 拒绝
                        helper.getView(R.id.refused_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Utils.isFastDoubleClick()){
                                    return;
                                }
                                refusedBtn(info);
                            }
                        });
                        // 转派
                        helper.getView(R.id.transferred_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Utils.isFastDoubleClick()){
                                    return;
                                }
                                transferredBtn(info);
                            }
                        });
                        // 处理
                        helper.getView(R.id.process_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Utils.isFastDoubleClick()){
                                    return;
                                }
                                processBtn(info);
                            }
                        });

                        break;
                    case 5:
                        helper.setText(R.id.rstatus_tv, getString(R.string.already_to_others));
                        break;
                    case 6:
                        helper.setText(R.id.rstatus_tv, getString(R.string.being_chargeback));
                        break;
                    case 7:
                        helper.setText(R.id.rstatus_tv, getString(R.string.already_chargeback));
                        break;
                    case 10:
                        helper.setText(R.id.rstatus_tv, getString(R.string.already_dispose));
                        break;
                }


                // Tapping the customer block opens the call dialog. call returns without showing
                // anything when the order has no contact phone.
                LinearLayout csm_info_ll = (LinearLayout) helper.getView(R.id.csm_info_ll);
                csm_info_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(Utils.isFastDoubleClick()){
                            return;
                        }
                        call(info);
                    }
                });
            }
        };
        listview.setAdapter(adapter);
        refreshlayout = (RefreshLayout2) getRootView().findViewById(R.id.refreshlayout);
        // Every data load goes through this callback: pull-to-refresh, or a refresh() from
        // refreshData or from a successful read, leads to getRepairData.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                getRepairData();
            }
        });
        // Ends any refresh state right after setup, so no load starts here; the first load comes
        // from refreshData or a pull by the user.
        refreshlayout.complete();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Returns quietly when initView has not run yet, since the layout, adapter and list are
        // still null then.
        if(refreshlayout==null)return;
        refreshlayout.complete();
        adapter.notifyDataSetChanged();
        // Scrolls back to the first row before the new refresh starts.
        listview.setSelection(0);
        refreshlayout.refresh();

    }

    /**
     * 报修数据
     */
    private void getRepairData() {
        if (2 == rstatus) {
            // For new orders, opening the list marks the "callA-2" IM message as read.
            TxImUtils.getInstance().readMsg("callA-2");
        }
        JSONObject jsonParams = DLHNetUtil.newJSONParams(mContext);
        // 添加用户Id
        jsonParams.put("userId", userInfo.getUserId());
        // 报修状态
        jsonParams.put("rstatus", rstatus);
        // 日期参数
        jsonParams.put("dateSub", DLHEnvironment.getOrderOfDay());
        // 数据请求
        if (!Utils.hasNetwork(mContext)) {
            repairActivity.showToast(R.string.network_check_again_hint);
            loadShowLocalData();
            return;
        }
        // 取消其他未完成的请求
        RxApiManager.get().cancel("queryRepair_" + rstatus, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });
        Disposable disposable = HttpUtils.post(mContext, ApiUrl.queryRepair(mContext), jsonParams.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean resultBean, String body) {
                // Any error flag, parse failure or missing data ends up in the catch, which shows
                // a failure message. The list is left as it was and then redrawn by loadShowLocalData.
                try {
                    if (resultBean.isHasErrors()) {
                        throw new Exception(resultBean.getMessage());
                    }
                    List<RepairInfo> repairsList = JSON.parseArray(resultBean.getData().toString(), RepairInfo.class);
                    // 解析
                    if (rstatus == 2) {
                        // For new orders (status 2), the cached rows are deleted after parsing.
                        // An empty reply then leaves the cache empty, and the list shows nothing.
                        DLHRepairs.deleteRepairsByRStatus(mContext, 2);
                    }
                    // An empty or null reply clears the in-memory list. For status 2,
                    // loadShowLocalData then reloads from the cache, which has just been emptied.
                    if (repairsList == null || repairsList.size() == 0) {
                        dataList.clear();
                        DLog.d(TAG, "无数据，类型：" + rstatus);
                    } else {
                        // New orders go to the cache and not straight into dataList.
                        // loadShowLocalData reads them back filtered by status 2 and the current
                        // order day, so what is shown matches what was saved.
                        if (rstatus == 2) {// 新单
                            DLHRepairs.saveRepairsList(mContext, repairsList, 2);// 缓存数据
                        } else {
                            // 更新数据
                            dataList.clear();
                            dataList.addAll(repairsList);
                        }
                    }
                } catch (Exception e) {
                    DLog.e(TAG, "报修查询", e);
                    repairActivity.showToast(getString(R.string.repairs_get_repair_order_failed));
                }
                loadShowLocalData();
            }

            @Override
            public void failure(Throwable throwable) {
                repairActivity.showToast(getString(R.string.repairs_get_repair_order_failed));
                loadShowLocalData();
                BugUtils.postCatchedException(throwable);
            }
        });
        // Registers the request under the status key so the next load or onPause can cancel it.
        RxApiManager.get().add("queryRepair_" + rstatus, disposable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 取消请求
        RxApiManager.get().cancel("queryRepair_" + rstatus, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });

        RxApiManager.get().cancel("readRepair");
    }

    /**
     * 加载本地数据
     */
    private void loadShowLocalData() {
        // Only status 2 reloads from the database; other statuses show whatever dataList already
        // holds. For example, 3 cached rows for today give a count of "3".
        if (rstatus == 2) {
            List<RepairInfo> list = DLHRepairs.getRepairsList(mContext, 2, DLHEnvironment.getOrderOfDay());
            dataList.clear();
            dataList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        count_tv.setText(dataList.size() + "");
        // Always ends the refresh state, on success, on failure and on the no-network path alike.
        refreshlayout.complete();
    }

    // 拒绝
    void refusedBtn(RepairInfo info) {
    }

    // 转派
    void transferredBtn(RepairInfo info) {

    }

    // 处理
    void processBtn(RepairInfo info) {

    }


    // 呼叫
    private void call(final RepairInfo info) {
        // Without a contact phone no dialog is shown, even though an address may exist.
        if (StringUtil.isEmpty(info.getContactPhone())) {
            return;
        }
        String phoneLabel = getString(R.string.yqdj_custome_phone);
        final String contactPhone = info.getContactPhone();
        String addressLabel = getString(R.string.yqdj_custome_address);
        String contactAddress = info.getContactAddress();
        final MessageBox messageBox = new MessageBox(mContext);
        // The first button dials the contact phone through the host activity, and the second only
        // closes the dialog. The message joins phone and address with an HTML line break.
        messageBox.setOnPreButtonClickListener(mContext.getString(R.string.phone_call_text), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox messageBox, View v) {
                PhoneUtil.callPhone(repairActivity,info.getContactPhone());
            }
        });
        messageBox.setOnLastButtonClickListener(mContext.getString(R.string.cancel), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox messageBox, View v) {
                messageBox.cancel();
            }
        });
        messageBox.show(MessageBox.MessageType.What, mContext.getString(R.string.do_you_want_text), phoneLabel + contactPhone + "<br/>" + addressLabel + contactAddress);
    }

    // 读取
    private void readRepair(RepairInfo info) {
        // With no network the read request is skipped silently, without a toast.
        if (!Utils.hasNetwork(mContext)) {
            return;
        }
        // Only one read request is kept: a new tap cancels any earlier one still pending under the
        // "readRepair" key.
        RxApiManager.get().cancel("readRepair");
        Disposable disposable = HttpUtils.get(mContext, ApiUrl.readRepair(mContext, info.getRepairCode()), getString(R.string.is_submitted_text), new IHttpCallback() {

            @Override
            public void success(ResultBean resultBean, String body) {
                try {
                    if (resultBean.isHasErrors()) {
                        throw new Exception(resultBean.getMessage());
                    }
                    DLog.d(TAG, "报修读取成功");
                    // 刷新
                    refreshlayout.refresh();
                } catch (Exception e) {
                    DLog.e(TAG, "报修读取", e);
                }
            }

            @Override
            public void failure(Throwable throwable) {
                DLog.e(TAG, "报修读取", throwable);
            }

        });
        RxApiManager.get().add("readRepair", disposable);
    }


    //跳转到地图导航软件
    public void mapNavigation(final RepairInfo repairInfo) {
        // The popup gets only the contact address; the other two arguments are passed as null.
        ChoiceMapPop choiceMapPop = new ChoiceMapPop(getContext(),repairInfo.getContactAddress(),null,null);
        choiceMapPop.showPopupWindow();

    }
}
