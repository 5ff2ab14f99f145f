/*
 * Dialog that completes a stock-transfer application for items picked on the calling page and
 * posts it as one bill. On create it sums the item counts for display and loads the warehouse
 * list. The warehouse whose owning org id equals the user's org id becomes the fixed destination
 * and is removed from that list. The remaining warehouses feed the spinner that picks the source,
 * and the checker is that warehouse's director. Confirming adds the applicant and corp from the
 * logged-in user, posts the bill as JSON and, on success, closes this dialog and the host
 * activity, which must be a BaseActivity.
 */
package com.syvorio.module_inventory_management.storemanager;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_inventory_management.R;
import com.syvorio.module_inventory_management.entity.StTransBillDetailInfo;
import com.syvorio.module_inventory_management.entity.StockTransBillInfo;
import com.syvorio.module_inventory_management.entity.StoreHouseInfo;

import java.util.List;

/**
 * 审核入库申请单提交表单
 *
 * @ClassName: AuditMInDialog
 */
class AuditMInDialog extends Dialog {

    /**
     * Used for strings, toasts and the final cast to BaseActivity in commitData, so the dialog
     * must be built with the hosting activity as its context.
     */
    private Context _context;

    //入库申请单信息
    private final StockTransBillInfo _billInfo;

    /**
     * The bill starts with only the detail list. The spinner, the warehouse query and commitData
     * fill in the warehouses, checker and applicant later.
     */
    public AuditMInDialog(Context context, List<StTransBillDetailInfo> detailList) {
        super(context, R.style.boxDialog);
        this._context = context;
        this._billInfo = new StockTransBillInfo();
        this._billInfo.setDetailList(detailList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kc_audit_min_dialog);

        // Sizes the dialog to the screen width minus 60 pixels, e.g. 1020 px on a display 1080 px
        // wide.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dm.widthPixels - 60;
        getWindow().setAttributes(lp);

        // init must follow setContentView because every findViewById in it looks up views in this
        // layout.
        init();
    }

    private void init() {
        Button btn_ok = findViewById(R.id.ok_btn);
        btn_ok.setOnClickListener(onClickListener);

        Button btn_cancel = findViewById(R.id.cancel_btn);
        btn_cancel.setOnClickListener(onClickListener);

        Button btn_refresh = findViewById(R.id.refresh_btn);
        btn_refresh.setOnClickListener(onClickListener);

        txt_auditor = findViewById(R.id.txt_auditor);

        //申请入库的物资数量
        TextView txt_content = findViewById(R.id.txt_content);
        // This is the total quantity across all detail lines, not the number of lines: details
        // with counts 3 and 5 show the label followed by 8.
        int count = 0;
        for (StTransBillDetailInfo info : _billInfo.getDetailList()) {
            count += info.getGdCount();
        }
        txt_content.setText(_context.getString(R.string.im_application_storage_count) + count);

        txt_instore = findViewById(R.id.txt_instore);

        spinner_in_warehouse = findViewById(R.id.in_warehouse_sp);
        spinner_in_warehouse.setOnItemSelectedListener(onItemSelectedListener);

        // The warehouse load is asynchronous. Until it returns, the spinner has no adapter and the
        // bill has no destination, so commitData refuses to post.
        queryStoreHouseData(false);
    }

    private void close() {
        cancel();
    }

    private TextView txt_auditor;

    //当前用户所属的入库仓库
    private TextView txt_instore;

    //出库仓库来源
    private Spinner spinner_in_warehouse;

    //出库仓库选择事件
    private final AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The cast holds because queryStoreHouseData is the only code here that sets this
            // spinner's adapter, and it always uses a CommonAdapter of StoreHouseInfo.
            CommonAdapter<StoreHouseInfo> dataSource = (CommonAdapter<StoreHouseInfo>) parent.getAdapter();
            StoreHouseInfo houseInfo = dataSource.getItem(position);
            if (houseInfo == null) {
                return;
            }
            // The chosen warehouse is the bill's source. The query fixed the destination and
            // removed it from this list, so the matched warehouse cannot also be picked as the
            // source.
            AuditMInDialog.this._billInfo.setOutStoreId(houseInfo.getStoreId());
            AuditMInDialog.this._billInfo.setOutStoreName(houseInfo.getStoreName());

