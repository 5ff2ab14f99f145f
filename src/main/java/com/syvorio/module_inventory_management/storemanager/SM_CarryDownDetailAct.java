/*
 * Shows the goods lines of one carry-over record, identified by the "carryOverCode" intent extra.
 * The title is the "happendDt" extra followed by a localized suffix. onCreate wires the adapter
 * and refresh callback and then starts the first load at once. getCarryDetail posts the shared
 * base parameters and refills the list on every pull-to-refresh.
 */
package com.syvorio.module_inventory_management.storemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_inventory_management.Common;
import com.syvorio.module_inventory_management.R;
import com.syvorio.module_inventory_management.entity.CarryDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 结转详情
 */
public class SM_CarryDownDetailAct extends BaseActivity{
    /**
     * Overwritten in onCreate by the intent extra; getStringExtra gives null when the extra is
     * absent, replacing this empty default.
     */
    private String carryOverCode = "";

    private final List<CarryDetail> carryDetailList = new ArrayList<>();
    private CommonAdapter<CarryDetail> adapter;

    private RefreshLayout2 refreshlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kc_mcarry_detail_page);
        setWindowBackground();

        final TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        Intent intent = getIntent();
        carryOverCode = intent.getStringExtra("carryOverCode");
        String happendDt = intent.getStringExtra("happendDt");
        // The date string arrives already formatted by the caller and is joined directly to the
        // suffix with no separator.
        topbar.setTitle(happendDt + getString(R.string.im_transfer_details)); // 结转记录详情

        final ListView listview = (ListView) findViewById(R.id.listview);
        // Each row shows the type name joined to the goods name, the count, and the state name
        // looked up in the goods state table.
        listview.setAdapter(adapter = new CommonAdapter<CarryDetail>(getContext(), carryDetailList, R.layout.item_sm_carry_down_detail_layout) {
            @Override
            public void convert(final ViewHolder helper, final CarryDetail item) {
                helper.setText(R.id.goods_tv, item.getGtName()+item.getGoodsName());
                helper.setText(R.id.number_tv, ""+item.getGdCount());
                helper.setText(R.id.status_tv, Common.getStateName(Common.getGoodsStates(SM_CarryDownDetailAct.this.getContext()), item.getGdStatus()));
            }
        });

        refreshlayout = (RefreshLayout2) findViewById(R.id.refreshlayout);
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                getCarryDetail();
            }
        });

        // Starts the first load right after the callback is registered; RefreshLayout2 then calls
        // getCarryDetail.
        refreshlayout.refresh();
    }

    private void getCarryDetail(){
        // Only the base parameters from DLHNetUtil are sent as the body; the record is selected by
        // the code placed in the URL.
        final JSONObject jsonParams = DLHNetUtil.newJSONParams();

        HttpUtils.post(getContext(), ApiUrl.stockCarryDetail(getContext(), carryOverCode), jsonParams.toJSONString(), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(final ResultBean rb, final String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // Cleared only after the error check. A server error keeps the earlier rows,
                    // while an empty result clears the list and shows the no-data toast.
                    carryDetailList.clear();
                    final List<CarryDetail> list = JSON.parseArray(rb.getData().toString(), CarryDetail.class);
                    if (list == null || list.size() == 0)
                        throw new Exception(getString(R.string.no_data_text));
                    carryDetailList.addAll(list);
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                // Always reached after the try/catch, so the refresh indicator stops and the
                // adapter redraws in every success-path outcome.
                refreshlayout.complete();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(Throwable t) {
                refreshlayout.complete();
                showToast(getString(R.string.im_transfer_details_query_failed));
                BugUtils.postCatchedException(t);
            }

        });
    }
}
