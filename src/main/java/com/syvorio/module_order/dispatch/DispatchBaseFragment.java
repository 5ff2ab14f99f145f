/*
 * Shows one status's dispatch orders in a pull-to-refresh list, draws each OrderInfo as an order
 * card, and routes the card's buttons to the hosting DispatchActivity or to the dispose hook. A
 * reload starts from the refresh layout's callback. It cancels any earlier query tagged with this
 * status, fetches orders from the server and rewrites the locally stored orders for that status.
 * It then redraws from the local store, which is also the fallback when offline or when the
 * request fails. initView must run first, because every later step uses the views, adapter and
 * status it sets up.
 */
package com.syvorio.module_order.dispatch;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.db.DLHOrderService;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.enums.OrderSource;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.OnDisposeCallBack;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.BusinessUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.DLHDictUtils;
import com.syvorio.module_base.utils.SpanUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.HintContentDialog;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_order.OrderGoodsDes;
import com.syvorio.module_order.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class DispatchBaseFragment extends BaseFragment {

    /**
     * Set once in initView from getStatus(). It picks the server query, the local-store rows, the
     * request cancel tag and the per-status button rules in the row binding.
     */
    private int status;

    private DispatchActivity dispatchActivity;
    private ListView listview;
    private TextView count_tv;
    private CommonAdapter<OrderInfo> orderInfoAdapter;

    private RefreshLayout2 refreshlayout;//刷新
    private HashMap<Integer, String> typeMap;//客户类型字典键值对
    /**
     * Final and refilled in place rather than reassigned, because this exact list object is the
     * one handed to the adapter in initView.
     */
    private final List<OrderInfo> orderInfoList = new ArrayList<>();
    private LoginUserInfo userInfo;
    /**
     * Created with the no-argument constructor, so refreshData's posted work runs on the looper of
     * the thread that built the fragment.
     */
    private final Handler handler = new Handler();


    @Override
    public int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Every click and toast below goes through this cast reference, so the fragment only works
        // when hosted by DispatchActivity.
        dispatchActivity = (DispatchActivity) getActivity();
        status = getStatus();
        userInfo = DLHEnvironment.getCurrentUserInfo(mContext);
        count_tv = getRootView().findViewById(R.id.count_tv);
        TextView type_tv = getRootView().findViewById(R.id.type_tv);

        // The header label comes from the "arg" string in the fragment arguments.
        type_tv.setText(getArguments().getString("arg"));
        listview = getRootView().findViewById(R.id.listview);
        // Built once per view. csmtype_tv shows the entry for the order's customer type, or null
        // if the type has no entry.
        typeMap = DLHDictUtils.builderCsmTypeMap(mContext);

        // Every branch in convert sets both the shown and the hidden state of a view, so a reused
        // row never keeps what an earlier order set.
        orderInfoAdapter = new CommonAdapter<OrderInfo>(mContext, orderInfoList, R.layout.item_dispatch_order) {
            @Override
            public void convert(final ViewHolder helper, final OrderInfo info) {

                if (2 == info.getOrderFlag()) {
                    helper.setVisibility(R.id.orderflag_img, View.VISIBLE);
                    helper.setVisibility(R.id.help_iv, View.INVISIBLE);
                } else {
                    helper.setVisibility(R.id.orderflag_img, View.GONE);
                    helper.setVisibility(R.id.help_iv, View.GONE);
                }
                helper.setText(R.id.ordercode_tv, info.getOrderCode());
                helper.setText(R.id.transacttime_tv, DLHDateUtils.date2Str(info.getTransactTime(), "MM/dd HH:mm"));

                if (info.getIsUrgent() > 0) {
                    helper.setVisibility(R.id.expedited_tv, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.expedited_tv, View.GONE);
                }

                if (info.getIsInvoice() > 0) {
                    helper.setVisibility(R.id.invoice_tv, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.invoice_tv, View.GONE);
                }
                // The phone is added in blue parentheses only when non-empty. For example, "Li"
                // with phone "123" renders "Li (123)" with the phone part in blue.
                StringBuffer contact_sb = new StringBuffer();
                contact_sb.append(info.getContact());
                if (!TextUtils.isEmpty(info.getContactPhone())) {
                    contact_sb.append("<font color='#3b98fd' > (");
                    contact_sb.append(info.getContactPhone());
                    contact_sb.append(")</font>");
                }
                helper.setText(R.id.contact_tv, Html.fromHtml(contact_sb.toString()));
                //隐患等级
                TextView hiddenDangerTv = helper.getView(R.id.hiddenDangerTv);
                hiddenDangerTv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(info.getLastCheckWarnLevelName())) {
                    hiddenDangerTv.setVisibility(View.VISIBLE);
                    SpanUtils.with(mContext, hiddenDangerTv)
                            .append("隐患等级：")
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_666666))
                            .append(info.getLastCheckWarnLevelName())
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_FF0000))
                            .create();

                    // The listener is attached only when a level name exists. The tap is debounced
                    // and fetches the hint list for this order's check id.
                    hiddenDangerTv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!Utils.isFastDoubleClick()) {
                                getOrderGasWarningTrace(info.getCheckId() + "");
                            }
                        }
                    });
                }

                // Payment method 16 is the only value that shows urge_img.
                if (info.getPaymentMethod() == 16) {
                    helper.setVisibility(R.id.urge_img, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.urge_img, View.GONE);
                }

                helper.setText(R.id.csmaddress_tv, StringUtil.isEmpty(info.getCsmAddress(), ""));

                LinearLayout goods_info_ll = helper.getView(R.id.goodsdesc_ll);
                // Clears rows left from an earlier bind, then always puts the column header at
                // index 0, ahead of the goods rows.
                goods_info_ll.removeAllViews();
                OrderGoodsDes desView = new OrderGoodsDes(mContext);
                desView.setText(mContext.getString(R.string.yqdj_goods_name3), mContext.getString(R.string.price_text2),
                        mContext.getString(R.string.number_text));
                goods_info_ll.addView(desView, 0);

                //没有明细列表时，从商品描述中解析
                if (info.getDetailList() == null) {
                    // Entries are separated by ';' and fields by '^'. For example,
                    // "Gas^50^2;Pipe^10" yields one row (Gas, 50, 2). "Pipe^10" has only two
                    // fields and is skipped, and empty entries from a trailing ';' are ignored.
                    String[] dess = info.getGoodsDesc().split(";");
                    OrderGoodsDes desView2;
                    for (int i = 0; i < dess.length; i++) {
                        if (!TextUtils.isEmpty(dess[i])) {
                            String[] des = dess[i].split("\\^");
                            if (des.length == 3) {
                                desView2 = new OrderGoodsDes(mContext);
                                desView2.setText(StringUtil.isEmpty(des[0], ""), StringUtil.isEmpty(des[1], ""),
                                        StringUtil.isEmpty(des[2], ""));
                                goods_info_ll.addView(desView2);
                            }
                        }
                    }
                } else {
                    OrderGoodsDes desView2;
                    List<OrderDetailInfo> detailInfos = info.getDetailList();
                    for (int i = 0; i < detailInfos.size(); i++) {
                        desView2 = new OrderGoodsDes(mContext);
                        OrderDetailInfo odInfo = detailInfos.get(i);
                        // Price is shown with two decimals. Each goods row goes at i + 1 so it
                        // follows the header.
                        desView2.setText(odInfo.getGoodsName(), Utils.getScaleStr(odInfo.getDiscountsGprince(), 2),
                                String.valueOf(odInfo.getGcount()));
                        goods_info_ll.addView(desView2, i + 1);
                        // Binding writes back into the data here. For unpaid orders, each detail's
                        // accReceivable is set to its treceivable.
                        if (info.getPayStatus() == 1) {
                            odInfo.setAccReceivable(odInfo.getTreceivable());
                        }
                    }
                }
                TextView freight_fee_tv = helper.getView(R.id.freight_fee_tv);
                // Each of the three fee rows is hidden first and shown only when its decimal is
                // non-null and non-zero.
                freight_fee_tv.setVisibility(View.GONE);
                if (!Utils.isBigDecimalNullOrZero(info.getDecimalSpare1())) {
                    freight_fee_tv.setText(getString(R.string.total_freight_fee) + "  " + info.getDecimalSpare1());
                    freight_fee_tv.setVisibility(View.VISIBLE);
                }
                TextView floor_fee_tv = helper.getView(R.id.floor_fee_tv);
                floor_fee_tv.setVisibility(View.GONE);
                if (!Utils.isBigDecimalNullOrZero(info.getDecimalSpare2())) {
                    floor_fee_tv.setText(getString(R.string.total_floor_fee) + "  " + info.getDecimalSpare2());
                    floor_fee_tv.setVisibility(View.VISIBLE);
                }
                TextView service_fee_tv = helper.getView(R.id.service_fee_tv);
                service_fee_tv.setVisibility(View.GONE);
                if (!Utils.isBigDecimalNullOrZero(info.getDecimalSpare3())) {
                    service_fee_tv.setText(getString(R.string.total_service_charge) + "  " + info.getDecimalSpare3());
                    service_fee_tv.setVisibility(View.VISIBLE);
                }
                // Only pay status 3 (green, received total) and 1 (red, receivable total) change
                // these two texts. Any other status leaves them as they were.
                if (info.getPayStatus() == 3) {
                    helper.setText(R.id.paystatus_tv, getString(R.string.paid), R.color.c_3cb035);
                    helper.setText(R.id.paydes_tv, getString(R.string.total_amount_received) + info.getTaccReceivable() + getString(R.string.yuan), R.color.c_3cb035);
                } else if (info.getPayStatus() == 1) {
                    helper.setText(R.id.paystatus_tv, getString(R.string.unpaid), R.color.c_e60012);
                    helper.setText(R.id.paydes_tv, getString(R.string.total_amount_receivable) + info.getTreceivables() + getString(R.string.yuan),
                            R.color.c_e60012);
                }
                helper.setText(R.id.from_tv, StringUtil.isEmpty(info.getPreOwnerName(), "") + getString(R.string.the_order_hint));
                // Platform 2 gets a green source label. Every other platform is blue.
                if (info.getFromPlat() == 2) {
                    helper.setText(R.id.fromdes_tv, "(" + OrderSource.getTypeName(info.getFromPlat()) + ")", R.color.c_3cb035);
                } else {
                    helper.setText(R.id.fromdes_tv, "(" + OrderSource.getTypeName(info.getFromPlat()) + ")", R.color.c_0f81ef);
                }

                if (!TextUtils.isEmpty(info.getSaleMan())) {
                    helper.setText(R.id.saleman_tv, info.getSaleMan(), R.color.c_000000);
                    helper.setVisibility(R.id.saleman_ll, View.VISIBLE);
                } else {
                    // With no salesman the row is hidden. A "(none)" placeholder is still written
                    // so the text is not left from a previous order.
                    helper.setVisibility(R.id.saleman_ll, View.GONE);
                    helper.setText(R.id.saleman_tv, "(" + getString(R.string.no_text) + ")", R.color.c_666666);
                }

                helper.setText(R.id.csmname_tv, info.getCsmName() + "(" + info.getCsmCode() + ")");
                helper.setText(R.id.csmtype_tv, typeMap.get(info.getCsmType()));
                if (info.getInsureEndDt() != null) {
                    helper.setVisibility(R.id.insureenddt_ll, View.VISIBLE);
                    helper.setVisibility(R.id.insureenddt_tv, View.VISIBLE);
                    helper.setText(R.id.insureenddt_tv, DLHDateUtils.date2Str(info.getInsureEndDt(), "yyyy-MM-dd"));
                    // 604800000 ms is 7 × 24 × 3600 × 1000, one week. For example, an end date 3
                    // days from now falls in the second branch and shows kuaidaoqi. An end date
                    // yesterday shows yiguoqi, and one 10 days out hides the image.
                    long end = info.getInsureEndDt().getTime();
                    long now = DLHDateUtils.getCurrentTime();
                    if (end < now) {//已过期
                        helper.setVisibility(R.id.insureend_img, View.VISIBLE);
                        helper.setImageResource(R.id.insureend_img, R.drawable.yiguoqi);
                    } else if (end >= now && end <= (now + 604800000L)) {//一周内
                        helper.setVisibility(R.id.insureend_img, View.VISIBLE);
                        helper.setImageResource(R.id.insureend_img, R.drawable.kuaidaoqi);
                    } else {
                        helper.setVisibility(R.id.insureend_img, View.GONE);
                    }
                } else {
                    helper.setText(R.id.insureenddt_tv, "(" + getString(R.string.no_text) + ")", R.color.c_666666);
                    helper.setVisibility(R.id.insureenddt_ll, View.GONE);

                }

                helper.setText(R.id.urgecount_tv, String.valueOf(info.getUrgeCount()) + getString(R.string.frequency));
                if (info.getUrgeCount() > 0) {
                    helper.setVisibility(R.id.urgecount_ll, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.urgecount_ll, View.GONE);
                }
                String appointment = "";
                Date tempDate = null;

                // With both times present, the label is "start~end" and tempDate is the later of
                // the two. With only one time present, that time and a matching suffix are used.
                // With neither, the label stays empty and the row is hidden.
                if (info.getAppointmentDt() != null && info.getDateTimeSpare1() != null) {
                    appointment = DLHDateUtils.getAppointmentStr(info.getAppointmentDt()) + "~" + DLHDateUtils.getAppointmentStr2(info.getDateTimeSpare1());
                    if (info.getAppointmentDt().getTime() > info.getDateTimeSpare1().getTime()) {
                        tempDate = info.getAppointmentDt();
                    } else {
                        tempDate = info.getDateTimeSpare1();
                    }
                } else if (info.getAppointmentDt() != null && info.getDateTimeSpare1() == null) {
                    appointment = DLHDateUtils.getAppointmentStr(info.getAppointmentDt()) + mContext.getString(R.string.and_then_sent_to);
                    tempDate = info.getAppointmentDt();
                } else if (info.getAppointmentDt() == null && info.getDateTimeSpare1() != null) {
                    appointment = DLHDateUtils.getAppointmentStr(info.getDateTimeSpare1()) + mContext.getString(R.string.before_being_sent_to);
                    tempDate = info.getDateTimeSpare1();
                }

                if (!TextUtils.isEmpty(appointment)) {
                    // The label colour follows the sign of isBetween on the two raw times:
                    // negative blue, zero black, positive red.
                    int bet = DLHDateUtils.isBetween(info.getAppointmentDt(), info.getDateTimeSpare1());
                    int colorId;
                    if (bet < 0) {
                        colorId = R.color.blue;
                    } else if (bet == 0) {
                        colorId = R.color.c_000000;
                    } else {
                        colorId = R.color.red;
                    }

                    helper.setText(R.id.appointment_tv, appointment, colorId);
                    helper.setVisibility(R.id.appointment_ll, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.appointment_ll, View.GONE);
                }

                TextView timeout_tv = helper.getView(R.id.timeout_tv);
                timeout_tv.setVisibility(View.GONE);
                if (tempDate != null) {
                    // Day offset from now to tempDate: below 0 shows timeout, 1 shows tomorrow, 2
                    // or more hides the badge. Day 0 needs the end time to decide.
                    int day = DLHDateUtils.daysBetween(DLHDateUtils.nowDateTime(), tempDate);
                    if (day < 0) {//过期
                        timeout_tv.setVisibility(View.VISIBLE);
                        timeout_tv.setBackgroundResource(R.color.c_83245f);
                        timeout_tv.setText(R.string.timeout);
                        timeout_tv.setTextColor(getResources().getColor(R.color.c_FFFFFF));
                    } else if (day == 0) {//当前日期，预警
                        if (info.getDateTimeSpare1() != null) {
                            // Only the end time is checked on day 0. With no end time, the badge
                            // stays hidden even when only a start time set tempDate.
                            long time = DLHDateUtils.getTimeDiffOfMillisecond(info.getDateTimeSpare1());
                            if (time > 0) {
                                // For example, 1,500,000 ms left is 25 minutes. A threshold of 30
                                // shows the warning (25 is not above 30), and a threshold of 20
                                // hides it. A threshold of 0 or less never warns.
                                if (info.getIntSpare3() > 0) {
                                    //剩余分钟数大于预警阈值时不提示
                                    if ((time / 60000L) > info.getIntSpare3()) {
                                        timeout_tv.setVisibility(View.GONE);
                                    } else {
                                        timeout_tv.setVisibility(View.VISIBLE);
                                        timeout_tv.setBackgroundResource(R.color.c_d6006e);
                                        timeout_tv.setText(R.string.early_warning);
                                        timeout_tv.setTextColor(getResources().getColor(R.color.c_FFFFFF));
                                    }
                                }
                            } else {
                                timeout_tv.setVisibility(View.VISIBLE);
                                timeout_tv.setBackgroundResource(R.color.c_83245f);
                                timeout_tv.setText(R.string.timeout);
                                timeout_tv.setTextColor(getResources().getColor(R.color.c_FFFFFF));
                            }
                        }
                    } else if (day == 1) {//第二天
                        timeout_tv.setVisibility(View.VISIBLE);
                        timeout_tv.setBackgroundResource(R.color.blue);
                        timeout_tv.setText(R.string.tomorrow);
                        timeout_tv.setTextColor(getResources().getColor(R.color.c_FFFFFF));
                    } else {
                        timeout_tv.setVisibility(View.GONE);
                    }
                }


                if (!TextUtils.isEmpty(info.getRemark())) {
                    helper.setText(R.id.remark_tv, info.getRemark());
                    helper.setVisibility(R.id.remark_ll, View.VISIBLE);
                } else {
                    helper.setText(R.id.remark_tv, "");
                    helper.setVisibility(R.id.remark_ll, View.GONE);
                }


                // All buttons share one listener and carry their OrderInfo as the view tag, which
                // the listener reads back to know which order was tapped.
                helper.getView(R.id.print_btn).setOnClickListener(onClickListener);
                helper.getView(R.id.print_btn).setTag(info);
                helper.getView(R.id.refused_btn).setOnClickListener(onClickListener);
                helper.getView(R.id.refused_btn).setTag(info);
                Button transferred_btn = helper.getView(R.id.transferred_btn);
                transferred_btn.setOnClickListener(onClickListener);
                transferred_btn.setTag(info);
                if ("65011".equals(userInfo.getCorpCode()) && userInfo.getUtype() != 4) {//该公司下此类用户不显示转单
                    transferred_btn.setVisibility(View.GONE);
                }

                Button dispose_btn = helper.getView(R.id.dispose_btn);
                dispose_btn.setOnClickListener(onClickListener);
                dispose_btn.setTag(info);

                helper.getView(R.id.info_ll).setOnClickListener(onClickListener);
                helper.getView(R.id.info_ll).setTag(info);
                // Status 2 shows the dispose button unless DLHEnvironment.noGetOrder() is true.
                // Status 5 always hides transfer and labels dispose as scan or sign, depending on
                // the order's detail list.
                switch (status) {
                    case 2:
                        if (DLHEnvironment.noGetOrder()) {
                            dispose_btn.setVisibility(View.GONE);
                        } else {
                            dispose_btn.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        transferred_btn.setVisibility(View.GONE);
                        if (BusinessUtils.isScanBottle(info.getDetailList())) {//扫码
                            dispose_btn.setText(R.string.scan_bottle_text);
                        } else {//签收
                            dispose_btn.setText(R.string.sign_text);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        listview.setAdapter(orderInfoAdapter);
        refreshlayout = getRootView().findViewById(R.id.refreshlayout);
        // Pull-to-refresh is the path into loadNewOrderData, which does the server fetch.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                loadNewOrderData();
            }
        });
    }


    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Debounces every button on the card. A tap is also dropped when the view carries no
            // OrderInfo tag.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            final OrderInfo info = (OrderInfo) v.getTag();
            if (info == null) {
                return;
            }
            int i = v.getId();
            if (i == R.id.info_ll) {//电话地图
                dispatchActivity.popupTelMap(info);
            } else if (i == R.id.print_btn) {//打印
                dispatchActivity.popupPrint(info);
            } else if (i == R.id.refused_btn) {//拒单
                dispatchActivity.refuseOrder(info);
            } else if (i == R.id.transferred_btn) {//转单
                dispatchActivity.selectOfficeUser(info);
            } else if (i == R.id.dispose_btn) {//处理
                dispose(info);
            }
        }
    };
    //处理
    void dispose(OrderInfo info) {
    }

    //刷新数据
    public void refreshData() {
        // Posted so it can be called from any thread. The null checks allow a call before initView
        // has created the views. The update callback registered in initView is what reloads
        // orders.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (orderInfoAdapter != null) {
                    orderInfoAdapter.notifyDataSetChanged();
                }
                if (listview != null) {
                    listview.setSelection(0);//设置显示到第一行
                }
                if (refreshlayout != null) {
                    refreshlayout.complete();
                    refreshlayout.refresh();
                }
            }
        });
    }

    /**
     * Created lazily on the first non-empty hint result, then reused. A new result is not shown
     * while the dialog is still open.
     */
    HintContentDialog hintContentDialog = null;

    private void loadNewOrderData() {
        // For status 2 each reload also calls readMsg with this fixed key first, even when
        // offline.
        if (status == 2) {
            TxImUtils.getInstance().readMsg("callA-1");
        }
        if (!Utils.hasNetwork(mContext)) {
            dispatchActivity.showToast(R.string.network_check_again_hint);
            loadShowLocalData();
            return;
        }
        // Cancels any in-flight query under this status's tag before starting a new one, so one
        // request per status runs at a time. The dispose callback stops the refresh spinner.
        RxApiManager.get().cancel("queryOrderByStatus_" + status, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });
        // The query URL is built from the status. The returned Disposable is registered under the
        // same tag below, so the next reload or onPause can cancel it.
        Disposable disposable = HttpUtils.get(mContext, ApiUrl.queryOrderByStatus(mContext, status), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // The local orders for this status are deleted after the body is parsed, so
                    // an empty list leaves this status with nothing stored locally. A server-side
                    // or parse error is thrown before the delete and keeps the old rows. Every
                    // error but the empty list is reported, and the list is always rebuilt from
                    // the local store afterwards.
                    List<OrderInfo> orderList = JSON.parseArray(rb.getData().toString(), OrderInfo.class);
                    DLHOrderService.deleteOrderByOrderStatus(mContext, status);
                    if (orderList == null || orderList.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    DLHOrderService.saveOrderList(mContext, orderList, status);
                } catch (Exception e) {
                    // The empty-list case is recognised by comparing exception messages with the
                    // no-data string. Other errors show their message, or a generic retry text
                    // when the message is empty.
                    if (!dispatchActivity.getString(R.string.no_data_text).equals(e.getMessage())) {
                        dispatchActivity.showToast(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage()
                                : dispatchActivity.getString(R.string.order_get_order_failed_please_retry));
                    }
                }
                loadShowLocalData();
            }

            @Override
            public void failure(Throwable t) {
                // Network failure keeps the previously stored orders on screen and reports the
                // throwable.
                dispatchActivity.showToast(dispatchActivity.getString(R.string.order_get_order_failed_please_retry));
                loadShowLocalData();
                BugUtils.postCatchedException(t);
            }
        });
        RxApiManager.get().add("queryOrderByStatus_" + status, disposable);
    }

    /**
     * 查询隐患提示
     */
    private void getOrderGasWarningTrace(String checkId) {
        if (!Utils.hasNetwork(mContext)) {
            dispatchActivity.showToast(R.string.network_check_again_hint);
            return;
        }
        HttpUtils.get(mContext, ApiUrl.getOrderGasWarningTrace(mContext, checkId), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // Each hint is numbered in order. For example, ["a", "b"] becomes
                    // "1、a\n2、b\n". An empty list yields an empty string and no dialog.
                    List<String> list = JSON.parseArray(rb.getData().toString(), String.class);
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(i + 1);
                        sb.append("、");
                        sb.append(list.get(i));
                        sb.append("\n");
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        if (hintContentDialog == null) {
                            hintContentDialog = new HintContentDialog(getActivity());
                        }
                        if (!hintContentDialog.isShowing()) {
                            hintContentDialog.show(sb.toString());
                        }
                    }
                } catch (Exception e) {
                    dispatchActivity.showToast(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "查询失败");
                }

            }

            @Override
            public void failure(Throwable t) {
                dispatchActivity.showToast("查询失败");
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending query when the fragment pauses, so no response lands while paused. The
        // callback still completes the refresh indicator.
        RxApiManager.get().cancel("queryOrderByStatus_" + status, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });

    }

    private void loadShowLocalData() {
        // Reads this status's orders filtered by DLHEnvironment.getOrderOfDay(). The count label
        // shows the number of rows loaded, and the spinner is stopped on every path that reaches
        // here.
        List<OrderInfo> dataList = DLHOrderService.getOrderList(mContext, status, DLHEnvironment.getOrderOfDay());
        orderInfoList.clear();
        orderInfoList.addAll(dataList);
        orderInfoAdapter.notifyDataSetChanged();
        count_tv.setText("" + orderInfoList.size());
        refreshlayout.complete();
    }

}
