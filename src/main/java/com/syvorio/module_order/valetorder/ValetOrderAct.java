/*
 * Builds an order that a staff user places for a customer, then hands it to the next page for
 * scanning and signing. onCreate reads the customer's SignOrderInfo from the intent and shows it.
 * It then fires two independent requests: one fetches a pre-order code, and one fetches the
 * customer's last purchase and that item's current price to prefill a row. The goodsInfos list
 * backs the row adapter and is edited by the add/edit dialog and the per-row plus and minus
 * buttons. After each change showTotalfos recomputes bigreceivable, which submit later reads.
 * submit validates the rows, turns them into OrderDetailInfo records and starts one of two
 * activities.
 */
package com.syvorio.module_order.valetorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.BaseApp;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OrderDetailInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.BusinessUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;
import com.syvorio.module_order.dispatch.ScanSignActivity;
import com.syvorio.module_order.entity.ValetGoodsInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 代客下单页面
 */
public class ValetOrderAct extends BaseActivity {
    /**
     * Tag passed to DLog when the last-purchase query fails.
     */
    private final static String TAG = "ValetOrder_Page";

    /**
     * Overwritten in onCreate by the object parsed from the intent, so this initial instance is
     * never read.
     */
    private SignOrderInfo orderInfo = new SignOrderInfo();
    /**
     * Supplies the corp code and SN copied into every detail row built by submit.
     */
    private LoginUserInfo userInfo;

    private TextView preOrderCode_tv;
    /**
     * Whole response body of the pre-order code request; while it is empty or null, submit only
     * offers to fetch it again.
     */
    private String preOrderCode;
    private TextView bigcount_tv;
    private TextView bigdeliverfee_tv;
    private TextView bigreceivable_tv;
    private CommonAdapter<ValetGoodsInfo> goodsAdapter;

    /**
     * Backs goodsAdapter; every change to it is followed by notifyDataSetChanged and showTotalfos
     * so rows and totals stay in step.
     */
    private final List<ValetGoodsInfo> goodsInfos = new ArrayList<>();
    /**
     * Set only by showTotalfos; submit sends it as the order total, so it reflects the list as of
     * the last showTotalfos call.
     */
    private BigDecimal bigreceivable = new BigDecimal(0.00);//总金额
    /**
     * Read from the intent, 0 by default; passed to the dialog, and when above 0 the prefilled
     * last-bought row gets zero delivery and upstairs fees.
     */
    private int isPickUp = 0;

    /**
     * First last-purchase row whose gtFlag is 1; queryGoodsList matches goodsIds against it, so it
     * must be set before that request is sent.
     */
    private OrderDetailInfo lasybuy_info = null;
    /**
     * Non-null while an add/edit dialog is open; both openers return early on it, and the dismiss
     * listener clears it so the next tap can open one.
     */
    private VoAddGoodsDialog2 addGoodsDialog = null;

