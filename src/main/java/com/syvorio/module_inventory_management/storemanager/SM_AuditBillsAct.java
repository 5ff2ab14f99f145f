/*
 * Activity that lists stock-transfer bills queried by the logged-in user's corp code, org id and
 * user id, and opens the detail page for the tapped bill. The list lives in stbList, which the
 * adapter reads directly, so each successful reload edits that list in place and then notifies the
 * adapter. Each time the page resumes it triggers the refresh layout, whose update callback runs
 * the query. Once the request ends, whether it succeeded or failed, the layout's refresh state is
 * completed.
 */
package com.syvorio.module_inventory_management.storemanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_inventory_management.R;
import com.syvorio.module_inventory_management.entity.StockTransBill;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单据审核页面
 */
public class SM_AuditBillsAct extends BaseActivity {
    //region======================成员变量=====================
    private CommonAdapter<StockTransBill> adapter;
    private RefreshLayout2 refreshlayout;
    /**
     * The adapter and the click handler share this list. It is only cleared and refilled, never
     * replaced, so the adapter keeps reading the same instance.
     */
    private final List<StockTransBill> stbList = new ArrayList<>();
    /**
     * Read once in onCreate and reused for every query this page sends.
     */
    private LoginUserInfo userInfo;
    //endregion
    //region======================生命周期====================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kc_bill_page);
        setWindowBackground();

        //region 头部
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        //endregion

        //region 体部列表
        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
        ListView listview = findViewById(R.id.listview);
        listview.setAdapter(adapter = new CommonAdapter<StockTransBill>(getContext(),
                stbList, R.layout.item_sm_auditdocuments_layout) {
            @Override
            public void convert(ViewHolder helper, StockTransBill info) {
                helper.setText(R.id.billCode_tv, info.getStockTransCode());
                helper.setText(R.id.modifyTime_tv, DLHDateUtils.
                        date2Str(info.getModifyTime(),"MM-dd HH:mm"));
                helper.setText(R.id.outStore_tv, info.getOutStoreName());
                helper.setText(R.id.inStore_tv, info.getInStoreName());
                helper.setText(R.id.applicant_tv, info.getApplicant());
                helper.setText(R.id.checkUser_tv, info.getCheckUser());
                ImageView transStatus_img = helper.getView(R.id.transStatus_img);
                // Status -1, 1 and 2 each map to their own drawable. Any other status clears the
                // image so a reused row does not keep another bill's icon.
                switch (info.getTransStatus()){
                    case -1:
                        transStatus_img.setImageResource(R.drawable.invalid);
                        break;
                    case 1:
                        transStatus_img.setImageResource(R.drawable.wsh);
                        break;
                    case 2:
                        transStatus_img.setImageResource(R.drawable.ysh);
                        break;
                    default:
                        transStatus_img.setImageDrawable(null);
                        break;
                }

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The position indexes stbList directly, which matches the tapped row because the
                // adapter was built on that same list. The cast assumes StockTransBill is
                // Serializable.
                Intent intent = new Intent(getContext(), SM_AuditBillsDetailAct.class);
                intent.putExtra("StockTransBill", (Serializable) stbList.get(position));
                goTo(intent);
            }
        });
        //endregion

        //region 刷新机制
        refreshlayout = findViewById(R.id.refreshlayout);
        // This callback is the only place the bill list is reloaded, whether the refresh comes
        // from onResume or from the layout itself.
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                loadBillstateData();
            }
        });
        //endregion
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers the refresh until onResume has returned, so the list reloads on first
        // show and again each time the user comes back from the detail page.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshlayout.refresh();
            }
        });
    }
    //endregion
    //region======================模块方法===================
    private final Handler handler = new Handler();

    // 加载审核状态列表
    private void loadBillstateData() {
        //检查网络
        if (!Utils.hasNetwork(getContext())) {
            // The refresh state is completed even though no request is sent, so the layout does
            // not wait for a response that never comes.
            refreshlayout.complete();
            showToast(R.string.network_check_again_hint);
            return;
        }

        // The server filters bills by these three values from the logged-in user; note the key
        // "OrgId" is capitalised unlike the other two.
        JSONObject jsonParams = DLHNetUtil.newJSONParams();
        jsonParams.put("corpCode", userInfo.getCorpCode());
        jsonParams.put("OrgId",userInfo.getOrgId());
        jsonParams.put("userId", userInfo.getUserId());

        HttpUtils.post(getContext(),
                ApiUrl.selectStockTransBill(getContext()),
                jsonParams.toString(),
                getString(R.string.im_querying),
                new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {

                        try {
                            if (rb.isHasErrors()) {
                                throw new Exception(rb.getMessage());
                            }
                            // An empty result raises the no-data toast and skips clear, so the
                            // previously shown bills stay in the list.
                            List<StockTransBill> _stbList = JSON.parseArray(rb.getData().toString(), StockTransBill.class);
                            if (_stbList == null || _stbList.size() == 0) {
                                throw new Exception(getContext().getString(R.string.no_data_text));
                            }
                            stbList.clear();
                            stbList.addAll(_stbList);
                        } catch (Exception ex) {
                            showToast(ex.getMessage());
                        }

                        // Both calls run after the try block, so the refresh ends and the list
                        // redraws even when the response carried an error.
                        refreshlayout.complete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failure(Throwable t) {
                        // A transport failure also ends the refresh and goes to the crash
                        // reporter, leaving the current list untouched.
                        refreshlayout.complete();
                        showToast(getString(R.string.im_transfer_order_query_failed));
                        BugUtils.postCatchedException(t);
                    }
                });
    }
    //endregion
}
