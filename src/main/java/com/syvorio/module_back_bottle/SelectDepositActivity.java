/*
 * Lets the user choose a deposit order for one customer, then opens BackBottleScanActivity with
 * that choice. onCreate wires the views and calls init, which parses the incoming GivebackInfo and
 * posts a query for that customer's deposit orders. The reply refills depositRgInfos, the list
 * behind the adapter. Tapping a row makes it the only checked order; the scan button passes the
 * checked orders and their summed goods count on as JSON extras, while the no-deposit button sends
 * a remark and a count of 0 instead. When the incoming info names a deposit code found in the
 * reply, that order is checked and scanning starts without a tap.
 */
package com.syvorio.module_back_bottle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.FullListViewAdapter;
import com.syvorio.module_base.adapter.FullViewHolder;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.DepositDetailInfo;
import com.syvorio.module_base.entity.DepositRgInfo;
import com.syvorio.module_base.entity.GivebackInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.FullListView;
import com.syvorio.module_base.views.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 选择还瓶押金订单
 * </pre>
 */
public class SelectDepositActivity extends BaseActivity {

    /**
     * Parsed in init from the launching intent. Its csmCode keys the deposit query, its deposit
     * code can trigger the automatic jump, and it is forwarded as JSON on both paths to the scan
     * screen.
     */
    private GivebackInfo info;
    private CommonAdapter<DepositRgInfo> adapter;
    /**
     * The one list behind the adapter, also read by the click handler, scanBottle and
     * getDepositRgInfo. It is refilled in place with clear and addAll and never reassigned,
     * because the adapter was built over this instance.
     */
    private final List<DepositRgInfo> depositRgInfos = new ArrayList<>();

    /**
     * init runs last so the adapter already exists when the query callback calls
     * notifyDataSetChanged on it. The top bar's right button reruns the same query.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_deposit);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(view -> closePage());
        topbar.setOnRightClickListener(view -> getCsmDeposit());

        ListView deposit_lv = findViewById(R.id.deposit_lv);
        findViewById(R.id.no_deposit_btn).setOnClickListener(onClickListener);
        findViewById(R.id.scan_bottle_btn).setOnClickListener(onClickListener);

        // Each row's checkbox mirrors the item's checked flag, so the selection lives in the data
        // rather than in the recycled row views. The nested detail list gets a new adapter on
        // every bind.
        deposit_lv.setAdapter(adapter = new CommonAdapter<DepositRgInfo>(getContext(), depositRgInfos, R.layout.item_backbottle_deposit_layout) {
            @Override
            public void convert(ViewHolder helper, final DepositRgInfo item) {
                CheckBox cb = helper.getView(R.id.checked);
                cb.setChecked(item.isChecked());
                helper.setText(R.id.depositCode_tv, item.getDepositCode());
                FullListViewAdapter<DepositDetailInfo> flv_adapter = new FullListViewAdapter<DepositDetailInfo>(item.getDepositDetails(), R.layout.item_backbottle_deposit_detail_layout) {
                    @Override
                    public void onBind(FullViewHolder holder, DepositDetailInfo o, int pos) {
                        holder.setText(R.id.goodsName_tv, o.getGoodsName());
                        // A count of 3 shows as x3.
                        holder.setText(R.id.goodscount_tv, "x" + o.getGoodsCount());
                    }
                };
                FullListView lsv = helper.getView(R.id.detailinfo_lv);
                lsv.setAdapter(flv_adapter);
            }
        });
        // Single choice: every order is unchecked, then the tapped one is checked. With row 0
        // checked, tapping row 2 leaves only row 2 checked.
        deposit_lv.setOnItemClickListener((parent, view, position, id) -> {
            DepositRgInfo info = depositRgInfos.get(position);
            for (DepositRgInfo info1 : depositRgInfos) {
                info1.setChecked(false);
            }
            info.setChecked(true);
            adapter.notifyDataSetChanged();
        });
        init();
    }

    //无押金备注
    private void noDepositRemark() {
        NoDeposiDialog noDeposiDialog = new NoDeposiDialog(this);
        // This path sends no DepositRgInfos extra, a TotalGoodsCount of 0 and the typed remark.
        // The dialog is dismissed before the page is left.
        noDeposiDialog.setOnOkListener(remark -> {
            Intent intent = new Intent(getContext(), BackBottleScanActivity.class);
            intent.putExtra("GivebackInfo", JSON.toJSONString(info));
            intent.putExtra("TotalGoodsCount", 0);
            intent.putExtra("Remark", remark);
            noDeposiDialog.dismiss();
            goTo(intent, BaseActivity.Activity_Result_CLOSE);
        });
        noDeposiDialog.show();
    }

    private void init() {
        // The extra is read under the lowercase key givebackinfo, whereas this page sends
        // GivebackInfo onward. A parse exception is swallowed and the query still runs.
        try {
            String json = getIntent().getStringExtra("givebackinfo");
            info = JSON.parseObject(json, GivebackInfo.class);
        } catch (Exception ignored) {
        }
        getCsmDeposit();
    }

    /**
     * Collects every checked order and adds up the goods counts of all their detail lines. For
     * example, one checked order with details of 2 and 3 gives a total of 5.
     */
    private void scanBottle() {
        List<DepositRgInfo> list = new ArrayList<>();
        int totalGoodsCount = 0;
        for (DepositRgInfo info : depositRgInfos) {
            if (info.isChecked()) {
                list.add(info);
                for (DepositDetailInfo detaiInfo : info.getDepositDetails()) {
                    totalGoodsCount += detaiInfo.getGoodsCount();
                }
            }
        }
        // With nothing checked it only shows a toast and stays on the page.
        if (list.size() <= 0) {
            showToast(getString(R.string.back_bottle_please_select_cash_pledge_order));
            return;
        }
        toBackBottleScan(list, totalGoodsCount);
    }