    /**
     * Wires the views and the adapter, then starts the code and last-purchase requests; those
     * callbacks fill preOrderCode and goodsInfos later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valet_order);
        setWindowBackground();

        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
        String signOrderInfoStr = getIntent().getStringExtra("SignOrderInfo");
        // The intent must carry "SignOrderInfo" as JSON; the lines below read customer fields from
        // the parsed object without a null check.
        orderInfo = JSON.parseObject(signOrderInfoStr, SignOrderInfo.class);
        isPickUp = getIntent().getIntExtra("isPickUp", 0);
        TextView csmname_tv = (TextView) findViewById(R.id.csmname_tv);
        csmname_tv.setText(orderInfo.getCsmName());
        TextView csmhone_tv = (TextView) findViewById(R.id.csmhone_tv);
        csmhone_tv.setText(orderInfo.getCsmRgPhone());
        TextView csmaddress_tv = (TextView) findViewById(R.id.csmaddress_tv);
        csmaddress_tv.setText(orderInfo.getCsmRgAddress());
        TextView csmfloor_tv = (TextView) findViewById(R.id.csmfloor_tv);
        csmfloor_tv.setText(getCsmFloorStr());

        preOrderCode_tv = (TextView) findViewById(R.id.preOrderCode_tv);

        Button ok_btn = (Button) findViewById(R.id.ok_btn);
        // Shares onClickListener with addgoods_ll; that listener tells the two apart by view id.
        ok_btn.setOnClickListener(onClickListener);

        bigcount_tv = (TextView) findViewById(R.id.bigcount_tv);
        bigdeliverfee_tv = (TextView) findViewById(R.id.bigdeliverfee_tv);
        bigreceivable_tv = (TextView) findViewById(R.id.bigreceivable_tv);

        //---------------------
        LinearLayout addgoods_ll = (LinearLayout) findViewById(R.id.addgoods_ll);
        addgoods_ll.setOnClickListener(onClickListener);
        //商品信息
        ListScrollView goods_lv = (ListScrollView) findViewById(R.id.goods_lv);
        goods_lv.setAdapter(goodsAdapter = new CommonAdapter<ValetGoodsInfo>(getContext(), goodsInfos,
                R.layout.item_valetorder_layout) {

            @Override
            public void convert(ViewHolder helper, final ValetGoodsInfo item) {
                helper.setText(R.id.goodsdesc_tv, item.getGoodsName());
                helper.setText(R.id.count2_tv, "x" + item.getCount());
                helper.setText(R.id.count_tv, "" + item.getCount());
                // Weights are shown rounded to 2 decimals; the item keeps its full-precision
                // values.
                helper.setText(R.id.send_tv, Utils.getScaleStr(item.getSendWeight(), 2));
                helper.setText(R.id.collect_tv, Utils.getScaleStr(item.getCollectWeight(), 2));
                helper.setText(R.id.netweight_tv, Utils.getScaleStr(item.getNetWeight(), 2));

                helper.setText(R.id.price_tv, item.getPrice().toString());
                helper.setText(R.id.privilege_tv, item.getPrivilege().toString());
                helper.setText(R.id.deliverfee_tv, getTotalDeliverFee(item).toString());//单价×件数
                helper.setText(R.id.upstairsfee_tv, getTotalUpstairsFee(item).toString());//上楼费-(楼层-1）×单价
                helper.setText(R.id.servicefee_tv, item.getServicefee().toString());
                helper.setText(R.id.total_tv, getTotalAllMoney(item).toString());
                // Keeps the item's stored total equal to the displayed one each time the row is
                // bound.
                item.setTotalMoney(getTotalAllMoney(item));
                //---
                LinearLayout deliverfee_ll = (LinearLayout) helper.getView(R.id.deliverfee_ll);
                // Compared through doubleValue, so 0.00 and 0 both hide the block; an equals check
                // on BigDecimal would treat different scales as unequal.
                if (getTotalDeliverFee(item).doubleValue() == 0) {
                    deliverfee_ll.setVisibility(View.GONE);
                }else {
                    deliverfee_ll.setVisibility(View.VISIBLE);
                }
                LinearLayout upstairsfee_ll = (LinearLayout) helper.getView(R.id.upstairsfee_ll);
                if (getTotalUpstairsFee(item).doubleValue() == 0) {
                    upstairsfee_ll.setVisibility(View.GONE);
                }else {
                    upstairsfee_ll.setVisibility(View.VISIBLE);
                }
                LinearLayout send_ll = (LinearLayout) helper.getView(R.id.send_ll);
                LinearLayout collect_ll = (LinearLayout) helper.getView(R.id.collect_ll);
                LinearLayout netweight_ll = (LinearLayout) helper.getView(R.id.netweight_ll);
                // Mode 2 prices by weight. Property 3 shows only the count badge and the billable
                // net weight. Other properties show the count controls plus sent, collected and
                // net weight. Any other mode shows the count controls and no weights.
                if (item.getPricingMode() == 2) { // 称重
                    if (item.getGdProperty() == 3) {//空
                        // 计价方式为称重 并且 是空，显示客户交来重量
                        helper.setVisibility(R.id.count_ll, View.GONE);
                        helper.setVisibility(R.id.count2_tv, View.VISIBLE);
                        send_ll.setVisibility(View.GONE);
                        collect_ll.setVisibility(View.GONE);
                        netweight_ll.setVisibility(View.VISIBLE);
                    } else {
                        // 计价方式为称重 并且 是新桶和提桶，显示送重，交来重量，本次计费重量
                        helper.setVisibility(R.id.count_ll, View.VISIBLE);
                        helper.setVisibility(R.id.count2_tv, View.GONE);
                        send_ll.setVisibility(View.VISIBLE);
                        collect_ll.setVisibility(View.VISIBLE);
                        netweight_ll.setVisibility(View.VISIBLE);
                    }
                } else {
                    //计价方式为件 显示数量，不显示送重交来重
                    helper.setVisibility(R.id.count_ll, View.VISIBLE);
                    helper.setVisibility(R.id.count2_tv, View.GONE);
                    send_ll.setVisibility(View.GONE);
                    collect_ll.setVisibility(View.GONE);
                    netweight_ll.setVisibility(View.GONE);
                }

                //------------------------
                View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick()) return;
                        int id = v.getId();
                        if (id == R.id.minus_btn) {
                            // Count stays in 1..99; for example minus at count 1 gives 0, shows a
                            // toast and leaves the count at 1, and plus at 99 is refused the same
                            // way.
                            int cunt = item.getCount() - 1;
                            if (cunt < 1) {
                                ToastUtils.show(getString(R.string.add_at_least_one_item_text));
                                return;
                            }
                            item.setCount(cunt);
                        } else if (id == R.id.add_btn) {
                            int cunt = item.getCount() + 1;
                            if (cunt > 99) {
                                ToastUtils.show(getString(R.string.add_too_much_goods_text));
                                return;
                            }
                            item.setCount(cunt);

                        }
                        // Recomputes the row total before the refresh so the list and the footer
                        // totals use the new count.
                        item.setTotalMoney(getTotalAllMoney(item));
                        goodsAdapter.notifyDataSetChanged();
                        showTotalfos();
                    }
                };
                helper.getView(R.id.add_btn).setOnClickListener(l);
                helper.getView(R.id.minus_btn).setOnClickListener(l);

            }
        });
        // Tapping a row opens the dialog in edit mode with that row as the old entry; only this
        // path registers delListener, so deleting is possible only from an existing row.
        goods_lv.setOnItemClickListener((parent, view, position, id) -> {
            if (Utils.isFastDoubleClick()) return;
            if (addGoodsDialog != null) return;
            addGoodsDialog = new VoAddGoodsDialog2(getContext(), orderInfo.getCsmType(),
                    orderInfo.getCsmId(), orderInfo.getCsmFloor(),
                    isPickUp, goodsInfos.get(position), orderInfo.getCsmAddressId());//addressid
            addGoodsDialog.setOnDelGoodsListener(delListener);
            addGoodsDialog.setOnAddGoodsListener(addListener);
            addGoodsDialog.setOnDismissListener(dialog -> addGoodsDialog = null);
            addGoodsDialog.show();
        });


        // The two requests run in parallel; the last-purchase row may be added before or after the
        // code arrives.
        getPreordercode();
        queryLasyBuy();

        LinearLayout csminfo_ll = (LinearLayout) findViewById(R.id.csminfo_ll);
        csminfo_ll.setVisibility(View.VISIBLE);


    }

    /**
     * Floors of 0 or below are shown as "0".
     */
    private String getCsmFloorStr() {
        int fl = orderInfo.getCsmFloor();
        if (fl > 0) {
            return "" + fl;
        }
        return "0";
    }

