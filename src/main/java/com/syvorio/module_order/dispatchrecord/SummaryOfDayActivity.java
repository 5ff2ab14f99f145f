/*
 * Shows a delivery person's per-day sales summary, grouped by goods, in a two-level list. The
 * chosen day lives in the date field and starts as the current time. Picking a new day or pulling
 * to refresh calls loodCollectData, which posts that day's start and end times to the
 * statisticsSenderAmount endpoint. The returned order lines are merged into ciList, first by goods
 * id and then by order flag and unit price, with counts and amounts summed. The list is then
 * redrawn. Each request is stored under one tag, so the next load and onDestroy can cancel it.
 */
package com.syvorio.module_order.dispatchrecord;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.scrollpicker.DateScrollPickerDialog;
import com.syvorio.module_order.R;
import com.syvorio.module_order.entity.OrderBillInfo;
import com.syvorio.module_order.entity.PsCollectItem;
import com.syvorio.module_order.entity.PsCollectItemItem;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 配送人员每日汇总
 */
public class SummaryOfDayActivity extends BaseActivity {
    /**日期*/
    private Date date = DLHDateUtils.nowDateTime();
    /**显示的日期文本*/
    private TextView datehint_tv;
    /**数据源*/
    private final List<PsCollectItem> ciList = new ArrayList<>();
    /**品牌汇总列表适配器*/
    private CommonAdapter<PsCollectItem> collectAdapter;
    /**下拉刷新控件*/
    private RefreshLayout2 refreshlayout;