    private void toBackBottleScan(List<DepositRgInfo> list, int totalGoodsCount) {
        Intent intent = new Intent(getContext(), BackBottleScanActivity.class);
        intent.putExtra("GivebackInfo", JSON.toJSONString(info));
        intent.putExtra("DepositRgInfos", JSON.toJSONString(list));
        intent.putExtra("TotalGoodsCount", totalGoodsCount);
        goTo(intent, BaseActivity.Activity_Result_CLOSE);
    }

    /**
     * Without a network it shows a hint and sends nothing. The request body carries the customer
     * code and depStatus 2, and the loading text is passed to HttpUtils.post.
     */
    private void getCsmDeposit() {
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        JSONObject json = new JSONObject();
        json.put("csmCode", info.getCsmCode());
        json.put("depStatus", 2);
        HttpUtils.post(getContext(), ApiUrl.csmDeposit(getContext()), json.toJSONString(), getString(R.string.back_bottle_being_query_cash_pledge_order), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String response) {
                // A reported error stops here, before the clear, so the current list stays on
                // screen.
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }
                try {
                    // Clearing comes before parsing, so a parse exception leaves the list empty.
                    // The catch then reports the exception, shows a failure toast and falls
                    // through to the redraw and the automatic-jump check, which finds no match.
                    depositRgInfos.clear();
                    List<DepositRgInfo> list = JSON.parseArray(rb.getData().toString(), DepositRgInfo.class);
                    // An empty or null data array shows a no-record toast and redraws the now
                    // empty list.
                    if (list == null || list.size() == 0) {
                        showToast(getString(R.string.back_bottle_not_cash_pledge_order_record));
                        adapter.notifyDataSetChanged();
                        // Returns before the automatic jump below.
                        return;
                    }
                    depositRgInfos.addAll(list);
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    showToast(getString(R.string.back_bottle_get_cash_pledge_order_failure));
                }
                adapter.notifyDataSetChanged();
                //判断是否需要扫描到指定的押金单去
                if (!TextUtils.isEmpty(info.getDepositCode())) {
                    // getDepositRgInfo checks the matching order, and scanBottle then runs as if
                    // the scan button had been tapped. This also happens after every refresh from
                    // the top bar.
                    DepositRgInfo rgInfo = getDepositRgInfo(info.getDepositCode());
                    if (rgInfo != null) {
                        scanBottle();
                    }
                }
            }

            @Override
            public void failure(Throwable t) {
                // On a transport failure the list is left unchanged.
                showToast(getString(R.string.back_bottle_get_cash_pledge_order_failure));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * Checks the first order whose code equals depositCode and returns it, or returns null when
     * none match. Other orders keep their checked flags.
     */
    private DepositRgInfo getDepositRgInfo(String depositCode) {
        for (DepositRgInfo rgInfo : depositRgInfos) {
            if (rgInfo.getDepositCode().equals(depositCode)) {
                rgInfo.setChecked(true);
                return rgInfo;
            }
        }
        return null;
    }

    /**
     * Both buttons share this listener. A fast repeated click is dropped before the view id
     * decides which action runs.
     */
    private final View.OnClickListener onClickListener = v -> {
        if (Utils.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.no_deposit_btn) {
            noDepositRemark();
        } else if (id == R.id.scan_bottle_btn) {
            scanBottle();
        }
    };
}