    /**
     * 总配送费 - 单个商品总配送费
     */
    private BigDecimal getTotalDeliverFee(ValetGoodsInfo info) {
        // Unit delivery fee times count, rounded half-up to 2 places; for example 1.50 × 3 = 4.50.
        return info.getDeliverFee().multiply(new BigDecimal(info.getCount())).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 上楼费 - 单个商品
     */
    private BigDecimal getTotalUpstairsFee(ValetGoodsInfo info) {
        // Only floors above the first are charged; for example fee 2.00, count 3, floor 4 gives
        // 2.00 × 3 × 3 = 18.00, and floor 1 or lower gives 0.00.
        int fl = orderInfo.getCsmFloor() - 1;
        if (fl > 0) {
            return info.getUpstairsFee().multiply(new BigDecimal(info.getCount())).multiply(new BigDecimal(fl)).setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        return new BigDecimal("0.00").setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Goods amount plus delivery and upstairs fees, rounded to 2 places. Weight mode uses price ×
     * net weight, for example 8.00 × 12.5 = 100.00. Piece mode uses price × count, for example 20
     * × 2 + 3.00 delivery at floor 1 = 43.00. Privilege and service fee are shown per row but are
     * not part of this sum.
     */
    private BigDecimal getTotalAllMoney(ValetGoodsInfo info) {
        if (info.getPricingMode() == 2) { // 称重
            return info.getPrice().multiply(info.getNetWeight()).add(getTotalDeliverFee(info)).add(getTotalUpstairsFee(info)).setScale(2, BigDecimal.ROUND_HALF_UP);
        } else { // 按件
            return info.getPrice().multiply(new BigDecimal(info.getCount())).add(getTotalDeliverFee(info)).add(getTotalUpstairsFee(info)).setScale(2, BigDecimal.ROUND_HALF_UP);
        }

    }

    /**
     * Opens the dialog in add mode, with no existing row; only the add listener is attached.
     */
    private void addgoods() {

        if (addGoodsDialog != null) return;
        addGoodsDialog = new VoAddGoodsDialog2(getContext(), orderInfo.getCsmType(),
                orderInfo.getCsmId(), orderInfo.getCsmFloor(),
                isPickUp, orderInfo.getCsmAddressId());
        addGoodsDialog.setOnAddGoodsListener(addListener);
        addGoodsDialog.setOnDismissListener(dialog -> addGoodsDialog = null);
        addGoodsDialog.show();

    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One guard covers both buttons, so a fast second tap on either is ignored.
            if (Utils.isFastDoubleClick()) return;
            int id = v.getId();
            if (id == R.id.addgoods_ll) {
                addgoods();
            } else if (id == R.id.ok_btn) {
                submit();
            }
        }
    };

    /**
     * Receives the dialog result. oldGoodsInfo is non-null only when the dialog was opened from a
     * row tap.
     */
    private final VoAddGoodsDialog2.OnAddGoodsListener addListener = new VoAddGoodsDialog2.OnAddGoodsListener() {
        @Override
        public void OnAdd(ValetGoodsInfo oldGoodsInfo, ValetGoodsInfo newGoodsInfo) {

            // Editing an existing row. The edited row is removed first, so the lookup below can
            // only find another row with the same goodsId. That row is dropped and its place taken
            // by the new entry, whose count becomes that row's count plus the new count,
            // e.g. 2 + 3 = 5.
            if (oldGoodsInfo != null) {
                //删除原数据
                goodsInfos.remove(oldGoodsInfo);
                int indexXC = getIndexOfGoodsInfo(newGoodsInfo.getGoodsId());
                if (indexXC > -1) { //相同的->数量合并,删除已有数据
                    int count = goodsInfos.get(indexXC).getCount() + newGoodsInfo.getCount();
                    newGoodsInfo.setCount(count);
                    goodsInfos.remove(indexXC);
                }
            } else { //把相同商品的先删除
                // A fresh add replaces any row with the same goodsId outright, without keeping its
                // count; for example an existing count 2 plus a new 3 leaves 3, unlike the edit
                // path which sums them.
                int index = getIndexOfGoodsInfo(newGoodsInfo.getGoodsId());
                if (index > -1) {
                    goodsInfos.remove(index);
                }
            }

            // The result is always appended, so an edited row moves to the end;
            // moreOrdersIsGetPreOrderCode compares rows by position, so this reordering can count
            // as a change.
            goodsInfos.add(newGoodsInfo);
            goodsAdapter.notifyDataSetChanged();
            showTotalfos();
        }
    };

    private final VoAddGoodsDialog2.OnDelGoodsListener delListener = new VoAddGoodsDialog2.OnDelGoodsListener() {
        @Override
        public void OnDel(int goodsId) {
            // An unknown goodsId does nothing, not even a refresh.
            int index = getIndexOfGoodsInfo(goodsId);
            if (index > -1) {
                goodsInfos.remove(index);
                goodsAdapter.notifyDataSetChanged();
                showTotalfos();
            }

        }
    };

    /**
     * Linear scan returning the first index with that goodsId, or -1.
     */
    private int getIndexOfGoodsInfo(int goodsId) {
        int r = -1;
        for (int i = 0; i < goodsInfos.size(); i++) {
            if (goodsInfos.get(i).getGoodsId() == goodsId) {
                r = i;
                break;
            }
        }
        return r;
    }


    /**
     * Rebuilds all three totals from the list instead of adjusting them, so any list change just
     * needs this one call; for example rows of 43.00 and 18.00 give a total of 61.00.
     */
    private void showTotalfos() {
        int bigcount = 0;
        BigDecimal bigdeliverfee = new BigDecimal(0.00);
        bigreceivable = new BigDecimal(0.00);

        for (int i = 0; i < goodsInfos.size(); i++) {
            ValetGoodsInfo info = goodsInfos.get(i);

            bigcount = bigcount + info.getCount();

            // Sums unit fee × count without the 2-place rounding that getTotalDeliverFee applies
            // to each row.
            bigdeliverfee = bigdeliverfee.add(info.getDeliverFee().multiply(new BigDecimal(info.getCount())));
            bigreceivable = bigreceivable.add(getTotalAllMoney(info));
        }

        bigcount_tv.setText(bigcount + "");
        bigdeliverfee_tv.setText(bigdeliverfee.toString());
        bigreceivable_tv.setText(bigreceivable.toString());
    }

    /**
     * true - 同一预置单号下商品信息已修改，需要重新获取预置单号
     * false - 不需要重新获取预置单号
     */
    private boolean moreOrdersIsGetPreOrderCode(String preOrderCode) {
        // The application object holds an order saved under some pre-order code; getPreordercode
        // clears it each time a new code arrives.
        SignOrderInfo signValetOrderInfo = ((BaseApp) getApplication()).signValetOrderInfo;
        if (signValetOrderInfo == null) return false;

        // Only an order saved under this same code can force a new code.
        if (!preOrderCode.equals(signValetOrderInfo.getPreOrderCode())) return false;

        //判断商品信息是否修改, 修改了就需要重新获取预置单号
        List<OrderDetailInfo> valetOrderDetailList = signValetOrderInfo.getDetailList();
        if (!(valetOrderDetailList.size() > 0)) return false;

        //商品数量不一致
        if (valetOrderDetailList.size() != goodsInfos.size()) {
            return true;
        }

        //商品信息不一致
        for (int i = 0; i < goodsInfos.size(); i++) {
            ValetGoodsInfo info = goodsInfos.get(i);
            if (   info.getgTypeId() != valetOrderDetailList.get(i).getGtId()
                    || info.getGoodsId() != valetOrderDetailList.get(i).getGoodsId()
                    || !info.getGoodsCode().equals(valetOrderDetailList.get(i).getGoodsCode())
                    || !info.getGoodsName().equals(valetOrderDetailList.get(i).getGoodsName())
                    || info.getGtFlag() != valetOrderDetailList.get(i).getGtFlag()
                    || info.getCount() != valetOrderDetailList.get(i).getGcount()
            ) {

                return true;
            }
        }

        return false;
    }

    /**
     * Checks run in this order: code present, at least one row, goods unchanged for this code,
     * then per-row weight checks. Any failure stops before the order object is touched.
     */
    private void submit() {

        if (TextUtils.isEmpty(preOrderCode)) {
            getMessageBox().setOnPreButtonClickListener(getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
                @Override
                public void onClick(MessageBox box, View v) {

                }
            }).setOnLastButtonClickListener(getString(R.string.order_get_order_number), new MessageBox.onLastButtonClickListener() {
                @Override
                public void onClick(MessageBox box, View v) {
                    // A new code also clears the saved order, so the changed-goods check passes on
                    // the next submit.
                    getPreordercode();
                }
            }).show(MessageBox.MessageType.Warn,getString(R.string.order_number_cannot_be_empty));
            return;
        }

        if (goodsInfos.size() <= 0) {
            showToast(getString(R.string.please_add_goods_text));
            return;
        }

        // 相同预置单号下商品信息已修改，提示重新获取预置单号
        if (moreOrdersIsGetPreOrderCode(preOrderCode)) {
            // The dialog only offers a fresh code; the user must tap submit again afterwards.
            resubmit();
            return;
        }

        List<OrderDetailInfo> odinfoList = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < goodsInfos.size(); i++) {
            ValetGoodsInfo info = goodsInfos.get(i);
            // A weighed empty (property 3) needs a net weight above 0. Other weighed goods need
            // sent weight strictly above collected weight, so for example 15 sent and 15 collected
            // is refused. Piece goods skip both checks.
            if (info.getPricingMode() == 2) {//2 称重
                if (info.getGdProperty() == 3) {//空
                    if (info.getNetWeight().doubleValue() <= 0) {
                        showToast(getString(R.string.order_current_charge_weight_greater_than_0));
                        return;
                    }

                } else {
                    if (info.getSendWeight().doubleValue() <= info.getCollectWeight().doubleValue()) {
                        showToast(R.string.order_sent_more_than_recovered);
                        return;
                    }
                }
            }

            // Builds the goods description as name^price^count; per row, for example
            // "A^20^2;B^8^1;" for two rows.
            sb.append(info.getGoodsName());
            sb.append("^");
            sb.append(info.getPrice());
            sb.append("^");
            sb.append(info.getCount());
            sb.append(";");

            OrderDetailInfo odinfo = new OrderDetailInfo();
            odinfo.setCorpCode(userInfo.getCorpCode());
            odinfo.setCorpSN(userInfo.getCorpSN());

            odinfo.setGtId(info.getgTypeId());
            odinfo.setGoodsId(info.getGoodsId());
            odinfo.setGoodsCode(info.getGoodsCode());
            odinfo.setGoodsName(info.getGoodsName());
            odinfo.setGtId(info.getgTypeId());
            odinfo.setGtFlag(info.getGtFlag());

            odinfo.setGcount(info.getCount());
            odinfo.setGprince(info.getPrice());//单价
            odinfo.setGprefPrice(info.getPrivilege());//优惠

            // Fee fields carry per-row totals (unit fee times count, floors applied), not unit
            // prices.
            odinfo.setFee1(getTotalDeliverFee(info));//配送费
            odinfo.setFee2(getTotalUpstairsFee(info));//上楼费
            odinfo.setTip(info.getServicefee());
            odinfo.setTreceivable(getTotalAllMoney(info));

            odinfo.setPricingMode(info.getPricingMode());
            // The account receivable for the row is set equal to its computed total.
            odinfo.setAccReceivable(odinfo.getTreceivable());

            odinfo.setGdProperty(info.getGdProperty());
            odinfo.setSendWeight(info.getSendWeight());
            // The collected weight is stored in fee3.
            odinfo.setFee3(info.getCollectWeight());
            odinfo.setNetWeight(info.getNetWeight());

            //保存基础信息
            odinfo.setMarketBasePrice(info.getMarketBasePrice());
            odinfo.setAreaBasePrice(info.getAreaBasePrice());

            odinfoList.add(odinfo);

        }


        orderInfo.setGoodsDesc(sb.toString());

        // Uses the total from the last showTotalfos call, not a sum over odinfoList.
        orderInfo.setTreceivables(bigreceivable);
        orderInfo.setDetailList(odinfoList);//detail
        orderInfo.setTaccReceivable(new BigDecimal(0.00));
        orderInfo.setPayStatus(1);
        orderInfo.setPreOrderCode(preOrderCode);
        // The floor goes into the address sent on; the screen keeps the plain address, so a second
        // submit (after backing out of the next page) does not add the floor again.
        String csmRgAddress = orderInfo.getCsmRgAddress();
        orderInfo.setCsmRgAddress(String.format("%s(楼层:%s)", csmRgAddress, orderInfo.getCsmFloor()));
        //---
        Intent intent;

        // If isScanBottle is false, or it is true and isAllXC is also true, the order goes to
        // ScanSignActivity under the extra key "param". Otherwise it goes to VoScanHeavyActivity
        // under "SignOrderInfo". Each target reads its own key.
        if (BusinessUtils.isScanBottle(orderInfo.getDetailList())) {
            if(BusinessUtils.isAllXC(orderInfo.getDetailList())){
                intent = new Intent(getContext(), ScanSignActivity.class);
                intent.putExtra("param", JSON.toJSONString(orderInfo));
            }else {
                intent = new Intent(getContext(), VoScanHeavyActivity.class);
                intent.putExtra("SignOrderInfo", JSON.toJSONString(orderInfo));
            }
        } else {
            intent = new Intent(getContext(), ScanSignActivity.class);
            intent.putExtra("param", JSON.toJSONString(orderInfo));
        }


        // Restored after the JSON has been written into the intent, so only the forwarded copy
        // carries the floor suffix.
        orderInfo.setCsmRgAddress(csmRgAddress);
        goTo(intent,BaseActivity.Activity_Result_CLOSE);

    }

