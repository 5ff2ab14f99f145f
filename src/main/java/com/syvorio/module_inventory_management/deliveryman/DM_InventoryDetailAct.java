/*
 * Shows stock details as a list that reloads each time the page resumes. onResume posts a refresh
 * to the refresh layout, whose update callback calls getStoreDetailData. That method posts the
 * default parameters, reads the paged rows into KCGoods, replaces goodslist, then ends the refresh
 * and redraws the list. Each row shows the goods name, its count and a status name looked up
 * through Common.
 */
package com.syvorio.module_inventory_management.deliveryman;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.Paging;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_inventory_management.Common;
import com.syvorio.module_inventory_management.R;
import com.syvorio.module_inventory_management.entity.KCGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * DM_库存管理明细
 */
public class DM_InventoryDetailAct extends BaseActivity {

    //控制列表是否刷新
    private RefreshLayout2 refreshlayout;
    private CommonAdapter<KCGoods> adapter;
    /**
     * Shared with the adapter; it is replaced only inside the success callback of
     * getStoreDetailData.
     */
    private final List<KCGoods> goodslist = new ArrayList<KCGoods>();

    //延时线程
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kc_detail_page);
        setWindowBackground();

        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        DLHEnvironment.getCurrentUserInfo(getContext());
        ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(this.adapter = new CommonAdapter<KCGoods>(getContext(), goodslist, R.layout.item_dm_inventorydetail_layout) {

            @Override
            public void convert(ViewHolder helper, KCGoods detail) {
                helper.setText(R.id.goods_tv, detail.getGtName() + detail.getGoodsName());
                helper.setText(R.id.number_tv, "" + detail.getGdCount());
                // The numeric status is turned into display text through the goods-state table
                // from Common.
                helper.setText(R.id.state_tv, Common.getStateName(Common.getGoodsStates(getContext()), detail.getGdStatus()));
            }
        });

        this.refreshlayout = (RefreshLayout2) findViewById(R.id.refreshlayout);
        // Both pulling the list and calling refresh() arrive here, so every reload goes through
        // getStoreDetailData.
        this.refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                getStoreDetailData();
            }
        });
    }

    /**
     * 界面申请焦点时 加载数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshlayout.refresh();
            }
        });
    }

    /**
     * 查询库存明细
     */
    private void getStoreDetailData() {
        // Without network the refresh indicator is still completed so it does not keep spinning,
        // and the old rows stay.
        if (!Utils.hasNetwork(getContext())) {
            refreshlayout.complete();
            showToast(R.string.network_check_again_hint);
            return;
        }
        // No filter or paging fields are added to the default parameters.
        final JSONObject jsonParams = DLHNetUtil.newJSONParams();
        HttpUtils.post(getContext(), ApiUrl.querySQGStoreDetail(getContext()), jsonParams.toString(), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String obj) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // The list is cleared before parsing. If parsing fails or no rows come back,
                    // the screen ends up empty and the error toast is shown. For example, zero
                    // rows gives an empty list plus the no-data toast.
                    goodslist.clear();
                    Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
                    List<KCGoods> list = JSON.parseArray(pan.getRows(), KCGoods.class);

                    if (list == null || list.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    goodslist.addAll(list);

                } catch (Exception e) {
                    showToast(e.getMessage());

                }
                // Runs whether or not an exception occurred, so the indicator always stops and the
                // list is always redrawn.
                refreshlayout.complete();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(Throwable err) {
                // On a network failure the list is not cleared, so the previous rows stay on
                // screen.
                refreshlayout.complete();
                showToast(getString(R.string.im_query_inventory_failed));
                BugUtils.postCatchedException(err);
            }
        });

    }

}
