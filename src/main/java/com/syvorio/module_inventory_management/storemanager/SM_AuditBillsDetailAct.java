/*
 * Shows the detail lines of one stock transfer bill received in the intent under "StockTransBill",
 * and lets the user audit or void that bill. Lines are fetched by GET through getStockTrans on
 * every resume and every pull-to-refresh. Each successful load rebuilds the HTML header through
 * setRemark and picks a status image. It also decides whether the bottom panel with the two action
 * buttons is shown. Audit and void each post to the server and close the page on success; a
 * server-reported error only shows a toast and keeps the page open.
 */
package com.syvorio.module_inventory_management.storemanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_inventory_management.Common;
import com.syvorio.module_inventory_management.R;
import com.syvorio.module_inventory_management.entity.StockTrans;
import com.syvorio.module_inventory_management.entity.StockTransBill;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据明细
 */
public class SM_AuditBillsDetailAct extends BaseActivity {

    /**
     * Read from the intent near the end of onCreate; supplies the code used in every request and
     * the fields used for the header, the status image and the button panel rules.
     */
    private StockTransBill stockTransBill;

    /**
     * Its org number is compared with the bill's CkOrgSNNo to decide whether the audit/void panel
     * may appear.
     */
    private LoginUserInfo userInfo;

    /**
     * Backing list shared with the adapter; it is filled in place, so every change must be
     * followed by adapter.notifyDataSetChanged().
     */
    private final List<StockTrans> stockTransList = new ArrayList<>();
    private CommonAdapter<StockTrans> adapter;

    private RefreshLayout2 refreshlayout;

    /**
     * Handler bound to the main thread's looper, used only to defer the refresh started in
     * onResume.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kc_billlist_page);
        setWindowBackground();

        final TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());

        final Button btn_audit = (Button) findViewById(R.id.btn_audit);
        btn_audit.setOnClickListener(onClickListener);

        final Button btn_invalid = (Button) findViewById(R.id.btn_invalid);
        btn_invalid.setOnClickListener(onClickListener);

        final ListView listview = (ListView) findViewById(R.id.listview);
        // Each row shows the type name joined directly to the goods name, two serial numbers, the
        // state name looked up in the goods state table, and the count.
        listview.setAdapter(adapter = new CommonAdapter<StockTrans>(getContext(), stockTransList, R.layout.item_sm_audit_bills_detail) {
            @Override
            public void convert(final ViewHolder helper, final StockTrans detail) {
                helper.setText(R.id.goods_tv, detail.getGtName()+detail.getGoodsName());
                helper.setText(R.id.goodsSN_tv, detail.getGoodsSN());
                helper.setText(R.id.goodsSN1_tv, detail.getGoodsSN1());
                helper.setText(R.id.state_tv, Common.getStateName(Common.getGoodsStates(SM_AuditBillsDetailAct.this.getContext()), detail.getGdStatus()));
                helper.setText(R.id.number_tv, "" + detail.getGdCount());
            }
        });

        refreshlayout = (RefreshLayout2) findViewById(R.id.refreshlayout);
        // The callback reads stockTransBill only when it runs, so the assignment further down in
        // onCreate has already happened by the first refresh, which starts from onResume.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                getStockTrans(stockTransBill.getStockTransCode());
            }
        });

        final Intent intent = getIntent();
        stockTransBill = (StockTransBill) intent.getSerializableExtra("StockTransBill");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting runs the refresh as a later main-thread message rather than inside onResume.
        // Because it runs on every resume, the lines reload each time the page returns to the
        // foreground.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshlayout.refresh();
            }
        });
    }

    /**
     * The header is built as HTML. It starts with the bill code in red, then out-warehouse,
     * in-warehouse and auditor lines, each added only when its value is non-empty, and ends with a
     * total line. For example, a bill with only an out store and a count of 3 yields three lines:
     * code, out store, total 3. The count is the number of rows returned, not the sum of their
     * gdCount.
     */
    private void setRemark(final int count){
        final StringBuilder sb = new StringBuilder();
        sb.append(String.format("<font color='red' >%s</font>", StringUtil.isEmpty(stockTransBill.getStockTransCode(),"")));
        sb.append("<br/>");
        if (!TextUtils.isEmpty(stockTransBill.getOutStoreName())) {
            sb.append(String.format(getString(R.string.out_warehouse_text),StringUtil.isEmpty(stockTransBill.getOutStoreName(),"")));
            sb.append("<br/>");
        }
        if (!TextUtils.isEmpty(stockTransBill.getInStoreName())) {
            sb.append(String.format(getString(R.string.in_warehouse_text),StringUtil.isEmpty(stockTransBill.getInStoreName(),"")));
            sb.append("<br/>");
        }
        if (!TextUtils.isEmpty(stockTransBill.getCheckUser())) {
            sb.append(String.format(getString(R.string.auditor_text2),StringUtil.isEmpty(stockTransBill.getCheckUser(),"")));
            sb.append("<br/>");
        }
        sb.append(String.format(getString(R.string.goods_sum_text), "" + count)); // 共计：
        final TextView titleView = (TextView) findViewById(R.id.remark_tv);
        // Html.fromHtml turns the font tag into red text and each br into a line break.
        titleView.setText(Html.fromHtml(sb.toString()));
    }

