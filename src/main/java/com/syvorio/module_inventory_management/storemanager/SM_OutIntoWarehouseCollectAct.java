/*
 * Shows a per-store summary of outbound and inbound quantities, split into full and empty items,
 * for the current user's scope. Each time the screen resumes it starts the refresh layout, whose
 * update callback requests the report. The raw records are merged into one row per store and goods
 * pair, and the adapter draws those rows. The first row of each store carries a header with the
 * store name. The shared list mmslsit is the adapter's data and is rebuilt on each successful
 * response.
 */
package com.syvorio.module_inventory_management.storemanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_inventory_management.R;
import com.syvorio.module_inventory_management.entity.MMergeSummarize;
import com.syvorio.module_inventory_management.entity.Summarize;

import java.util.ArrayList;
import java.util.List;

/**
 * 出入库现场统计
 */
public class SM_OutIntoWarehouseCollectAct extends BaseActivity {

    private RefreshLayout2 refreshlayout;
    /**
     * Always 0, and passed unchanged into the report URL on every refresh.
     */
    private final int reId = 0;
    /**
     * Adapter data, refilled by querySummarizeDataCallback; rows from the previous load stay only
     * when the server reports an error.
     */
    private final List<MMergeSummarize> mmslsit = new ArrayList<>();
    private CommonAdapter<MMergeSummarize> adapter;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sm_out_into_warehouse_collect);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        DLHEnvironment.getCurrentUserInfo(getContext());

        ListView listview = findViewById(R.id.listview);
        listview.setAdapter(adapter = new CommonAdapter<MMergeSummarize>(getContext(), mmslsit, R.layout.item_sm_out_into_warehouse_collect_layout) {
            @Override
            public void convert(ViewHolder helper, MMergeSummarize mms) {
                TextView title_tv = helper.getView(R.id.title_tv);
                // showTitle is 1 only on the first merged row of each store, so the store name
                // appears once above that store's goods.
                if (mms.getShowTitle() == 1) {
                    title_tv.setText(mms.getStoreName());
                    title_tv.setVisibility(View.VISIBLE);
                } else {
                    title_tv.setVisibility(View.GONE);
                }

                helper.setText(R.id.goodsName_tv, mms.getGtName() + mms.getGoodsName());

                TextView outHeavyCount_tv = helper.getView(R.id.outHeavyCount_tv);
                // Zero or negative counts render as an empty cell, so only movements that happened
                // show. For example, 0 displays "" and 5 displays "5"; the same rule applies to
                // the next three columns.
                if (mms.getOutHeavyCount() > 0) {
                    outHeavyCount_tv.setText(mms.getOutHeavyCount() + "");
                } else {
                    outHeavyCount_tv.setText("");
                }

                TextView inHeavyCount_tv = helper.getView(R.id.inHeavyCount_tv);
                if (mms.getInHeavyCount() > 0) {
                    inHeavyCount_tv.setText(mms.getInHeavyCount() + "");
                } else {
                    inHeavyCount_tv.setText("");
                }

                TextView outEmptyCount_tv = helper.getView(R.id.outEmptyCount_tv);
                if (mms.getOutEmptyCount() > 0) {
                    outEmptyCount_tv.setText(mms.getOutEmptyCount() + "");
                } else {
                    outEmptyCount_tv.setText("");
                }

                TextView inEmptyCount_tv = helper.getView(R.id.inEmptyCount_tv);
                if (mms.getInEmptyCount() > 0) {
                    inEmptyCount_tv.setText(mms.getInEmptyCount() + "");
                } else {
                    inEmptyCount_tv.setText("");
                }
            }
        });
        refreshlayout = findViewById(R.id.refreshlayout);
        // Pull-to-refresh and the programmatic refresh() in onResume both arrive here and reload
        // the report.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                loadSummarizeData(reId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers refresh() to the main thread's queue so it runs after onResume returns
        // rather than during it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshlayout.refresh();
            }
        });
    }

    private void loadSummarizeData(int reId) {
        // Without a network the refresh indicator must still be completed, or it would keep
        // spinning.
        if (!Utils.hasNetwork(getContext())) {
            refreshlayout.complete();
            showToast(R.string.network_check_again_hint);
            return;
        }
        HttpUtils.get(getContext(), ApiUrl.reportInvendetail(getContext(), reId), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                querySummarizeDataCallback(rb);
            }

            @Override
            public void failure(Throwable t) {
                // A transport failure ends the refresh, shows a toast and reports the throwable;
                // the displayed rows are left as they were.
                refreshlayout.complete();
                showToast(getString(R.string.im_get_sales_statistics_failed));
                BugUtils.postCatchedException(t);
            }
        });
    }

    private void querySummarizeDataCallback(ResultBean resultInfo) {
        try {
            // Thrown before the list is cleared, so a server-side error keeps the old rows while
            // its message is shown by the catch below.
            if (resultInfo.isHasErrors()) {
                throw new Exception(resultInfo.getMessage());
            }
            // Cleared before parsing, so an empty or unparseable payload leaves the screen empty.
            mmslsit.clear();

            List<Summarize> smmbList = JSON.parseArray(resultInfo.getData().toString(), Summarize.class);
            if (smmbList == null || smmbList.size() == 0) {
                throw new Exception(getString(R.string.no_data_text));
            }
            List<MMergeSummarize> mmlsit = new ArrayList<>();
            int gdCount;
            int index;
            // Records for the same store and goods add into one row. For example, store A, goods
            // 7, status 1, opType 1, count 3 followed by store A, goods 7, status 2, opType 2,
            // count 2 yield a single row with outHeavy 3 and inEmpty 2.
            for (Summarize s : smmbList) {
                String storeName = s.getStoreName();
                int gdStatus = s.getGdStatus();
                int opType = s.getOpType();
                gdCount = s.getGdCount();
                index = getMsIndex(mmlsit, storeName, s.getGoodsId());
                MMergeSummarize mms;
                if (index < 0) {
                    mms = new MMergeSummarize();
                    mms.setStoreName(storeName);
                    mms.setGoodsId(s.getGoodsId());
                    mms.setGoodsName(s.getGoodsName());
                    mms.setGtId(s.getGtId());
                    mms.setGtName(s.getGtName());

                    // Checked before the new row is added, so only the first row created for a
                    // store gets the header flag.
                    if (!isStoreName(mmlsit, storeName)) {
                        mms.setShowTitle(1);
                    }
                    mmlsit.add(mms);
                } else {
                    mms = mmlsit.get(index);
                }

                // A status other than 1 or 2 still creates the row but adds to no counter. Any
                // opType other than 1 is counted as inbound.
                if (gdStatus == 1) { //满瓶
                    if (opType == 1) {//出库
                        mms.setOutHeavyCount(mms.getOutHeavyCount() + gdCount);
                    } else {//入库
                        mms.setInHeavyCount(mms.getInHeavyCount() + gdCount);
                    }
                } else if (gdStatus == 2) {//空瓶
                    if (opType == 1) {//出库
                        mms.setOutEmptyCount(mms.getOutEmptyCount() + gdCount);
                    } else {//入库
                        mms.setInEmptyCount(mms.getInEmptyCount() + gdCount);
                    }
                }
            }
            // Rows are built in a local list and copied in only after the whole loop succeeds, so
            // a mid-loop exception adds nothing.
            mmslsit.addAll(mmlsit);
        } catch (Exception e) {
            showToast(e.getMessage());
        }
        // Runs after both success and caught errors, ending the refresh and redrawing the list.
        refreshlayout.complete();
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear scan that matches the store name first and then the goods id. Returns the first
     * matching position, or -1 when the pair is not yet present.
     */
    private int getMsIndex(List<MMergeSummarize> msList, String storeName, int goodsId) {
        for (int i = 0; i < msList.size(); i++) {
            if (msList.get(i).getStoreName().equals(storeName)) {
                int id = msList.get(i).getGoodsId();
                if (id == goodsId)
                    return i;
            }
        }
        return -1;
    }

    /**
     * True as soon as any merged row belongs to the given store. This is what decides whether a
     * new row gets the header.
     */
    private boolean isStoreName(List<MMergeSummarize> msList, String storeName) {
        for (int i = 0; i < msList.size(); i++) {
            if (msList.get(i).getStoreName().equals(storeName))
                return true;
        }
        return false;
    }
}
