/*
 * Shows one day's orders for a single status, fetched from the server and then narrowed on the
 * device by customer fields. onCreate reads the status, label and optional start date from the
 * intent. It also builds a row adapter over recordsList and wires the refresh layout so that every
 * pull or programmatic refresh calls loadOrderData. loadOrderData posts the status, user and date
 * and collects the reply into tempList. filterRecords2 then copies only the rows that match the
 * condition fields into recordsList, which the adapter and the count label read. The pending
 * request is tracked in RxApiManager under a key built from the status, and it is cancelled before
 * each new request and on pause.
 */
package com.syvorio.module_order.dispatchrecord;

import android.content.Context;
import android.content.Intent;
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
import com.syvorio.module_base.base.BaseActivity;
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
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.scrollpicker.DateScrollPickerDialog;
import com.syvorio.module_order.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 高级查询
 */
public class AdvancedQueryActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AdvancedQueryActivity";
    private Context mContext;
    private RefreshLayout2 refreshlayout;
    private ListView listview;
    private CommonAdapter<OrderInfo> orderInfoAdapter;
    /**
     * Rows the list adapter displays. Only filterRecords2 fills it and loadOrderData empties it
     * first, so a click position indexes straight into it.
     */
    private final List<OrderInfo> recordsList = new ArrayList<>();
    /**
     * Unfiltered orders from the latest reply. Filtering reads this list, so the condition fields
     * can only narrow what was fetched and never widen it.
     */
    private final List<OrderInfo> tempList = new ArrayList<>();
    private int status=0;//要查询的status
    private Date date;//要查询的日期 默认今天
    private TextView datehint_tv;
    private TextView count_tv; //当前单据数目
    private LinearLayout condition_ll;//查询条件布局
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_query);
        setWindowBackground();
        mContext=this;
        // A missing extra gives 10, the signed-for status. This value picks the row layout, the
        // click behaviour, the date field sent to the server and the request key.
        status=getIntent().getIntExtra("status",10);
        TextView type_tv=findViewById(R.id.type_tv);
        type_tv.setText(getIntent().getStringExtra("arg"));
        count_tv=findViewById(R.id.count_tv);

       // An empty or missing dateStr falls back to the current time. Otherwise the string is
       // parsed with the full date-and-time pattern including seconds.
       String dateStr= getIntent().getStringExtra("dateStr");
       if(TextUtils.isEmpty(dateStr)){
           date=DLHDateUtils.nowDateTime();
       }else{
           date=DLHDateUtils.str2Date(dateStr,"yyyy-MM-dd HH:mm:ss");
       }
        TopBar topbar =  findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                // Toggles the condition panel. loadOrderData folds it away again once a query
                // returns rows.
                if (condition_ll.getVisibility()==View.GONE){
                    condition_ll.setVisibility(View.VISIBLE);
                }else{
                    condition_ll.setVisibility(View.GONE);
                }
            }
        });
        datehint_tv=findViewById(R.id.datehint_tv);
        // Only month and day are shown, so the year of the queried date is not visible in the
        // hint.
        datehint_tv.setText(DLHDateUtils.date2Str(date,"MM/dd"));
        LinearLayout selectdate_ll = findViewById(R.id.selectdate_ll);
        selectdate_ll.setOnClickListener(this);
        findViewById(R.id.query_btn).setOnClickListener(this);
        condition_ll=findViewById(R.id.condition_ll);
        listview = findViewById(R.id.listview);
        // The adapter is built over recordsList itself, so clearing or filling that list shows up
        // after notifyDataSetChanged without creating a new adapter.
        orderInfoAdapter = new CommonAdapter<OrderInfo>(mContext, recordsList,R.layout.dispatch_record_layout_item) {
            @Override
            public void convert(ViewHolder helper, final OrderInfo info) {
                helper.setText(R.id.ordercode_tv, info.getOrderCode());//订单号
                // Status 10 rows show the sign time and every other status shows the order time.
                // Both are cut down to hours and minutes.
                if (status == 10) {//已签收
                    helper.setText(R.id.time_name_tv, "签收时间：");
                    helper.setText(R.id.time_tv, DLHDateUtils.date2Str(info.getSignDt(), "HH:mm"));//签收时间
                } else {
                    helper.setText(R.id.time_name_tv, "下单时间：");
                    helper.setText(R.id.time_tv, DLHDateUtils.date2Str(info.getTransactTime(), "HH:mm"));//下单时间
                }
                if ((info.getPaymentMethod() & 2) > 0) {
                    helper.setVisibility(R.id.wechat_img, View.GONE);
                } else {
                    helper.setVisibility(R.id.wechat_img, View.GONE);//固定为不显示
                }
                // Order flag 2 shows the flag icon. In the detail rows below it also replaces the
                // unit price with the exchange text.
                if (2 == info.getOrderFlag()) {
                    helper.setVisibility(R.id.orderflag_img, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.orderflag_img, View.GONE);
                }
                if (status == 10) {// 已完成单据 显示瓶数
                    helper.setVisibility(R.id.bottle_ll, View.VISIBLE);
                    helper.setText(R.id.heavy_tv, "" + info.getNewChipCount());
                    helper.setText(R.id.empty_tv, "" + info.getRecChipCount());
                } else {
                    helper.setVisibility(R.id.bottle_ll, View.GONE);
                }

                if(status==6||status==7){//已交接和已收回   显示 原客户经理 交接客户经理
                    helper.setVisibility(R.id.preownername_ll, View.VISIBLE);
                    helper.setText(R.id.pre_ownername_tv,info.getPreOwnerName());//原客户经理
                    helper.setText(R.id.ownername_tv,info.getOwnerName());//交接客户经理
                }else{
                    helper.setVisibility(R.id.preownername_ll, View.GONE);
                }
                // Builds an HTML string so the customer code in parentheses is coloured blue while
                // the name keeps the default text colour.
                StringBuffer sb = new StringBuffer();
                sb.append(info.getCsmName());
                sb.append("<font color='#3b98fd' > (");
                sb.append(info.getCsmCode());
                sb.append(")</font>");
                helper.setText(R.id.csmname_tv, Html.fromHtml(sb.toString()));//客户名称和编号
                helper.setText(R.id.csmphone_tv, info.getCsmPhone());//客户电话
                helper.setText(R.id.address_tv, info.getCsmAddress());//客户地址

                if (!TextUtils.isEmpty(info.getRemark())) {//订单备注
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
                // A null detail list hides the block and sets no nested adapter. An empty list
                // also hides the block but still gets one.
                List<OrderDetailInfo> detailList = info.getDetailList();
                LinearLayout detail_ll = (LinearLayout) helper.getView(R.id.detail_ll);
                if (detailList != null) {
                    if (detailList.size() > 0) {
                        detail_ll.setVisibility(View.VISIBLE);
                    } else {
                        detail_ll.setVisibility(View.GONE);
                    }
                    //设置订单详情数据
                    CommonAdapter<OrderDetailInfo> detailAdapter = new CommonAdapter<OrderDetailInfo>(mContext, detailList, R.layout.item_sign_records_item) {
                        @Override
                        public void convert(ViewHolder helper, OrderDetailInfo item) {
                            helper.setText(R.id.goods_tv, item.getGoodsName());//商品名称
                            if (2 == info.getOrderFlag()) {
                                helper.setText(R.id.price_tv, AdvancedQueryActivity.this.getString(R.string.exchange_text));
                            } else {
                                helper.setText(R.id.price_tv, Utils.getScaleStr(item.getGprince(), 2));//商品单价
                            }
                            if(item.getPricingMode()==2){//计价方式为2时显示重量  否则显示订单数量
                                helper.setText(R.id.count_tv, "" + item.getNetWeight());
                            }else {
                                helper.setText(R.id.count_tv, "" + item.getGcount());
                            }
                            helper.setText(R.id.tacc_tv, Utils.getScaleStr(item.getAccReceivable(), 2));//金额
                        }
                    };
                    ListScrollView detail_lsv = (ListScrollView) helper.getView(R.id.detail_lsv);
                    detail_lsv.setAdapter(detailAdapter);
                } else {
                    detail_ll.setVisibility(View.GONE);
                }
            }
        };
        listview.setAdapter(orderInfoAdapter);
        // Only status 10 rows open the detail page, and taps on other statuses do nothing. The
        // order goes to that page as JSON under the OrderInfo key.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (status == 10) {//已完成状态 打开单据
                    Intent intent = new Intent(mContext, RecordShorthandActivity.class);
                    intent.putExtra("OrderInfo", JSON.toJSONString(recordsList.get(position)));
                    goTo(intent);
                }
            }
        });
        refreshlayout = findViewById(R.id.refreshlayout);
        // Every refresh ends in loadOrderData, whether the user pulled it or refreshData started
        // it.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                loadOrderData();
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.selectdate_ll) {//查询日期
            DateScrollPickerDialog dateDialog = new DateScrollPickerDialog(getContext());
            dateDialog.initDate(date);
            dateDialog.setOnSelectDateListener(new DateScrollPickerDialog.OnSelectDateListener() {
                @Override
                public void OnSelect(Date _date) {
                    // A picked day after the end of today is refused with a toast and leaves date
                    // unchanged. Any day up to the end of today is stored and reloads the list.
                    if (_date.after(DLHDateUtils.getEndDate( DLHDateUtils.nowDateTime()))) {//未来时间
                        showToast(DLHDateUtils.date2YMD(_date) + "还没开始！");
                    } else {
                        changeDateRefresh(_date);
                    }
                }
            });
            dateDialog.show();
        }else if(v.getId()==R.id.query_btn){
            // Queries the current date again, so edited condition fields are applied to a fresh
            // fetch rather than to the rows already shown.
            changeDateRefresh(date);
            hideSoftInput();
        }
    }
    /**
     * 修改查询日期刷新数据
     * @param _date
     */
    private void changeDateRefresh(Date _date){
        // The new date is stored before refreshing because loadOrderData reads the field, not the
        // parameter.
        date = _date;
        datehint_tv.setText(DLHDateUtils.date2Str(_date, "MM/dd"));
        refreshData();
    }
    /**
     * Empties the visible list at once, ends any refresh still running and then starts a new one,
     * whose callback calls loadOrderData.
     */
    private void refreshData() {
        recordsList.clear();
        orderInfoAdapter.notifyDataSetChanged();
        refreshlayout.complete();
        refreshlayout.refresh();
    }

    //请求 加载后台数据
    private void loadOrderData() {
        // Both lists are emptied before the request. This lets filterRecords2 append to
        // recordsList without clearing it itself.
        tempList.clear();
        recordsList.clear();
        orderInfoAdapter.notifyDataSetChanged();

        // For status 7, the instant messages under that key are marked read each time this list
        // loads.
        if (7 == status) {
            //读取被交接收回消息
            TxImUtils.getInstance().readMsg("callA-6");
        }
        // Without a network the indicator is stopped, no request is sent and the list stays empty.
        if (!Utils.hasNetwork(mContext)) {
            refreshlayout.complete();
            showToast(R.string.network_check_again_hint);
            return;
        }
        // The body carries the status, the user id and the current time under t. The date goes
        // under signDt for status 10 and under dt otherwise, in epoch milliseconds either way.
        LoginUserInfo info = DLHEnvironment.getCurrentUserInfo(mContext);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", status);
        jsonObject.put("userId", info.getUserId());
        jsonObject.put("t", DLHDateUtils.getCurrentTime());

        if (status == 10) {//已签收按签收时间查询
            jsonObject.put("signDt", date.getTime());
        } else {
            jsonObject.put("dt", date.getTime());
        }
        if (status == 6) {//已交接的情况
            int targetUserId = 0;//(客户经理ID ，筛选条件)
            jsonObject.put("targetUserId", targetUserId);
        }
        // Cancels any request still pending under the same status key before sending, so an older
        // reply cannot fill the list after a newer query. The dispose callback also stops the
        // refresh indicator.
        RxApiManager.get().cancel("queryOrder_" + status, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                DLog.d(TAG, "cancel:queryOrder" + status);
                refreshlayout.complete();
            }
        });
        Disposable disposable = HttpUtils.post(mContext, ApiUrl.queryAllOrder(mContext), jsonObject.toJSONString(), new IHttpCallback() {
            @Override
            public void success(ResultBean result, String body) {

                // Server error flags, null parse results and empty results all leave tempList
                // empty and show their message as a toast. The list then shows count 0.
                try {
                    if (result.isHasErrors()) {
                        throw new Exception(result.getMessage());
                    }
                    List<OrderInfo> orderList = JSON.parseArray(result.getData().toString(), OrderInfo.class);
                    if(orderList==null||orderList.size()==0){
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    tempList.addAll(orderList);
                } catch (Exception e) {
                    showToast(TextUtils.isEmpty(e.getMessage()) ? "获取单据失败，请重试" : e.getMessage());
                }
               // The count is taken after filtering, not from the server total. For example, five
               // fetched orders of which two match the name field show 2.
               filterRecords2(tempList);
               count_tv.setText(""+recordsList.size());
                refreshlayout.complete();
                listview.setVisibility(View.GONE);
                orderInfoAdapter.notifyDataSetChanged();
                listview.setVisibility(View.VISIBLE);
                // The panel is folded away only when at least one row survives, so an empty result
                // keeps the fields open for another try.
                if(recordsList.size()>0){
                    condition_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(Throwable t) {
                // A request failure empties both lists, shows a retry hint and reports the
                // throwable.
                tempList.clear();
                recordsList.clear();
                refreshlayout.complete();
                orderInfoAdapter.notifyDataSetChanged();
                showToast("获取单据失败，请重试");
                BugUtils.postCatchedException(t);
            }
        });
        // Registers the request under the same key that the next load and onPause cancel.
        RxApiManager.get().add("queryOrder_" + status, disposable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the request tracked under this status key when the screen is paused and stops
        // the refresh indicator.
        RxApiManager.get().cancel("queryOrder_" + status, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                DLog.d(TAG, "cancel:queryOrder" + status);
                refreshlayout.complete();
            }
        });
    }

    /**
     * 根据搜索条件过滤数据
     */
    private void filterRecords2(List<OrderInfo> orderList) {
        // Each non-empty condition field is a case-sensitive substring test on the matching order
        // field. An order is kept only if it passes every non-empty test, and with all fields
        // empty every order is kept. For example, a code field of 12 keeps code A120 and drops
        // A210.
        TextView csmCode_tv = findViewById(R.id.csmCode_tv);
        TextView csmName_tv = findViewById(R.id.csmName_tv);
        TextView csmPhone_tv = findViewById(R.id.csmPhone_tv);
        TextView csmAddress_tv=findViewById(R.id.csmAddress_tv);
        String csmCode = csmCode_tv.getText().toString();
        String csmName = csmName_tv.getText().toString();
        String csmPhone = csmPhone_tv.getText().toString();
        String csmAddress=csmAddress_tv.getText().toString();
        for (OrderInfo info : orderList) {
            if (!TextUtils.isEmpty(csmCode) && info.getCsmCode().indexOf(csmCode) < 0) {//客户编码不为空 并且不包含条件值 不显示
                continue;
            }
            if (!TextUtils.isEmpty(csmName) && info.getCsmName().indexOf(csmName) < 0) {//客户名称不为空 并且不包含条件值 不显示
                continue;
            }
            if (!TextUtils.isEmpty(csmPhone) && info.getCsmPhone().indexOf(csmPhone) < 0) {//客户电话号码不为空 并且不包含条件值 不显示
                continue;
            }
            if(!TextUtils.isEmpty(csmAddress)&&info.getCsmAddress().indexOf(csmAddress)<0){//客户地址不为空 并且不包含条件值 不显示
                continue;
            }
            recordsList.add(info);
        }
    }
}