            // Each new choice overwrites the checker, so the checker follows the director of the
            // latest selected source warehouse.
            txt_auditor.setText(houseInfo.getDirector());
            //设置审核人
            _billInfo.setCheckUserId(houseInfo.getDirectorId());
            _billInfo.setCheckUser(houseInfo.getDirector());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    //加载可申请入库的仓库
    private void queryStoreHouseData(final boolean isRefresh) {

        // Called on open and from the refresh button. Each successful response rebuilds the
        // destination and replaces the spinner's adapter.
        HttpUtils.get(getContext(),
                ApiUrl.queryMS_QZStoreHouse(getContext()),
                _context.getString(R.string.im_checking_warehouse),
                new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        try {
                            // Server errors and empty results are thrown so that one catch turns
                            // them, and any parse failure, into a toast with the message. The
                            // spinner is then left as it was.
                            if (rb.isHasErrors()) {
                                throw new Exception(rb.getMessage());
                            }
                            List<StoreHouseInfo> houseList =
                                    JSON.parseArray(rb.getData().toString(), StoreHouseInfo.class);
                            if (houseList == null || houseList.size() == 0) {
                                throw new Exception(_context.getString(R.string.no_data_text));
                            }

                            //设置默认的入库仓库为申请人所在部门的仓库
                            LoginUserInfo userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
                            // Only the first warehouse whose getReId equals the user's org id is
                            // taken as the destination: with ids [7, 12, 12] and org id 12, index
                            // 1 is picked and removed.
                            int currentOrgId = userInfo.getOrgId();
                            //找出匹配的仓库索引
                            int index = -1;
                            for (int i = 0; i < houseList.size(); i++) {
                                StoreHouseInfo info = houseList.get(i);
                                if (info.getReId() == currentOrgId) {
                                    txt_instore.setText(info.getStoreName());
                                    _billInfo.setInStoreId(info.getStoreId());
                                    _billInfo.setInStoreName(info.getStoreName());
                                    index = i;
                                    break;
                                }
                            }
                            //把匹配的仓库从选择列表中移除
                            if (index >= 0) {
                                houseList.remove(index);
                            }

                            CommonAdapter<?> outstoreHouseAdapter = new CommonAdapter<StoreHouseInfo>(getContext(),
                                    houseList, android.R.layout.simple_list_item_1) {
                                @Override
                                public void convert(ViewHolder helper, StoreHouseInfo item) {
                                    helper.setText(android.R.id.text1, item.getStoreName());
                                }
                            };
                            // Setting the adapter normally makes the Spinner report position 0 as
                            // selected, which fills in the source warehouse and checker without a
                            // tap.
                            spinner_in_warehouse.setAdapter(outstoreHouseAdapter);

                        } catch (Exception e) {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        // Transport failures also go to the crash reporter. The dialog stays open
                        // so the user can retry with the refresh button.
                        showToast(R.string.im_query_warehouse_failed);
                        BugUtils.postCatchedException(t);
                    }
                });
    }

    private void commitData() {

        // A destination warehouse and a selected source warehouse are required before posting.
        if (_billInfo.getInStoreName() == null || spinner_in_warehouse.getSelectedItem() == null) {
            showToast(R.string.im_query_warehouse_failed);
            return;
        }

        //检查网络
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }

        // The applicant and user fields both take the logged-in user's id and name, and the corp
        // code comes from the same record.
        LoginUserInfo userInfo = DLHEnvironment.getCurrentUserInfo(getContext());
        _billInfo.setApplicantId(userInfo.getUserId());
        _billInfo.setApplicant(userInfo.getUserName());
        _billInfo.setUserId(userInfo.getUserId());
        _billInfo.setUserName(userInfo.getUserName());
        _billInfo.setCorpCode(userInfo.getCorpCode());

        HttpUtils.post(getContext(),
                ApiUrl.applyStockTrans(getContext()),
                JSON.toJSONString(_billInfo),
                _context.getString(R.string.im_application_submission),
                new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        // A business error keeps the dialog open and shows the server's message,
                        // so the user can change the selection and submit again.
                        if (rb.isHasErrors()) {
                            showToast(rb.getMessage());
                            return;
                        }
                        showToast(R.string.submit_successful_hint);
                        // The dialog is cancelled first, then the host activity is closed. The
                        // cast fails unless the dialog was created with a BaseActivity as its
                        // context.
                        close();

                        //关闭当前页面
                        BaseActivity parentPage = (BaseActivity) _context;
                        parentPage.closePage();
                    }

                    @Override
                    public void failure(Throwable t) {
                        showToast(_context.getString(R.string.im_submit_application_failed));
                        BugUtils.postCatchedException(t);
                    }
                });

    }


    //编辑事件处理
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When Utils.isFastDoubleClick reports a repeated tap, the click is ignored, so a
            // double tap on OK does not post the bill twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int viewId = view.getId();
            if (viewId == R.id.ok_btn) {
                commitData();
            } else if (viewId == R.id.cancel_btn) {
                close();
            } else if (viewId == R.id.refresh_btn) {
                // The refresh button checks the network before querying, unlike the first load in
                // init, which calls the query directly.
                if (!Utils.hasNetwork(getContext())) {
                    showToast(R.string.network_check_again_hint);
                    return;
                }
                //重新加载仓库
                queryStoreHouseData(true);
            }
        }
    };

    /**
     * There are two overloads: one takes raw text, such as a server or exception message, and the
     * other a string resource id.
     */
    private void showToast(String str) {
        Toast.makeText(_context, str, Toast.LENGTH_SHORT).show();
    }

    private void showToast(int resid) {
        Toast.makeText(_context, resid, Toast.LENGTH_SHORT).show();
    }
}
