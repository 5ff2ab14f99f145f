/*
 * Shows a paged list of owe-bottle records for one status, where the status comes from
 * getStatus(). Pull-to-refresh and load-more both call getOweBottleRecord, which posts userId,
 * status and the page, then fills the shared dataList that backs the adapter. Each row shows the
 * record, its state icons and a nested list of goods. For status 1 two buttons appear. They either
 * open the customer query screen or, in batch mode, gather the checked records of one customer.
 * Those records then go to OweBackBottleActivity when scanning is enabled, or are posted straight
 * to the batch-update endpoint. Outside batch mode, tapping a row opens OweBackBottleActivity for
 * that record alone.
 */
package com.syvorio.module_owe_bottle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.LicationTemp;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.Paging;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.OnDisposeCallBack;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.ListScrollView;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_owe_bottle.entity.CsmUserGasDetailInfo;
import com.syvorio.module_owe_bottle.entity.CsmUserGasRecordInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class OweBottleBaseFragment extends BaseFragment {
    private CommonAdapter<CsmUserGasRecordInfo> adapter;
    /**
     * Backing list of the adapter. It is cleared when page 1 arrives and appended to on later
     * pages. Batch selection is kept as the checked flag on these items.
     */
    private List<CsmUserGasRecordInfo> dataList = new ArrayList<>();
    /**
     * Read once in initView. It is sent as the server filter, and the value 1 enables the buttons
     * and the bottle count.
     */
    private int status;
    private RefreshLayout2 refreshlayout;
    private TextView count_tv, bottleCount_tv;
    private ListView listview;
    private OweBottleActivity obActivity;
    private LoginUserInfo userInfo;
    private Button register_owebottle_btn, batch_back_btn;
    /**
     * Batch mode shows checkboxes and makes the register button act as a confirm button.
     */
    private boolean isBatch = false;
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops rapid repeat taps so an activity is not started or a request sent twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int i = v.getId();
            if (i == R.id.register_owebottle_btn) {
                if (isBatch) {
                    // With scanning enabled, the selection is handed to the return screen;
                    // otherwise it is submitted here through backOweBottle.
                    if (DLHEnvironment.enableOweBottleScan()) {
                        // getDataList rebuilds the list of checked records on each call, so an
                        // empty result means nothing is ticked.
                        if (getDataList().size() <= 0) {
                            obActivity.showToast(getString(R.string.owe_bottle_please_select_order));
                            return;
                        }
                        Intent intent = new Intent(getActivity(), OweBackBottleActivity.class);
                        List<CsmUserGasRecordInfo> recList = new ArrayList<CsmUserGasRecordInfo>();
                        recList.addAll(getDataList());
                        // Passed as a JSON array under the same extra key the single-row tap uses,
                        // so the receiving screen always gets a list.
                        intent.putExtra("CsmUserGasRecordInfo", JSON.toJSONString(recList));
                        startActivity(intent);
                    } else {
                        backOweBottle();
                    }

                } else {
                    startAct(QueryCustomerAct.class);
                }
            } else if (i == R.id.batch_back_btn) {
                // Only the labels and checkbox visibility change here; checked flags on items are
                // left as they are.
                if (isBatch) {
                    isBatch = false;
                    batch_back_btn.setText(R.string.owe_bottle_batch_return_bottle);
                    register_owebottle_btn.setText(R.string.owe_bottles_of_registration_text);
                } else {
                    isBatch = true;
                    batch_back_btn.setText(R.string.owe_bottle_cancel_batch_return_bottle);
                    register_owebottle_btn.setText(R.string.ok);
                }
                // Redraws rows so each checkbox is shown or hidden for the new mode.
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Sum of getTotalCount over the checked records, recomputed by each getDataList call.
     */
    private int totalCount = 0;

    @Override
    public int setLayout() {
        return R.layout.fragment_owe_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        obActivity = (OweBottleActivity) getActivity();
        status = getStatus();
        userInfo = DLHEnvironment.getCurrentUserInfo(mContext);

        bottleCount_tv = (TextView) getRootView().findViewById(R.id.bottleCount_tv);
        count_tv = (TextView) getRootView().findViewById(R.id.count_tv);
        TextView type_tv = (TextView) getRootView().findViewById(R.id.type_tv);
        // The heading text comes from the fragment argument "arg".
        type_tv.setText(getArguments().getString("arg"));
        listview = (ListView) getRootView().findViewById(R.id.listview);
        adapter = new CommonAdapter<CsmUserGasRecordInfo>(mContext, dataList, R.layout.owebottle_record_item) {
            @Override
            public void convert(ViewHolder helper, CsmUserGasRecordInfo item) {

                // Customer code is appended in brackets only when it is non-empty, e.g. name "X"
                // with code "C01" shows the label followed by "X(C01)".
                String csmNameStr = getString(R.string.customers_text) + item.getCsmName();
                if (!TextUtils.isEmpty(item.getCsmCode())) {
                    csmNameStr += ("(" + item.getCsmCode() + ")");
                }

                helper.setText(R.id.recordId_tv, getString(R.string.owe_bottle_order_number) + item.getRecordId());
                helper.setText(R.id.csmName_tv, csmNameStr);
                helper.setText(R.id.contactPhone_tv, getString(R.string.yqdj_custome_phone) + item.getContactPhone());
                helper.setText(R.id.startDt_tv, getString(R.string.owe_the_bottling_date_text) + StringUtil.isEmpty(DLHDateUtils.date2Str(item.getStartDt(), "yyyy-MM-dd"), ""));
                TextView endDt_tv = helper.getView(R.id.endDt_tv);
                // The return-date line is hidden when the record has no end date, since rows are
                // reused.
                if (item.getEndDt() != null) {
                    endDt_tv.setVisibility(View.VISIBLE);
                    endDt_tv.setText(getString(R.string.also_bottling_date_text) + StringUtil.isEmpty(DLHDateUtils.date2Str(item.getEndDt(), "yyyy-MM-dd"), ""));
                } else {
                    endDt_tv.setVisibility(View.GONE);
                }
                helper.setText(R.id.csmAddress_tv, item.getCsmAddress());

                ImageView status_img = helper.getView(R.id.status_img);
                // Status 1 and 2 each get their own icon; any other value falls to the third.
                if (item.getStatus() == 1) {
                    status_img.setBackgroundResource(R.drawable.weihuan);
                } else if (item.getStatus() == 2) {
                    status_img.setBackgroundResource(R.drawable.yihuan);
                } else {
                    status_img.setBackgroundResource(R.drawable.zuofei);
                }

                TextView status_tv = helper.getView(R.id.status_tv);
                status_tv.setVisibility(View.VISIBLE);
                // Review state 1 or 2 shows a label; any other value hides it.
                if (item.getOrgGasRecordStatus() == 1) {
                    status_tv.setText(R.string.owe_bottle_unaudited);
                } else if (item.getOrgGasRecordStatus() == 2) {
                    status_tv.setText(R.string.owe_bottle_audited);
                } else {
                    status_tv.setVisibility(View.GONE);
                }

                CheckBox checkBox = helper.getView(R.id.checkBox);
                // The checked state is set on every bind because row views are recycled. The box
                // is visible only in batch mode with reportStatus 2.
                checkBox.setChecked(item.isChecked());
                if (isBatch
                        && item.getReportStatus() == 2) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                // A nested adapter is built on each bind over the record's detail list. Each
                // detail row shows gtName joined to goodsName, and its count.
                if (item.getDetailList() != null) {
                    CommonAdapter<CsmUserGasDetailInfo> adapter2 = new CommonAdapter<CsmUserGasDetailInfo>(mContext, item.getDetailList(), R.layout.owebottle_record_item_detail) {
                        @Override
                        public void convert(ViewHolder helper, CsmUserGasDetailInfo item) {
                            helper.setText(R.id.goodsName_tv, item.getGtName() + item.getGoodsName());
                            helper.setText(R.id.count_tv, item.getGdCount() + "");
                        }
                    };
                    ListScrollView detailList = helper.getView(R.id.detailList);
                    detailList.setAdapter(adapter2);
                }

            }
        };
        listview.setAdapter(adapter);

        refreshlayout = (RefreshLayout2) getRootView().findViewById(R.id.refreshlayout);
        refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
            @Override
            public void onUpdateData() {
                //List 请求数据

                getOweBottleRecord();
            }
        });
        refreshlayout.setOnLoadMoreDataCallback(new RefreshLayout2.OnLoadMoreDataCallback() {
            @Override
            public void onLoadMoreData() {
                getOweBottleRecord();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isBatch) {
                    CsmUserGasRecordInfo item = dataList.get(position);
                    // Records whose review state is below 2 cannot be selected for return.
                    if (item.getOrgGasRecordStatus() < 2) {
                        obActivity.showToast(R.string.owe_bottle_unreviewed_records_cannot_returned);
                        return;
                    }

                    // The first checked record fixes the customer for the batch. If nothing is
                    // checked, any reviewed record can start the selection. After that, a record
                    // with a different csmCode is refused, e.g. with C01 checked, tapping a C02
                    // row only shows a toast.
                    int index = getFirstCheckedIndx();
                    if (index == -1) {
                        if (item.isChecked()) {
                            item.setChecked(false);
                        } else {
                            item.setChecked(true);
                        }
                    } else {
                        if (!TextUtils.equals(item.getCsmCode(), dataList.get(index).getCsmCode())) {
                            obActivity.showToast(getString(R.string.owe_bottle_Can_not_batch_return_bottle));
                            return;
                        } else {
                            if (item.isChecked()) {
                                item.setChecked(false);
                            } else {
                                item.setChecked(true);
                            }
                        }
                    }
                    // Redraws the rows so the toggled checkbox shows its new state.
                    adapter.notifyDataSetChanged();

                } else {
                    // Outside batch mode a tap opens the return screen with a one-element list.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), OweBackBottleActivity.class);
                    List<CsmUserGasRecordInfo> recList = new ArrayList<CsmUserGasRecordInfo>();
                    recList.add(dataList.get(position));
                    intent.putExtra("CsmUserGasRecordInfo", JSON.toJSONString(recList));
                    startActivity(intent);

                }
            }
        });

        register_owebottle_btn = (Button) getRootView().findViewById(R.id.register_owebottle_btn);
        batch_back_btn = (Button) getRootView().findViewById(R.id.batch_back_btn);
        LinearLayout flatBtn_ll = (LinearLayout) getRootView().findViewById(R.id.flatBtn_ll);

        // Only status 1 shows the button bar and wires its listeners; other statuses leave the
        // buttons inert.
        if (status == 1) {
            flatBtn_ll.setVisibility(View.VISIBLE);
            register_owebottle_btn.setOnClickListener(onClickListener);
            batch_back_btn.setOnClickListener(onClickListener);
        } else {
            flatBtn_ll.setVisibility(View.GONE);
        }

        // Puts the refresh layout into its finished state once setup is done.
        refreshlayout.complete();

    }

    /**
     * Used only for status 1. A null or empty dataStr, which happens when the request failed
     * before reading data, shows 0. Otherwise it reads the integer "tag" from the data JSON; if
     * "tag" is absent the text keeps its previous value.
     */
    private void setBottleCount(String dataStr) {
        if (status != 1) {
            return;
        }
        if (TextUtils.isEmpty(dataStr)) {
            bottleCount_tv.setText(getString(R.string.owe_bottle_total_bottle_quantity) + "0");
        } else {
            Integer count = ((JSONObject) JSONObject.parse(dataStr)).getInteger("tag");
            if (count != null) {
                bottleCount_tv.setText(getString(R.string.owe_bottle_total_bottle_quantity) + count);
            }
        }

    }

    /**
     * Linear scan that returns the position of the first checked record, or -1 when none is
     * checked.
     */
    private int getFirstCheckedIndx() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Callable from outside. It does nothing before initView has created refreshlayout. Otherwise
     * it stops any running refresh, scrolls to the top and starts a new refresh.
     */
    public void refreshData() {
        if (refreshlayout == null) {
            return;
        }
        refreshlayout.complete();
        adapter.notifyDataSetChanged();
        listview.setSelection(0);
        refreshlayout.refresh();
    }

    private void getOweBottleRecord() {

        // Without network, complete() is still called so the refresh indicator does not stay
        // spinning.
        if (!Utils.hasNetwork(mContext)) {
            refreshlayout.complete();
            obActivity.showToast(R.string.network_check_again_hint);
            return;
        }

        JSONObject jsonParams = DLHNetUtil.newJSONParams();
        jsonParams.put("userId", userInfo.getUserId());
        jsonParams.put("status", status);
        jsonParams.put("pageIndex", refreshlayout.getPageIndex());
        jsonParams.put("pageSize", refreshlayout.getPageSize());

        // Cancels any pending request under the same key before posting, so an earlier page cannot
        // land after a newer one. The key includes status so different tabs don't cancel each
        // other.
        RxApiManager.get().cancel("listCsmUserGasRecord_" + status, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });

        Disposable disposable = HttpUtils.post(mContext, ApiUrl.listCsmUserGasRecord(mContext), jsonParams.toJSONString(),
                new IHttpCallback() {

                    @Override
                    public void success(ResultBean rb, String body) {
                        String dataStr = null;
                        try {
                            // Server errors are turned into exceptions so one catch shows their
                            // message.
                            if (rb.isHasErrors()) {
                                throw new Exception(rb.getMessage());
                            }
                            dataStr = rb.getData().toString();
                            Paging pan = JSON.parseObject(dataStr, Paging.class);
                            // Page 1 resets the total and clears the list; later pages only
                            // append.
                            if (refreshlayout.getPageIndex() == 1) {
                                refreshlayout.setTotal(pan.getTotal());
                                dataList.clear();
                            }
                            refreshlayout.checkRefreshMode();
                            List<CsmUserGasRecordInfo> infoList = JSON.parseArray(pan.getRows(), CsmUserGasRecordInfo.class);
                            // An empty page is reported as "no data". On page 1 the list stays
                            // empty because it was already cleared.
                            if (infoList == null || infoList.size() == 0) {
                                throw new Exception(getString(R.string.no_data_text));
                            }
                            dataList.addAll(infoList);

                        } catch (Exception e) {
                            // Falls back to a generic failure text when the exception has no
                            // message.
                            obActivity.showToast(TextUtils.isEmpty(e.getMessage()) ? getString(R.string.owe_bottle_get_record_failed_retry) : e.getMessage());
                        }
                        // These run after both the success and error paths, so the count, list and
                        // indicator always update.
                        setBottleCount(dataStr);
                        adapter.notifyDataSetChanged();
                        count_tv.setText(String.valueOf(refreshlayout.getTotal()));
                        refreshlayout.complete();
                    }

                    @Override
                    public void failure(Throwable t) {
                        refreshlayout.complete();
                        obActivity.showToast(getString(R.string.owe_bottle_get_record_failed_retry));
                        BugUtils.postCatchedException(t);
                    }

                });
        // Registers the request under its key so the next load or onPause can cancel it.
        RxApiManager.get().add("listCsmUserGasRecord_" + status, disposable);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen cancels the in-flight load and completes the indicator.
        RxApiManager.get().cancel("listCsmUserGasRecord_" + status, new OnDisposeCallBack() {
            @Override
            public void onDispose() {
                refreshlayout.complete();
            }
        });
    }

    /**
     * Builds a new list of checked records and recomputes totalCount as it goes, e.g. checked
     * records with totals 2 and 3 give totalCount 5.
     */
    private List<CsmUserGasRecordInfo> getDataList() {
        totalCount = 0;
        List<CsmUserGasRecordInfo> dl = new ArrayList<>();
        dl.clear();
        for (CsmUserGasRecordInfo info : dataList) {
            if (info.isChecked()) {
                dl.add(info);
                totalCount += info.getTotalCount();
            }
        }
        return dl;
    }


    /**
     * Posts the checked records directly with the current location from LicationTemp and empty
     * chip and code ID strings.
     */
    private void backOweBottle() {
        if (getDataList().size() <= 0) {
            obActivity.showToast(getString(R.string.owe_bottle_select_the_return_list));
            return;
        }
        JSONObject jsob = new JSONObject();
        jsob.put("lat", LicationTemp.latitude);
        jsob.put("lon", LicationTemp.longitude);
        jsob.put("list", getDataList());
        jsob.put("recChipIDS", "");
        jsob.put("recGPBMIDS", "");

        HttpUtils.post(mContext, ApiUrl.batchUpdateCsmUserGasRecord(mContext), jsob.toJSONString()
                , new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        // A refresh is triggered whatever the outcome, so the list reflects the
                        // server's state after the batch return.
                        refreshlayout.refresh();
                        if (rb.isHasErrors()) {
                            obActivity.showToast(rb.getMessage());
                            return;
                        }
                        obActivity.showToast(getString(R.string.owe_bottle_batch_return_bottle_successful));
                    }

                    @Override
                    public void failure(Throwable t) {
                        // A failed request also reloads the list and reports the error.
                        refreshlayout.refresh();
                        obActivity.showToast(R.string.owe_bottle_return_failed_retry);
                        BugUtils.postCatchedException(t);
                    }
                });
    }

}