    private void getStockTrans(final String stockTransCode){
        // The success branch signals both a server-reported error and an empty result by throwing;
        // the catch turns either into a toast carrying that message.
        HttpUtils.get(getContext(), ApiUrl.stockTransDetail(getContext(), stockTransCode), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(final ResultBean rb, final String body) {
                try {
                    if (rb.isHasErrors()) {
                        throw new Exception(rb.getMessage());
                    }
                    // The clear comes after the error check. A server error therefore leaves the
                    // previous rows shown, while an empty or unparsable result leaves the list
                    // empty.
                    stockTransList.clear();
                    final List<StockTrans> stList = JSON.parseArray(rb.getData().toString(), StockTrans.class);
                    if (stList == null || stList.size() == 0)
                        throw new Exception(getString(R.string.no_data_text));
                    stockTransList.addAll(stList);
                    final ImageView sh_imgv = (ImageView) findViewById(R.id.sh_imgv);
                    setRemark(stList.size());
                    // Status image: greater than 1 gives ysh, exactly 1 gives wsh, and anything
                    // else, such as 0, gives invalid.
                    if(stockTransBill.getTransStatus()>1){
                        sh_imgv.setImageResource(R.drawable.ysh);
                    }else if(stockTransBill.getTransStatus() ==1){
                        sh_imgv.setImageResource(R.drawable.wsh);
                    }else {
                        sh_imgv.setImageResource(R.drawable.invalid);
                    }
                    // The panel is touched only when the user has the material role and the org
                    // numbers match; otherwise it keeps the visibility set in the layout. When
                    // touched, it is shown and then hidden again unless the status is exactly 1.
                    if(DLHEnvironment.isMaterialMan(getContext())
                            &&userInfo.getOrgSNNo().equals(stockTransBill.getCkOrgSNNo())){
                        final LinearLayout panel_bottom = (LinearLayout) findViewById(R.id.panel_bottom);
                        panel_bottom.setVisibility(View.VISIBLE);
                        if(stockTransBill.getTransStatus() != 1){
                            panel_bottom.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                // Runs after the try/catch whatever the outcome, so the refresh indicator stops
                // and the list redraws even on errors.
                refreshlayout.complete();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(Throwable t) {
                refreshlayout.complete();
                showToast(getString(R.string.im_transfer_order_details_query_failed));
                BugUtils.postCatchedException(t);
            }
        });
    }

    //审核
    private void auditStockTrans(){
        // Posts an empty JSON object; the code and the literal 2 are passed into the URL builder.
        // A server error keeps the page open with its message, and success closes the page.
        HttpUtils.post(getContext(), ApiUrl.checkStockTrans(getContext(), stockTransBill.getStockTransCode(),2), "{}", getString(R.string.in_the_review_text), new IHttpCallback() {
            @Override
            public void success(final ResultBean rb, final String body) {
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }
                showToast(getString(R.string.audit_success_text));
                closePage();
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.im_audit_failed));
                BugUtils.postCatchedException(t);
            }
        });
    }

    //作废
    private void cancelBill(){

        // Same flow as auditing: empty JSON body, a toast plus staying on the page for a server
        // error, a toast plus closing on success.
        HttpUtils.post(getContext(), ApiUrl.stockCancelbill(getContext(), stockTransBill.getStockTransCode()), "{}", getString(R.string.obsolete_text), new IHttpCallback() {
            @Override
            public void success(final ResultBean rb, final String body) {
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }
                showToast(getString(R.string.obsolete_successful_text));
                closePage();
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.im_invalid_failed));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * One listener is shared by both buttons and dispatches on the clicked view's id; any other id
     * does nothing.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if(id == R.id.btn_audit){
                SM_AuditBillsDetailAct.this.auditStockTrans();
            }else if(id == R.id.btn_invalid){
                SM_AuditBillsDetailAct.this.cancelBill();
            }
        }
    };
}