    /**
     * Created with the activity on the main thread, so the Runnable posted in onResume runs on the
     * main looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_of_day);

        //设置窗口
        setWindowBackground();

        //绑定标题栏
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        //显示当天日期
        datehint_tv = findViewById(R.id.datehint_tv);
        // Only month and day are shown, so the label does not show the year of the chosen day.
        datehint_tv.setText(DLHDateUtils.date2Str(date, "MM/dd"));
        //绑定选择日期的点击事件
        LinearLayout selectdate_LL = findViewById(R.id.selectdate_LL);
        selectdate_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示时间选择框
                DateScrollPickerDialog dateDialog = new DateScrollPickerDialog(getContext());
                // The picker opens on the day currently loaded, not always on today.
                dateDialog.initDate(date);
                dateDialog.setOnSelectDateListener(new DateScrollPickerDialog.OnSelectDateListener() {
                    @Override
                    public void OnSelect(Date _date) {
                        //配送时间不允许超过今天
                        if (_date.after(DLHDateUtils.getEndDate(DLHDateUtils.nowDateTime()))) {
                            showToast(DLHDateUtils.date2YMD(_date) + getString(R.string.order_not_yet_started));
                            return;
                        }
                        //更改日期，刷新
                        changeDateRefresh(_date);
                    }
                });
                dateDialog.show();
            }
        });

        ListView listview = findViewById(R.id.listview);
        refreshlayout = findViewById(R.id.refreshlayout);
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                // Reads the date field at call time, so changeDateRefresh must store the new day
                // before it calls refresh().
                loodCollectData(date);
            }
        });

        // Each bind of an outer row builds a new inner adapter over that item's sub-list and sets
        // it on the row's nested ListView, so the inner rows always reflect the current ciList
        // contents.
        collectAdapter = new CommonAdapter<PsCollectItem>(getContext(), ciList, R.layout.item_collect_layout) {
            @Override
            public void convert(ViewHolder helper, PsCollectItem item) {
                helper.setText(R.id.goodsname_tv, item.getGoodsName());
                //二级列表
                CommonAdapter<PsCollectItemItem> iiAdapter = new CommonAdapter<PsCollectItemItem>(mContext, item.getItemItem(), R.layout.item_item_collect) {
                    @Override
                    public void convert(ViewHolder helper, PsCollectItemItem item) {
                        //如果是兑换，则文本显示为[兑换]
                        if (item.getOrderFlag() == 2) {
                            helper.setText(R.id.price_tv, SummaryOfDayActivity.this.getString(R.string.exchange_text));
                        }
                        //非兑换则显示单价
                        else {
                            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so a price of 3.145
                            // shows as 3.15.
                            helper.setText(R.id.price_tv, item.getGoodsPrice().setScale(2, 4).toString());
                        }
                        helper.setText(R.id.count_tv, item.getGoodsCount() + "");
                        helper.setText(R.id.tacc_tv, item.getTreceivables().setScale(2, 4).toString());


                        //收款（应收商品金额之和）
                        helper.setText(R.id.rece_tv, Utils.getScaleStr(item.getTreceivables(), 2));

                        //电子票（电子票支付之和）
                        helper.setText(R.id.tacc_tv, Utils.getScaleStr(item.getTaccReceivable(), 2));

                    }
                };
                ListView item_lsv = helper.getView(R.id.item_lsv);
                item_lsv.setAdapter(iiAdapter);
            }
        };
        listview.setAdapter(collectAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Two posts defer refresh() until after the layout is attached and its queued work on the
        // main thread has run. refresh() fires onUpdateData, so every return to the page reloads
        // the stored day.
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

    @Override
    protected void onDestroy() {
        //取消任务
        RxApiManager.get().cancel("statisticsSenderAmount");
        super.onDestroy();
    }

    /**
     * 加载汇总数据统计配送人员初始数据
     */
    private void loodCollectData(Date date) {
        //判断是否联网
        if (!Utils.hasNetwork(getContext())) {
            // Stopping the refresh indicator here keeps it from spinning when no request is sent.
            refreshlayout.complete();
            showToast(R.string.network_check_again_hint);
            return;
        }

        //起止时间
        JSONObject json = new JSONObject();
        // For a chosen day D, the range is D 00:00:00 to D 23:59:59, built from the date string,
        // so any time of day in the date field is ignored.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String yesterdayStr = DLHDateUtils.date2Str(date, "yyyy-MM-dd");
            Date startDate = format.parse(yesterdayStr + " 00:00:00");
            Date endDate = format.parse(yesterdayStr + " 23:59:59");
            json.put("transactTime", startDate);
            json.put("transactTimeEnd", endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        //请求后台
        RxApiManager.get().cancel("statisticsSenderAmount");
        Disposable disposable = HttpUtils.post(getContext(),
                ApiUrl.statisticsSenderAmount(getContext()),
                json.toJSONString(), new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        // The list is cleared before any check. On a server error or an empty
                        // result the thrown exception lands in the catch, which shows its message
                        // in a toast over an empty list. The notify and complete calls below still run.
                        ciList.clear();
                        try {
                            //判断后台返回的状态是否成功
                            if (rb.isHasErrors()) {
                                throw new Exception(rb.getMessage());
                            }

                            //解析订单列表
                            List<OrderBillInfo> oBillList = JSON.parseArray(rb.getData().toString(), OrderBillInfo.class);
                            if (oBillList == null || oBillList.size() <= 0) {
                                throw new Exception(getString(R.string.no_data_text));
                            }

                            //逻辑处理
                            for (int i = 0; i < oBillList.size(); i++) {
                                OrderBillInfo obinfo = oBillList.get(i);
                                //订单标识大于2的跳过
                                if (obinfo.getOrderFlag() > 2) {
                                    continue;
                                }
                                // Groups by goods id, through the int overload, so two goods that
                                // share a name still get separate outer rows.
                                int index = getIndex(ciList, obinfo.getGoodsId());
                                if (index >= 0) {
                                    //获取索引index的父节点下的子集合数据
                                    List<PsCollectItemItem> pciiList = ciList.get(index).getItemItem();
                                    //判断子级列表中是否存在订单标识和价格都相同的项
                                    int index2 = isEqualsIndex(pciiList, obinfo);
                                    //包含则叠加数量
                                    if (index2 >= 0) {
                                        //数量相加
                                        int count = pciiList.get(index2).getGoodsCount() + obinfo.getGoodsCount();
                                        pciiList.get(index2).setGoodsCount(count);
                                        //金额相加
                                        BigDecimal countTrece = pciiList.get(index2).getTreceivables().add(obinfo.getTreceivables());
                                        pciiList.get(index2).setTreceivables(countTrece);

                                        //电子票相加
                                        BigDecimal countTacc = pciiList.get(index2).getTaccReceivable().add(obinfo.getTaccReceivable());
                                        pciiList.get(index2).setTaccReceivable(countTacc);
                                    }
                                    //不包含则新建二级
                                    else {
                                        //初始化数量与价格的二级
                                        PsCollectItemItem ii = new PsCollectItemItem();
                                        ii.setOrderFlag(obinfo.getOrderFlag());
                                        ii.setGoodsPrice(obinfo.getGoodsPrice());

                                        ii.setGoodsCount(obinfo.getGoodsCount());
                                        ii.setTreceivables(obinfo.getTreceivables());
                                        ii.setTaccReceivable(obinfo.getTaccReceivable());

                                        //添加到子列表中去
                                        pciiList.add(ii);
                                    }
                                }
                                //不存在则添加
                                else {
                                    //初始化数量与价格的二级
                                    PsCollectItemItem ii = new PsCollectItemItem();
                                    ii.setOrderFlag(obinfo.getOrderFlag());
                                    ii.setGoodsPrice(obinfo.getGoodsPrice());

                                    ii.setGoodsCount(obinfo.getGoodsCount());
                                    ii.setTreceivables(obinfo.getTreceivables());
                                    ii.setTaccReceivable(obinfo.getTaccReceivable());

                                    //初始化表头级
                                    PsCollectItem ci = new PsCollectItem();
                                    ci.setGoodsId(obinfo.getGoodsId());
                                    ci.setGoodsName(obinfo.getGoodsName());
                                    //添加子级列表
                                    ci.getItemItem().add(ii);

                                    //添加到父级列表中去
                                    ciList.add(ci);
                                }
                            }
                        } catch (Exception e) {
                            //出错或无数据时显示空列表
                            String msg = e.getMessage();
                            // Exceptions such as a NullPointerException can carry no message, so
                            // the generic failure text is used then.
                            showToast(msg != null ? msg : getString(R.string.order_failed_to_get_delivery_summary));
                        }

                        //通知数据源改变
                        collectAdapter.notifyDataSetChanged();
                        //停止下拉刷新显示
                        refreshlayout.complete();
                    }

                    @Override
                    public void failure(Throwable t) {
                        // On transport failure the previous day's rows are cleared rather than
                        // left showing under the new date.
                        ciList.clear();

                        //通知数据源改变
                        collectAdapter.notifyDataSetChanged();
                        //停止下拉刷新显示
                        refreshlayout.complete();
                        showToast(getString(R.string.order_failed_to_get_delivery_summary));
                        // The throwable is also passed to BugUtils for reporting, beyond the
                        // toast.
                        BugUtils.postCatchedException(t);
                    }
                });
        // Registering under the tag lets the next load and onDestroy cancel this request.
        RxApiManager.get().add("statisticsSenderAmount", disposable);
    }

    /**
     * 寻找集合中商品名称符合条件的索引值
     *
     * @param ciList 汇总集合
     * @param name   商品名称
     * @return 是则返回索引，否则返回-1
     */
    private int getIndex(List<PsCollectItem> ciList, String name) {
        // Linear scan that returns the first row whose goods name equals the argument, or -1. A
        // row with a null goods name would throw here.
        for (int i = 0; i < ciList.size(); i++) {
            PsCollectItem ci = ciList.get(i);
            if (ci.getGoodsName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear scan by goods id that returns the first match or -1. Since every line scans all
     * groups, grouping cost grows with lines times groups.
     */
    private int getIndex(List<PsCollectItem> ciList, int id) {
        for (int i = 0; i < ciList.size(); i++) {
            PsCollectItem ci = ciList.get(i);
            if (ci.getGoodsId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 判断子级列表中是否含有与订单数据中订单标识和价格都相等的项
     *
     * @param pciiList 子级列表
     * @param obinfo   订单数据
     * @return 是则返回索引，否则返回-1
     */
    private int isEqualsIndex(List<PsCollectItemItem> pciiList, OrderBillInfo obinfo) {
        // Rows with a different order flag are skipped before prices are compared.
        for (int i = 0; i < pciiList.size(); i++) {
            PsCollectItemItem pcii = pciiList.get(i);
            if (pcii.getOrderFlag() != obinfo.getOrderFlag())
                continue;
            // compareTo ignores scale, so prices 5.0 and 5.00 count as equal and merge, which
            // equals() would not do.
            if (pcii.getGoodsPrice().compareTo(obinfo.getGoodsPrice()) == 0) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 更改日期后刷新数据
     * @param _date 时间
     */
    private void changeDateRefresh(Date _date) {
        // The picked value passes through DLHDateUtils.getYMDDate before being stored, and both
        // the label and the next load read this stored value.
        this.date = DLHDateUtils.getYMDDate(_date);
        datehint_tv.setText(DLHDateUtils.date2Str(this.date, "MM/dd"));
        // Triggers onUpdateData, which reloads with the date just stored.
        refreshlayout.refresh();
    }
}
