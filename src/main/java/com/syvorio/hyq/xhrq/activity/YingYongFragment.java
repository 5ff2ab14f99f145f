/*
 * Builds a home screen of feature tiles and turns incoming events into launched screens, refreshed
 * badge counts and started background work. `setMenudata` fills `menuList` from `DLHEnvironment`
 * feature switches and the user's corp code, and pads it to a multiple of three. The grid adapter,
 * the tap handler and `updateMenu` all read that one list. `initView` must run first: it sets the
 * adapter before the list is filled, registers the connectivity receiver and subscribes to
 * `RxBus`. `onDestroyView` later undoes the receiver and the subscription. The screen also hosts a
 * statistics banner, a network-lost hint and a blinking pending-upload icon checked on each
 * `onResume`.
 */
package com.syvorio.hyq.xhrq.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvorio.consulting.ConsultingActivity;
import com.syvorio.consulting.ConsultingCache;
import com.syvorio.cylinderinfo.MarkGpActivity;
import com.syvorio.cylinderinfo.QueryCylinderActivity;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.hyq.xhrq.activity.manualupload.OffWork_Page;
import com.syvorio.hyq.xhrq.activity.statistics.StatisticsFragment0;
import com.syvorio.hyq.xhrq.activity.statistics.StatisticsFragment1;
import com.syvorio.hyq.xhrq.activity.statistics.StatisticsFragment2;
import com.syvorio.hyq.xhrq.base.App;
import com.syvorio.hyq.xhrq.models.MenuItme2;
import com.syvorio.hyq.xhrq.services.TaskService2;
import com.syvorio.module_back_bottle.BackBottleActivity;
import com.syvorio.module_back_order.BackOrderAct;
import com.syvorio.module_back_order.BackOrderCache;
import com.syvorio.module_base.BillsCountCache;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.db.DLHGiveBack;
import com.syvorio.module_base.db.DLHOrderService;
import com.syvorio.module_base.db.DLHRepairs;
import com.syvorio.module_base.db.DLHTaskService;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.utils.ACache;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.Banner;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_customer_acquisition.CsmAcquisitionAct;
import com.syvorio.module_customer_complaint.ComplaintAct;
import com.syvorio.module_customer_complaint.ComplaintCache;
import com.syvorio.module_deposit.DepositActivity;
import com.syvorio.module_inventory_management.InventoryMenuActivity;
import com.syvorio.module_order.dispatch.DispatchActivity;
import com.syvorio.module_order.dispatchrecord.DispatchRecordActivity;
import com.syvorio.module_order.dispatchrecord.SummaryOfDayActivity;
import com.syvorio.module_order.valetorder.VoScanEmptyActivity;
import com.syvorio.module_owe_bottle.OweBottleActivity;
import com.syvorio.module_repairs.RepairActivity;
import com.syvorio.module_security_check.lpg.SecurityCheckTaskActivity;
import com.syvorio.module_security_check.pipeline.PipelineCheckActivity;
import com.syvorio.pipeline.repair.PipeRepairActivity;
import com.syvorio.pipeline.ventilate.VentilationOrderActivity;
import com.syvorio.transfer.CylinderTraceActivity;
import com.syvorio.transfer.v2.TransferBiilsActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class YingYongFragment extends BaseFragment {
    private final static String TAG = "YingYongFragment";
    /**
     * Single backing list shared by the grid adapter, the click handler (by position) and
     * `updateMenu` (by label); `setMenudata` rebuilds it in place, so the adapter's reference to
     * it stays valid.
     */
    private final List<MenuItme2> menuList = new ArrayList<>();
    private CommonAdapter<MenuItme2> menuAdapter;
    /**
     * Badge on the receive-order button; only `refreshNewOrderCount` writes it, unlike the other
     * counts, which live on grid entries.
     */
    private TextView ordercount_tv;
    /**
     * Target of the blink that `taskReminder` starts or clears.
     */
    private ImageView manualtask_imge;
    /**
     * May be null; loaded in `initView`, reloaded on a `permissions_change` event, and its corp
     * code gates two menu entries.
     */
    private LoginUserInfo userInfo;
    private RxBus rxBus;
    /**
     * Built once in `initView` and reused on every `onResume`, so `taskReminder` never creates new
     * animations.
     */
    private AlphaAnimation alphaAnimation1;
    private LinearLayout valet_order; //代客下单按钮
    private Banner banner;
    private LinearLayout networkhint_ll; //网路受限提示框ll

    /**
     * Chooses the layout by the same `isShowDeliveryPerformance` flag that later decides whether
     * the banner is shown and auto-played.
     */
    @Override
    public int setLayout() {
        if (DLHEnvironment.isShowDeliveryPerformance()) {
            return R.layout.yingyong_fragment2;
        } else {
            return R.layout.yingyong_fragment;
        }
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userInfo = DLHEnvironment.getCurrentUserInfo(mContext);

        ACache.get(mContext);


        // The top bar is looked up through `getView()`, while the other views below come from
        // `getRootView()`.
        TopBar topbar = (TopBar) getView().findViewById(R.id.topbar);

        if (userInfo != null && userInfo.getUserName() != null) {
            // The app name gets "-%s" appended and is then formatted; for example, app name "X"
            // and user name "Wang" give the title "X-Wang".
            topbar.setTitle(String.format(getString(R.string.app_name) + "-%s", userInfo.getUserName()));
        } else {
            topbar.setTitle(R.string.app_name);
        }

        ordercount_tv = (TextView) getRootView().findViewById(R.id.ordercount_tv);
        manualtask_imge = (ImageView) getRootView().findViewById(R.id.manualtask_imge);
        GridView menuview = (GridView) getRootView().findViewById(R.id.menuview);
        // The adapter is created and stored inline, so `menuAdapter` exists before `setMenudata`
        // calls `notifyDataSetChanged` on it further down.
        menuview.setAdapter(menuAdapter = new CommonAdapter<MenuItme2>(mContext, menuList, R.layout.item_menu) {
            @Override
            public void convert(ViewHolder helper, MenuItme2 item) {
                // Filler entries appended by `setMenudata` have an empty name, so their icon is
                // hidden and the cell shows blank.
                if (TextUtils.isEmpty(item.getName())) {
                    helper.setVisibility(R.id.iv_item, View.GONE);
                } else {
                    helper.setVisibility(R.id.iv_item, View.VISIBLE);
                }
                helper.setImageResource(R.id.iv_item, item.getIco());
                helper.setText(R.id.tv_item, item.getName());
                helper.setText(R.id.count_tv, item.getMsgCount());
                // `INVISIBLE` rather than `GONE` keeps the badge's space in the cell, so tiles
                // keep the same layout whether or not a count shows.
                if (item.isShowHint()) {
                    helper.setVisibility(R.id.count_tv, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.count_tv, View.INVISIBLE);
                }
            }
        });

        menuview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops a second tap arriving too soon after the first, so one gesture doesn't
                // open the same screen twice.
                if (Utils.isFastDoubleClick()) return;
                // The position indexes `menuList` directly because the adapter was built on that
                // same list.
                MenuItme2 menuItme2 = menuList.get(position);
                Intent i = menuItme2.getIntent();
                // Filler entries carry a null `Intent`, so tapping a blank cell does nothing.
                if (i != null)
                    startAct(i);
            }
        });

        getRootView().findViewById(R.id.manualtask_ll).setOnClickListener(onClickListener);

        RelativeLayout rl = (RelativeLayout) getRootView().findViewById(R.id.receiving_order_rl);
        rl.setOnClickListener(onClickListener);

        valet_order = (LinearLayout) getRootView().findViewById(R.id.valet_order);
        valet_order.setOnClickListener(onClickListener);
        // The valet-order button shows only when the feature is enabled and not closed;
        // `onDoSubscribe` applies the same rule again, and the click handler rechecks both flags
        // at tap time.
        if (!DLHEnvironment.enableValetOrder()) {
            //不启用代客下单
            valet_order.setVisibility(View.GONE);
        } else {
            if (DLHEnvironment.closeValetOrder()) {
                //关闭代客下单
                valet_order.setVisibility(View.GONE);
            }
        }

        // 监听网络变化
        networkhint_ll = (LinearLayout) getRootView().findViewById(R.id.networkhint_ll);
        networkhint_ll.setOnClickListener(onClickListener);
        // The receiver registered here on the host activity must be unregistered with the same
        // activity, which `onDestroyView` does.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkReceiver, mFilter);

        // Runs only after the adapter above is set, because it ends by notifying `menuAdapter`.
        setMenudata();

        // Alpha goes from 0.1 to 1.0 over 500 ms, then reverses, repeating forever, so one
        // fade-out-and-in cycle takes 1000 ms until `clearAnimation` stops it.
        alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation1.setDuration(500);
        alphaAnimation1.setRepeatCount(AlphaAnimation.INFINITE);
        alphaAnimation1.setRepeatMode(AlphaAnimation.REVERSE);
        // The banner is always built and started with three statistics pages; only its visibility
        // and auto-play depend on the delivery-performance flag.
        List<Fragment> fragments = new ArrayList<>();
        //送货绩效
        fragments.add(new StatisticsFragment0());
        fragments.add(new StatisticsFragment1());
        fragments.add(new StatisticsFragment2());
        banner = (Banner) getRootView().findViewById(R.id.banner);
        banner.setDelayTime(5000);
        // The assist fragments are fresh instances of the first and last page types, separate from
        // the ones in `fragments`.
        banner.setFragmentManager(getChildFragmentManager()).setFragments(fragments)
                .setAssistFragment(new StatisticsFragment0(), new StatisticsFragment2())
                .start();
        if (DLHEnvironment.isShowDeliveryPerformance()) {
            banner.isAutoPlay(true);
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.isAutoPlay(false);
            banner.setVisibility(View.GONE);
        }

        // The subscription is keyed by this fragment, and `onDestroyView` removes it with
        // `unSubscribe(this)`, so events stop reaching a destroyed view.
        rxBus = RxBus.getInstance();
        rxBus.addSubscription(this, rxBus.doSubscribe(new Consumer<IMEvent>() {
            @Override
            public void accept(IMEvent o) throws Exception {
                onDoSubscribe(o);
            }
        }));
    }

    /**
     * Routes bus events by name, ignoring case, and ignores any name not matched. A
     * `permissions_change` event reloads the user, reapplies the valet-order rule and rebuilds the
     * menu. Each `callA-N` name starts `TaskService2` with the number N, for example "callA-8"
     * passes 8. Each `query-N` name re-reads one count into its badge.
     */
    private void onDoSubscribe(IMEvent iMEvent) {
        if (iMEvent.getFunName().equalsIgnoreCase("permissions_change")) {
            // Reloaded before `setMenudata` because the rebuilt menu checks the corp code in
            // `userInfo`.
            userInfo = DLHEnvironment.getCurrentUserInfo(mContext);
            if (DLHEnvironment.enableValetOrder()) {
                //启用代客下单
                if (DLHEnvironment.closeValetOrder()) {
                    //关闭代客下单
                    valet_order.setVisibility(View.GONE);
                } else {
                    valet_order.setVisibility(View.VISIBLE);
                }
            } else {
                valet_order.setVisibility(View.GONE);
            }
            // The rebuild creates new entry objects, so badge values set earlier are not copied
            // onto them.
            setMenudata();
        } else if ("callA-1".equalsIgnoreCase(iMEvent.getFunName())) {
            //新订单数据变更
            TaskService2.startService(getContext(), 1);
        } else if ("callA-2".equalsIgnoreCase(iMEvent.getFunName())) {
            //报修数据变更
            TaskService2.startService(getContext(), 2);
        } else if ("callA-3".equalsIgnoreCase(iMEvent.getFunName())) {
            //退瓶数据变更
            TaskService2.startService(getContext(), 3);
        } else if ("callA-8".equalsIgnoreCase(iMEvent.getFunName())) {
            //投诉单数据变更
            TaskService2.startService(getContext(), 8);
        } else if ("callA-9".equalsIgnoreCase(iMEvent.getFunName())) {
            //退单处理数据变更
            TaskService2.startService(getContext(), 9);
        } else if ("callA-11".equalsIgnoreCase(iMEvent.getFunName())) {
            //咨询单数据变更
            TaskService2.startService(getContext(), 11);
        } else if ("callA-13".equalsIgnoreCase(iMEvent.getFunName())) {
            //液化气安检单数据变更
            TaskService2.startService(getContext(), 13);
        } else if ("query-1".equalsIgnoreCase(iMEvent.getFunName())) {
            //查询新订单消息
            refreshNewOrderCount();
        } else if ("query-2".equalsIgnoreCase(iMEvent.getFunName())) {
            //查询报修消息
            refreshRepairCount();
        } else if ("query-3".equalsIgnoreCase(iMEvent.getFunName())) {
            //查询退瓶消息
            refreshReturnBottleCount();
        } else if ("query-8".equalsIgnoreCase(iMEvent.getFunName())) {
            //查询投诉消息
            refreshComplaintCount();
        } else if ("query-9".equalsIgnoreCase(iMEvent.getFunName())) {
            //查询退单消息
            refreshBackorderCount();
        } else if ("query-11".equalsIgnoreCase(iMEvent.getFunName())) {
            //查询咨询消息
            refreshConsultingCount();
        } else if ("query-13".equalsIgnoreCase(iMEvent.getFunName())) {
            //查询液化气安检消息
            refreshSecurityCheckTaskCount();
        } else if ("query-14".equalsIgnoreCase(iMEvent.getFunName())) {
            //查询管道气通气预约消息
            refreshVentilationWorkOrderTaskCount();
        } else if ("query-15".equalsIgnoreCase(iMEvent.getFunName())) {
            //查询管道气报修预约消息
            refreshPipeRepairWorkOrderTaskCount();
        } else if ("query-16".equalsIgnoreCase(iMEvent.getFunName())) {
            //查询管道气安检消息
            refreshPipeGasCheckPlanDetailTaskCount();
        }
    }

    /**
     * Guards against a call made before `initView` has assigned `banner`.
     */
    public void refreshBanner() {
        if (banner != null) {
            banner.update();
        }
    }

    /**
     * Rechecks the pending-upload blink each time the screen returns, since the pending list and
     * the time of day may have changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        taskReminder();
    }

    /**
     * Auto-play is started and stopped with the visible lifecycle, `onStart` paired with `onStop`.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * Unsubscribes and unregisters before `super`, matching the `registerReceiver` and
     * `addSubscription` calls in `initView`.
     */
    @Override
    public void onDestroyView() {
        rxBus.unSubscribe(this);
        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
        super.onDestroyView();
    }

    /**
     * Entries appear in the grid in the order added here. Badge updates find an entry by its
     * label, so the text used here must equal the name each refresh method passes to `updateMenu`,
     * or that count has nowhere to go.
     */
    private void setMenudata() {
        menuList.clear();
        // The first three entries and several later ones are added unconditionally; the rest
        // depend on `DLHEnvironment` switches.
        menuList.add(new MenuItme2(R.drawable.ic_wodepeisong, getString(R.string.My_delivery), new Intent(mContext, DispatchRecordActivity.class)));
        menuList.add(new MenuItme2(R.drawable.ic_peisonghuizong, getString(R.string.Daily_delivery_summary), new Intent(mContext, SummaryOfDayActivity.class)));
        menuList.add(new MenuItme2(R.drawable.ic_tuiping, getString(R.string.back_bottle), new Intent(mContext, BackBottleActivity.class)));
        if (DLHEnvironment.enableKC()) {
            //进销存
            menuList.add(new MenuItme2(R.drawable.ic_wodekucun, getString(R.string.stock_control_text), new Intent(mContext, InventoryMenuActivity.class)));
        }
        menuList.add(new MenuItme2(R.drawable.ic_baoxiu, getString(R.string.repair_text), new Intent(mContext, RepairActivity.class)));
        menuList.add(new MenuItme2(R.drawable.ic_anjian, "液化气安检", new Intent(mContext, SecurityCheckTaskActivity.class)));
        menuList.add(new MenuItme2(R.drawable.ic_qianpingguanli, getString(R.string.management_owe_bottles_text), new Intent(mContext, OweBottleActivity.class)));
        menuList.add(new MenuItme2(R.drawable.ic_yapingguanli, getString(R.string.management_deposit_text), new Intent(mContext, DepositActivity.class)));
        if (DLHEnvironment.enableCsmAcquisition()) {
            menuList.add(new MenuItme2(R.drawable.ic_kehucaiji, getString(R.string.customer_acquisition_text), new Intent(mContext, CsmAcquisitionAct.class)));
        }
        if (DLHEnvironment.enableComplaint()) {
            DLog.d("enableComplaint", "启用客户投诉");
            DLog.d("enableComplaint", String.valueOf(DLHEnvironment.getCurrentUserInfo(mContext)));
            menuList.add(new MenuItme2(R.drawable.ic_kehutousu, getString(R.string.complaint_text), new Intent(mContext, ComplaintAct.class)));
        } else {
            DLog.d("enableComplaint", "未启用客户投诉");
            DLog.d("enableComplaint", String.valueOf(DLHEnvironment.getCurrentUserInfo(mContext)));
        }
        if (DLHEnvironment.enableBackOrderDispose()) {
            menuList.add(new MenuItme2(R.drawable.ic_tuidan, getString(R.string.back_order_process_text), new Intent(mContext, BackOrderAct.class)));
        }

        // Both entries require a non-null `userInfo` whose corp code equals one of the two listed
        // values.
        if (userInfo != null && ("44011".equals(userInfo.getCorpCode()) || "00000".equals(userInfo.getCorpCode()))) {
            menuList.add(new MenuItme2(R.drawable.ic_query, getString(R.string.cylinder_nformation_inquiry), new Intent(mContext, QueryCylinderActivity.class)));
            menuList.add(new MenuItme2(R.drawable.ic_screening, "重码筛选", new Intent(mContext, MarkGpActivity.class)));
        }
        menuList.add(new MenuItme2(R.drawable.ic_consulting, getString(R.string.consulting_the_order), new Intent(mContext, ConsultingActivity.class)));
        menuList.add(new MenuItme2(R.drawable.ico_binding, "绑定二维码", new Intent(mContext, QrBindingActivity.class)));
        if (DLHEnvironment.enableRealPipelineCheck()) {
            //开通上报了管道气安检
            menuList.add(new MenuItme2(R.drawable.ico_pipe, "管道气安检", new Intent(mContext, PipelineCheckActivity.class)));
        }
        if (DLHEnvironment.enablePipeVentilationOrder()) {
            //开通上报了管道气通气预约
            menuList.add(new MenuItme2(R.drawable.ico_pipe_ventilation, "管道通气", new Intent(mContext, VentilationOrderActivity.class)));
        }
        if (DLHEnvironment.enablePipeRepair()) {
            //开通上报了管道气报修
            menuList.add(new MenuItme2(R.drawable.ico_pipe_repair, "管道报修", new Intent(mContext, PipeRepairActivity.class)));
        }
        if (DLHEnvironment.enableTransfers()) {
            //开通上报了调拨
            menuList.add(new MenuItme2(R.drawable.ico_xieche, "调拨管理", new Intent(mContext, TransferBiilsActivity.class)));
        }
        if (DLHEnvironment.enableCylinderTrace()) {
            menuList.add(new MenuItme2(R.drawable.ic_query, "钢瓶踪迹", new Intent(mContext, CylinderTraceActivity.class)));
        }
        //补空白
        int columnCount = 3;
        // Pads the list to a full last row. For example, 14 entries give 14 % 3 = 2, so 3 - 2 = 1
        // filler brings it to 15; 12 entries give 0 and add none.
        int mode = menuList.size() % columnCount;
        if (mode > 0) {
            for (int i = 0; i < columnCount - mode; i++) {
                // Filler entries have an empty name and a null `Intent`, which the adapter and the
                // click handler treat as blank cells.
                menuList.add(new MenuItme2(R.drawable.bg_lucency, "", null));
            }
        }

        // Needed after rebuilding, because the adapter sees changes to `menuList` only when
        // notified.
        menuAdapter.notifyDataSetChanged();
    }


    /**
     * 我的配送:刷新新订单数量
     */
    public void refreshNewOrderCount() {
        // Only the size of the returned list is used; the count comes from `DLHOrderService` with
        // the day setting from `DLHEnvironment.getOrderOfDay()`.
        int convNewOrderCount = DLHOrderService.getOrderListCount(getActivity(), 2, 5,
                DLHEnvironment.getOrderOfDay()).size();
        // Zero hides the badge with `INVISIBLE`; any positive count is shown as decimal text, for
        // example 3 shows "3".
        if (convNewOrderCount > 0) {
            ordercount_tv.setText("" + convNewOrderCount);
            ordercount_tv.setVisibility(View.VISIBLE);
        } else {
            ordercount_tv.setVisibility(View.INVISIBLE);
        }
        DLog.d(TAG, "新订单数量:" + convNewOrderCount);
    }

    /**
     * 维修：刷新维修数量
     */
    public void refreshRepairCount() {
        // Like the order count, this queries storage for a list and keeps only its size.
        int convRepairCount = DLHRepairs.getRepairsList(getActivity(), 2,
                DLHEnvironment.getOrderOfDay()).size();
        // The count goes to the grid entry whose label matches the repair string; if that entry is
        // absent nothing changes.
        updateMenu(mContext.getString(R.string.repair_text), (convRepairCount > 0), "" + convRepairCount);
        DLog.d(TAG, "报修单数量:" + convRepairCount);
    }

    /**
     * 退瓶：刷新退瓶数量
     */
    public void refreshReturnBottleCount() {
        int convReturnBottleCount = DLHGiveBack.getGivebackList(getActivity(), 2,
                DLHEnvironment.getOrderOfDay()).size();
        updateMenu(mContext.getString(R.string.back_bottle), (convReturnBottleCount > 0), "" + convReturnBottleCount);
        DLog.d(TAG, "退瓶单数量:" + convReturnBottleCount);
    }

    /**
     * 投诉：刷新投诉数量
     */
    public void refreshComplaintCount() {
        // Reads a static counter from `ComplaintCache` rather than querying, so it shows whatever
        // value was last stored there.
        int convComplaintCount = ComplaintCache.complainInfosCount;
        updateMenu(mContext.getString(R.string.complaint_text), (convComplaintCount > 0), "" + convComplaintCount);
        DLog.d(TAG, "投诉单数量:" + convComplaintCount);
    }

    /**
     * 退单处理：刷新退单处理数量
     */
    public void refreshBackorderCount() {
        int convBackorderCount = BackOrderCache.backOrderInfosCount;
        updateMenu(mContext.getString(R.string.back_order_process_text), (convBackorderCount > 0), "" + convBackorderCount);
        DLog.d(TAG, "退单处理数量:" + convBackorderCount);
    }

    /**
     * 订单咨询：刷新订单咨询数量
     */
    public void refreshConsultingCount() {
        int convConsultingCount = ConsultingCache.consultingInfosCount;
        updateMenu(mContext.getString(R.string.consulting_the_order), (convConsultingCount > 0), "" + convConsultingCount);
        DLog.d(TAG, "咨询单处理数量:" + convConsultingCount);
    }

    /**
     * 液化气安检任务单：液化气安检任务单数量
     */
    public void refreshSecurityCheckTaskCount() {
        // The label looked up here is the `security_bill_text` resource, so a badge appears only
        // if an entry with exactly that text exists in `menuList`.
        int count = BillsCountCache.securityCheckTaskCount;
        updateMenu(mContext.getString(R.string.security_bill_text), (count > 0), "" + count);
        DLog.d(TAG, "安检任务单处理数量:" + count);
    }

    /**
     * 管道气-通气预约单：通气预约单数量
     */
    public void refreshVentilationWorkOrderTaskCount() {
        int count = BillsCountCache.pipeVentilationWorkOrderTaskCount;
        // This hard-coded label must match the one `setMenudata` gives the ventilation entry.
        updateMenu("管道通气", (count > 0), "" + count);
        DLog.d(TAG, "管道气-通气预约单数量:" + count);
    }

    /**
     * 管道气-报修预约单：报修预约单数量
     */
    public void refreshPipeRepairWorkOrderTaskCount() {
        int count = BillsCountCache.pipeRepairWorkOrderTaskCount;
        // This hard-coded label must match the one `setMenudata` gives the pipe-repair entry.
        updateMenu("管道报修", (count > 0), "" + count);
        DLog.d(TAG, "管道气-报修预约单数量:" + count);
    }

    /**
     * 管道气-安检任务单：安检任务单数量
     */
    public void refreshPipeGasCheckPlanDetailTaskCount() {
        int count = BillsCountCache.pipeGasCheckPlanDetailTaskCount;
        // This hard-coded label must match the one `setMenudata` gives the pipeline-check entry.
        updateMenu("管道气安检", (count > 0), "" + count);
        DLog.d(TAG, "管道气-安检任务单数量:" + count);
    }

    /**
     * 刷新所有统计数量
     */
    public void refreshAllCount() {
        // Refreshes every count in turn; each grid update notifies the adapter itself, so this
        // causes several redraws.
        refreshNewOrderCount();//刷新新订单数量
        refreshRepairCount();//刷新维修数量
        refreshReturnBottleCount();//刷新退瓶数量
        refreshComplaintCount();//刷新投诉数量
        refreshBackorderCount();//刷新退单处理数量
        refreshConsultingCount();//刷新订单咨询数量
        refreshSecurityCheckTaskCount();//液化气安检
        refreshVentilationWorkOrderTaskCount();//管道气-通气
        refreshPipeRepairWorkOrderTaskCount();//管道气-报修
        refreshPipeGasCheckPlanDetailTaskCount();//管道气-安检
    }

    /**
     * One listener serves four views and branches on the clicked view's id.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClick()) return;
            switch (v.getId()) {
                // The cast requires `mContext` to be an `Activity`; the zoom transition replaces
                // the default animation for the screen just started.
                case R.id.manualtask_ll:
                    //点击离线工作按钮
                    startActivity(new Intent(mContext, OffWork_Page.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    break;
                case R.id.receiving_order_rl:
                    //点击接单配送按钮
                    startActivity(new Intent(mContext, DispatchActivity.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    break;
                // Both valet-order flags are rechecked at tap time, and either a disabled or a
                // closed state shows the same toast instead of opening the screen.
                case R.id.valet_order:
                    if (!DLHEnvironment.enableValetOrder()) {
                        App.getInstance().showToast(getString(R.string.app_close_valet_order));
                        break;
                    }
                    if (DLHEnvironment.closeValetOrder()) {
                        App.getInstance().showToast(getString(R.string.app_close_valet_order));
                        break;
                    }
                    startActivity(new Intent(mContext, VoScanEmptyActivity.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    break;
                // Tapping the network-lost hint opens a dialog that offers the wireless settings
                // screen.
                case R.id.networkhint_ll:
                    showNoNetWorkDlg();
                    break;
                default:
                    break;
            }
        }
    };

    // 网络连接状态改变广播接收者
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        // Shows the hint when the active network is missing or not available, and hides it
        // otherwise.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Skips broadcasts with no action before comparing, so `action.equals` is never called
            // on null.
            if (TextUtils.isEmpty(action)) return;
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // `getActiveNetworkInfo` returns null when there is no active network, which the
                // check below treats as disconnected.
                NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isAvailable()) {
                    networkhint_ll.setVisibility(View.GONE);
                    DLog.d(TAG, "网络已连接");
                } else {
                    networkhint_ll.setVisibility(View.VISIBLE);
                    DLog.d(TAG, "网络已断开");
                }
            }
        }
    };

    /**
     * Builds a warning dialog with an empty message. The first button only closes it; the second
     * closes it and opens the system wireless settings through `mContext`.
     */
    private void showNoNetWorkDlg() {
        MessageBox mbox = new MessageBox(mContext);
        mbox.setOnPreButtonClickListener(getString(R.string.got_it), new MessageBox.onPreButtonClickListener() {

            @Override
            public void onClick(MessageBox box, View v) {
                box.cancel();
            }
        });
        mbox.setOnLastButtonClickListener(getString(R.string.setting), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                box.cancel();
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        mbox.show(MessageBox.MessageType.Warn, getString(R.string.there_is_currently_no_network), "");
    }

    /**
     * 更新菜单
     */
    private void updateMenu(String name, boolean isshow, String msgCount) {
        // The index is -1 when no entry has this label, for example when the feature's switch left
        // it out of the menu.
        int index = getNameInedx(name);
        if (index >= 0) {
            MenuItme2 itme = menuList.get(index);
            itme.setShowHint(isshow);
            itme.setMsgCount(msgCount);
        }
        // Notifies the adapter even when no entry matched, so a redraw happens anyway.
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 获取Name索引
     */
    private int getNameInedx(String name) {
        // Linear search returning the first exact, case-sensitive match; blank filler names never
        // equal a real label.
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    // 有待上传任务时在17:00-22:00闪烁提醒
    private void taskReminder() {

        // With no pending tasks the icon never blinks, whatever the time.
        if (DLHTaskService.getTaskListByOrder(getActivity()).size() == 0) {
            manualtask_imge.clearAnimation();
        } else {
            // The current time as four "HHmm" digits, for example 18:30 gives "1830", which parses
            // to 1830.
            String md = DLHDateUtils.nowStrDate("HHmm");
            int timeNum = 0;
            try {
                // If parsing fails, `timeNum` stays 0, which falls outside the window and clears
                // the blink.
                timeNum = Integer.parseInt(md);
            } catch (Exception e) {
            }
            // The window is inclusive at both ends: 1700 and 2200 blink, while 1659 and 2201 do
            // not.
            if (1700 <= timeNum && timeNum <= 2200) {
                // Reuses the single shared animation, restarting it on each `onResume` within the
                // window.
                manualtask_imge.setAnimation(alphaAnimation1);
                alphaAnimation1.start();
            } else {
                manualtask_imge.clearAnimation();
            }
        }
    }
}