    /**
     * Returns the first row with gtFlag 1, or null when none has it.
     */
    private OrderDetailInfo getOrderDetailInfo(List<OrderDetailInfo> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            OrderDetailInfo info = dataList.get(i);
            if (info.getGtFlag() == 1) {
                return info;
            }
        }
        return null;
    }

    //get last goods info
    private void queryLasyBuy() {
        // Without a network the prefill is skipped for good; nothing retries it later.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        String url = ApiUrl.queryOrderLasybuy(getContext(), orderInfo.getCsmId(), orderInfo.getCsmAddressId());
        HttpUtils.get(getContext(), url, getString(R.string.get_last_goods_hint), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    // A server-side error becomes an exception so one catch shows the toast,
                    // reports it and logs it.
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    List<OrderDetailInfo> dataList = JSON.parseArray(rb.getData().toString(), OrderDetailInfo.class);
                    if (dataList == null || dataList.size() == 0) {
                        showToast(getString(R.string.order_no_purchase_record));
                    } else {
                        lasybuy_info = getOrderDetailInfo(dataList);
                        // Rows without gtFlag 1 are ignored silently; only a found row leads to
                        // the price query for its goods type.
                        if (lasybuy_info != null) {
                            queryGoodsList(orderInfo.getCsmId(), lasybuy_info.getGtId(), orderInfo.getCsmAddressId());
                        }
                    }

                } catch (Exception e) {
                    showToast(getString(R.string.order_get_purchase_record_failed));
                    BugUtils.postCatchedException(e);
                    DLog.e(TAG, e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.order_get_purchase_record_failed));
                BugUtils.postCatchedException(t);
            }
        });
    }

    //get the latest price
    //获取上次购买商品的最新价格
    private void queryGoodsList(long id, int gtId, long csmAddressId) {
        // Fetches current prices for the goods type, then turns each entry matching the
        // last-bought goodsId into a row with the last count and the current base price.
        String url = ApiUrl.queryGoodsprice(getContext(), id, gtId, csmAddressId);
        HttpUtils.get(getContext(), url, getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    List<GoodsInfo> dataList = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
                    for (int i = 0; i < dataList.size(); i++) {
                        GoodsInfo info = dataList.get(i);
                        // Entries with goods property 2 are never prefilled.
                        if (2 == info.getGdProperty()) continue;

                        if (info.getGoodsId() == lasybuy_info.getGoodsId()) {
                            ValetGoodsInfo vgInfo = new ValetGoodsInfo();
                            vgInfo.setGtFlag(info.getGtFlag());
                            vgInfo.setgTypeId(info.getGTypeId());
                            vgInfo.setGoodsId(info.getGoodsId());
                            vgInfo.setGoodsCode(info.getGoodsCode());
                            vgInfo.setGoodsName(info.getGoodsName());
                            vgInfo.setCount(lasybuy_info.getGcount());
                            //保存基础信息
                            vgInfo.setMarketBasePrice(info.getMarketBasePrice());
                            vgInfo.setAreaBasePrice(info.getAreaBasePrice());

                            vgInfo.setPrice(info.getBasePrice());

                            // Pickup orders get zero delivery and upstairs fees; otherwise the
                            // fees come from the price entry.
                            if (isPickUp > 0) {
                                vgInfo.setDeliverFee(new BigDecimal(0.0));
                                vgInfo.setUpstairsFee(new BigDecimal(0.0));
                            } else {
                                vgInfo.setDeliverFee(info.getDeliveryFun());
                                vgInfo.setUpstairsFee(info.getFloorFun());
                            }

                            // Privilege and service fee start at zero for the prefilled row.
                            vgInfo.setPrivilege(new BigDecimal(0.00));
                            vgInfo.setServicefee(new BigDecimal(0.00));
                            vgInfo.setPricingMode(info.getPricingMode());
                            vgInfo.setGdProperty(info.getGdProperty());

                            // Each match is appended and totals are refreshed at once, the same as
                            // a manual add.
                            goodsInfos.add(vgInfo);
                            goodsAdapter.notifyDataSetChanged();
                            showTotalfos();
                        }

                    }

                } catch (Exception e) {
                    // Errors here show only the exception message; unlike the other requests, they
                    // are not reported.
                    showToast(e.getMessage());
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.order_get_the_latest_price_failed));
                BugUtils.postCatchedException(t);
            }
        });
    }

    private void getPreordercode() {
        JSONObject jsonObject = new JSONObject();
        // The request body only carries the current time under "t".
        jsonObject.put("t", new Date());

        String url = ApiUrl.getOrderPreordercode(getContext());
        HttpUtils.post(getContext(), url, jsonObject.toJSONString(), getString(R.string.order_getting_order_number), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                try {
                    // 返回内容为错误信息时视为获取失败
                    if (body.startsWith("{\"status\":300")) {
                        throw new Exception("获取预置单号:" + body);
                    }
                    if (body.contains("\"success\":false")) {
                        throw new Exception("获取预置单号:" + body);
                    }
                    // The whole body, unparsed, becomes the code.
                    preOrderCode = body;
                    preOrderCode_tv.setText(getString(R.string.order_order_number) + preOrderCode);
                    preOrderCode_tv.setVisibility(View.VISIBLE);

                    //清除之前获取的订单
                    ((BaseApp) getApplication()).signValetOrderInfo = null;

                    DLHDateUtils.nowDateTime().getTime();

                } catch (Exception e) {
                    // Both failure paths end in retry, so the user is either asked again or the
                    // page is closed.
                    BugUtils.postCatchedException(e);

                    retry();
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(ExceptionHandle.handleException(t).msg);
                BugUtils.postCatchedException(t);

                retry();
            }
        });
    }

    private void retry() {
        // Skips the dialog once the activity is finishing, because the prompt is tied to this
        // page.
        if (isFinishing()) return;
        getMessageBox().setOnPreButtonClickListener(getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                closePage();
            }
        }).setOnLastButtonClickListener(getString(R.string.ok), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                getPreordercode();
            }
        }).setBoxCancelable(false).show(MessageBox.MessageType.Warn, getString(R.string.order_no_single_number_was_obtained_regain));
    }

    /**
     * Shown when the goods changed under the current code. Cancel leaves the page as is, and the
     * other button fetches a new code, which clears the saved order.
     */
    private void resubmit() {
        getMessageBox().setOnPreButtonClickListener(getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
            }
        }).setOnLastButtonClickListener(getString(R.string.order_get_order_number), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox box, View v) {
                getPreordercode();
            }
        }).show(MessageBox.MessageType.Warn, getString(R.string.order_reacquire_order_number));
    }
}
