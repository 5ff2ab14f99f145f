/*
 * Shows one or more owe-bottle records passed in as a JSON array, lists their goods lines, and
 * lets the user void, report or return bottles against them. The first record drives the customer
 * header, status image, labels and button visibility, while details from all records are merged
 * into one list that the adapter, the item click handler and the scan result share by position.
 * When scanning is enabled, tapping a line opens OweBottleScanActivity, whose result replaces that
 * line's bottle codes. Returning regroups those details by record id and posts the whole batch,
 * while voiding and reporting post only the first record.
 */
package com.syvorio.module_owe_bottle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.LicationTemp;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.BottleBackAbnormalInfo;
import com.syvorio.module_base.entity.BottleCode;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.ExceptionHandle;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.CopyHelper;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_owe_bottle.entity.CsmUserGasDetailInfo;
import com.syvorio.module_owe_bottle.entity.CsmUserGasRecordInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OweBackBottleActivity extends BaseActivity {
    /**
     * The first entry of recordInfoList; header text, status checks and every single-record
     * submission read this object.
     */
    private CsmUserGasRecordInfo recordInfo;
    /**
     * Details of every record flattened in list order; its indexes are the ListView positions used
     * by the scan launcher, the result handlers and getOtherBottleCodes.
     */
    private List<CsmUserGasDetailInfo> detailList = new ArrayList<>();
    private CommonAdapter<CsmUserGasDetailInfo> adapter;
    private Button invalid_btn, back_btn, report_btn;
    /**
     * All records from the launching intent; backOweBottleSubmit rebuilds each one's detail list
     * from detailList before the batch request.
     */
    private List<CsmUserGasRecordInfo> recordInfoList = new ArrayList<>();
    private TextView scan_tv;
    private TextView scan_bottle;

    /**
     * Receives scanned codes for one line: the position extra sent at launch selects which
     * detail's code map is replaced, and a non-OK result, missing data or position -1 leaves the
     * list unchanged; the refresh then updates the count column.
     */
    private ActivityResultLauncher oweBottleScanActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            int position = result.getData().getIntExtra("position", -1);
            if (position >= 0) {
                ArrayList<BottleCode> list = result.getData().getParcelableArrayListExtra("BottleCodes");
                detailList.get(position).setCodeMap(list);
                adapter.notifyDataSetChanged();
            }
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owe_back_bottle);
        setWindowBackground();
        final TopBar topbar = findViewById(R.id.topbar);
        scan_tv = findViewById(R.id.scan_tv);
        scan_bottle = findViewById(R.id.scan_bottle);
        topbar.setOnLeftClickListener(view -> closePage());
        String str = getIntent().getStringExtra("CsmUserGasRecordInfo");
        // The extra is a JSON array of CsmUserGasRecordInfo; it must hold at least one record,
        // because the first is read right away.
        recordInfoList = JSON.parseArray(str, CsmUserGasRecordInfo.class);

        recordInfo = recordInfoList.get(0);
        // Must run before the adapter and the check below, because it assigns back_btn and sets
        // its visibility, which both of them read.
        initDate();// 初始化客户基本信息

        // Lines of all records are merged, so one list can span several record ids.
        for (CsmUserGasRecordInfo item : recordInfoList) {
            detailList.addAll(item.getDetailList());
        }
        adapter = new CommonAdapter<CsmUserGasDetailInfo>(getContext(), detailList, R.layout.item_back_bottle_detail) {

            @Override
            public void convert(ViewHolder helper, CsmUserGasDetailInfo mCsmUserGasDetailInfo) {
                // The scanned-count columns show only when the record is awaiting or past audit,
                // back_btn is visible and scanning is enabled; status 1 never passes, because
                // initDate hides back_btn for it.
                if (recordInfo.getOrgGasRecordStatus() == 1 || recordInfo.getOrgGasRecordStatus() == 2) {
                    if (back_btn.getVisibility() == View.VISIBLE && DLHEnvironment.enableOweBottleScan()) {
                        helper.setVisibility(R.id.text3, View.VISIBLE);
                        helper.setVisibility(R.id.text4, View.VISIBLE);
                        // text3 shows how many codes are scanned so far for this line.
                        helper.setText(R.id.text3, Integer.toString(mCsmUserGasDetailInfo.getCodeMap().size()));
                    } else {
                        helper.setVisibility(R.id.text3, View.GONE);
                        helper.setVisibility(R.id.text4, View.GONE);
                    }
                } else {
                    helper.setVisibility(R.id.text3, View.GONE);
                    helper.setVisibility(R.id.text4, View.GONE);
                }

                // The goods label is gtName followed directly by goodsName, with no separator.
                helper.setText(R.id.text1, mCsmUserGasDetailInfo.getGtName() + mCsmUserGasDetailInfo.getGoodsName());
                helper.setText(R.id.text2, Integer.toString(mCsmUserGasDetailInfo.getGdCount()));
            }
        };
        ListView goods_lv = findViewById(R.id.goods_lv);
        goods_lv.setAdapter(adapter);
        // Same condition as the count column; the click listener is only registered here, so
        // otherwise lines cannot be tapped.
        if (recordInfo.getOrgGasRecordStatus() == 1 || recordInfo.getOrgGasRecordStatus() == 2) {
            if (back_btn.getVisibility() == View.VISIBLE && DLHEnvironment.enableOweBottleScan()) {
                scan_tv.setVisibility(View.VISIBLE);
                scan_bottle.setVisibility(View.VISIBLE);
                goods_lv.setOnItemClickListener((adapterView, view, position, l) -> {
                    // The double-click guard keeps a second scan screen from opening for a quick
                    // repeated tap.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    CsmUserGasDetailInfo mCsmUserGasDetailInfo = detailList.get(position);
                    Intent intent = new Intent(this, OweBottleScanActivity.class);
                    intent.putExtra("gdCount", mCsmUserGasDetailInfo.getGdCount());
                    intent.putExtra("CurrentBottleCodes", mCsmUserGasDetailInfo.getCodeMap());
                    // The position comes back in the result so the launcher callback can find the
                    // line to update.
                    intent.putExtra("position", position);
                    // Codes already assigned to the other lines go along, apart from this line's
                    // own codes and its expected count.
                    intent.putExtra("OtherBottleCodes", getOtherBottleCodes(position));
                    oweBottleScanActivityLauncher.launch(intent);
                });
            }
        }
    }

    /**
     * Collects the codes of every line except the one at position, in list order; for lines
     * holding 2, 1 and 3 codes and position 1, it returns 5 codes, the first line's followed by
     * the third's.
     */
    private ArrayList<BottleCode> getOtherBottleCodes(int position) {
        ArrayList<BottleCode> list = new ArrayList<>();
        int i = 0;
        while (i < detailList.size()) {
            if (i != position) {
                list.addAll(detailList.get(i).getCodeMap());
            }
            i++;
        }
        return list;
    }

    /**
     * Builds the customer header as an HTML string whose rows are joined with br tags and rendered
     * by Html.fromHtml, then sets the status image, audit label and button visibility from the
     * first record.
     */
    private void initDate() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(getString(R.string.customers_text2), recordInfo.getCsmName()));
        if (!TextUtils.isEmpty(recordInfo.getCsmCode())) {
            // A non-empty code is appended in parentheses after the name, for example code C001
            // gives "(C001)".
            builder.append("(").append(String.format("%s)", recordInfo.getCsmCode()));
        }
        builder.append("<br/>");
        // Without a phone the row stays empty, but its line break is still added, so the rows
        // after it keep their place.
        if (!StringUtil.isEmpty(recordInfo.getContactPhone())) {
            builder.append(getString(R.string.yqdj_custome_phone)).append(recordInfo.getContactPhone());
        }
        builder.append("<br/>");
        builder.append(getString(R.string.yqdj_custome_address)).append(StringUtil.isEmpty(recordInfo.getCsmAddress(), ""));
        builder.append("<br/>");
        builder.append(String.format(getString(R.string.owe_the_bottling_date_text) + "%s", StringUtil.isEmpty(DLHDateUtils.date2Str(recordInfo.getStartDt(), "yyyy-MM-dd"), "")));
        builder.append("<br/>");
        // The return date row is written only when an end date exists.
        if (recordInfo.getEndDt() != null) {
            builder.append(String.format(getString(R.string.also_bottling_date_text) + "%s", StringUtil.isEmpty(DLHDateUtils.date2Str(recordInfo.getEndDt(), "yyyy-MM-dd"), "")));
        }
        TextView tv = findViewById(R.id.csminfo_tv);
        tv.setText(Html.fromHtml(builder.toString()));

        LinearLayout select_ll = findViewById(R.id.select_ll);
        ImageView statusImg = findViewById(R.id.status_img);
        // Record status 1 shows select_ll with the weihuan image, and 2 hides it with yihuan; any
        // other value, including -1 set by voiding, hides it with zuofei.
        if (recordInfo.getStatus() == 1) {
            select_ll.setVisibility(View.VISIBLE);
            statusImg.setBackgroundResource(R.drawable.weihuan);
        } else if (recordInfo.getStatus() == 2) {
            select_ll.setVisibility(View.GONE);
            statusImg.setBackgroundResource(R.drawable.yihuan);
        } else {
            select_ll.setVisibility(View.GONE);
            statusImg.setBackgroundResource(R.drawable.zuofei);
        }

        TextView status_tv = findViewById(R.id.status_tv);
        status_tv.setVisibility(View.VISIBLE);
        // The audit label appears only for status 1 or 2 and is hidden for any other value.
        if (recordInfo.getOrgGasRecordStatus() == 1) {
            status_tv.setText(R.string.owe_bottle_unaudited);
        } else if (recordInfo.getOrgGasRecordStatus() == 2) {
            status_tv.setText(R.string.owe_bottle_audited);
        } else {
            status_tv.setVisibility(View.GONE);
        }

        invalid_btn = findViewById(R.id.invalid_btn);
        invalid_btn.setOnClickListener(onClickListener);

        report_btn = findViewById(R.id.report_btn);
        report_btn.setOnClickListener(onClickListener);

        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(onClickListener);

        // Status 1 hides back_btn and status 2 hides invalid_btn; other values leave both as laid
        // out. The adapter and onCreate read back_btn's visibility afterwards.
        if (recordInfo.getOrgGasRecordStatus() == 1) {
            back_btn.setVisibility(View.GONE);
        } else if (recordInfo.getOrgGasRecordStatus() == 2) {
            invalid_btn.setVisibility(View.GONE);
        }
        // Once the report status is 2, reporting is no longer offered.
        if (recordInfo.getReportStatus() == 2) {
            report_btn.setVisibility(View.GONE);
        }
    }

    /**
     * One listener serves all three buttons and dispatches by view id after the double-click
     * guard; voiding sends status -1 through submitModifyInfo.
     */
    private final View.OnClickListener onClickListener = v -> {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.invalid_btn) {
            submitModifyInfo(-1);
        } else if (id == R.id.back_btn) {
            submitOweBackBottle();
        } else if (id == R.id.report_btn) {
            addOrgGasRecord();
        }
    };

    // 提交验证是否能回瓶
    private void submitOweBackBottle() {
        // Status 1 blocks the return with a toast; any other status goes on to
        // backOweBottleSubmit.
        if (recordInfo.getOrgGasRecordStatus() == 1) {
            //待审核不能存瓶
            showToast(getString(R.string.owe_bottle_unreviewed_records_cannot_returned));
        } else {
            backOweBottleSubmit();
        }
    }

    // 已报瓶审核完成的才允许扫码
    private void backOweBottleSubmit() {
        // Report status 2 takes the batch return path; otherwise only the first record is sent
        // with status 2 through submitModifyInfo.
        if (recordInfo.getReportStatus() == 2) {
            if (DLHEnvironment.enableOweBottleScan()) {
                // Each line's scanned count must equal its gdCount; for example, gdCount 3 with 2
                // codes stops the submission with a toast before any record changes.
                for (CsmUserGasDetailInfo detailInfo : detailList) {
                    if (detailInfo.getGdCount() != detailInfo.getCodeMap().size()) {
                        showToast("应扫瓶数量与实际扫瓶数量不一致");
                        return;
                    }
                }
                // Each record's detail list is rebuilt from detailList by matching recordId, so
                // code maps replaced by scan results reach the records sent; each record is then
                // marked status 2. The loop variable hides the recordInfo field.
                for (CsmUserGasRecordInfo recordInfo : recordInfoList) {
                    recordInfo.getDetailList().clear();
                    for (CsmUserGasDetailInfo detailInfo : detailList) {
                        if (recordInfo.getRecordId() == detailInfo.getRecordId()) {
                            recordInfo.getDetailList().add(detailInfo);
                        }
                    }
                    recordInfo.setStatus(2);
                }
                backOweBottle();
            } else {
                // Without scanning, records keep their original details and only get status 2.
                for (CsmUserGasRecordInfo recordInfo : recordInfoList) {
                    recordInfo.setStatus(2);
                }
                backOweBottle();
            }
        } else {
            submitModifyInfo(2);
        }
    }

    // 作废、存瓶
    private void submitModifyInfo(int status) {

        // Without a network connection the method returns before the status is touched.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }

        // The status is set on the shared first record before the request, so it remains set if
        // the request fails.
        recordInfo.setStatus(status);
        HttpUtils.post(getContext(), ApiUrl.updateCsmUserGasRecord(getContext()), JSON.toJSONString(recordInfo), getString(R.string.is_submitted_text), new IHttpCallback() {
            @Override
            public void success(ResultBean mResultBean, String url) {
                // The server's error flag keeps the page open with its message; only an error-free
                // result closes it.
                if (mResultBean.isHasErrors()) {
                    showToast(mResultBean.getMessage());
                } else {
                    showToast(getString(R.string.owe_bottle_successful_operation));
                    closePage();
                }
            }

            @Override
            public void failure(Throwable throwable) {
                showToast(getString(R.string.owe_bottle_modify_record_failed));
                BugUtils.postCatchedException(throwable);
            }
        });
    }

    // 存瓶
    private void backOweBottle() {
        // Without a network connection nothing is built or sent.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        ArrayList<BottleBackAbnormalInfo> abnormalInfoListAll = new ArrayList<>();
        ArrayList<CsmUserGasRecordInfo> tempList = CopyHelper.copyArrayList(recordInfoList, CsmUserGasRecordInfo.class);
        // For every bottle code carrying abnormal info, a copy is added to its record's abnormal
        // list and the code's own field is cleared, so the entry is sent once per record; the
        // combined list is kept for moving photos after success.
        for (CsmUserGasRecordInfo recordInfo : tempList) {
            ArrayList<BottleBackAbnormalInfo> abnormalInfoList = new ArrayList<>();
            for (CsmUserGasDetailInfo detailInfo : recordInfo.getDetailList()) {
                for (BottleCode bottleCode : detailInfo.getCodeMap()) {
                    if (bottleCode.getAbnormalInfo()!=null){
                        abnormalInfoList.add(CopyHelper.copyObject(bottleCode.getAbnormalInfo(),BottleBackAbnormalInfo.class));
                        bottleCode.setAbnormalInfo(null);
                    }
                }
            }
            recordInfo.setLightBottleBackAbnormalInfoList(abnormalInfoList);
            abnormalInfoListAll.addAll(abnormalInfoList);
        }

        // The request body holds the current location from LicationTemp, the record list, and
        // empty recChipIDS and recGPBMIDS fields.
        JSONObject jsob = new JSONObject();
        jsob.put("lat", LicationTemp.latitude);
        jsob.put("lon", LicationTemp.longitude);
        jsob.put("list", tempList);
        jsob.put("recChipIDS", "");
        jsob.put("recGPBMIDS", "");
        showLoadingDialog(getString(R.string.is_submitted_text));
        String url = ApiUrl.batchUpdateCsmUserGasRecord(getContext());
        // The server's error flag becomes a DLHException that reaches the error branch; on
        // success, photos are moved and an upload-2 event is posted on the io thread before the
        // main thread closes the page with Activity_Result_CLOSE.
        HttpUtils.postRb(url, jsob.toJSONString()).flatMap(rb -> {
            if (rb.isHasErrors()) {
                throw new ExceptionHandle.DLHException(rb.getMessage());
            }
            movingPicture(abnormalInfoListAll);
            RxBus.getInstance().post(new IMEvent("upload-2",""));
            return Observable.just(true);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            dismissLoadingDialog();
            showToast(getString(R.string.owe_bottle_bottled_successfully));
            closePage(BaseActivity.Activity_Result_CLOSE);
        }, throwable -> {
            dismissLoadingDialog();
            // The failure dialog's first callback does nothing; the second re-runs backOweBottle,
            // which rebuilds the request from recordInfoList.
            operationFailedRetry(ExceptionHandle.handleException(throwable).msg, () -> {

            }, () -> backOweBottle());
        });

    }

    // 新增欠瓶回收记录
    private void addOrgGasRecord() {

        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }

        // The endpoint takes a list, so the single first record is wrapped in one.
        List<CsmUserGasRecordInfo> recList = new ArrayList<>();
        recList.add(recordInfo);
        HttpUtils.post(getContext(), ApiUrl.addUserOrgGasRecord(getContext()), JSON.toJSONString(recList), getString(R.string.is_submitted_text), new IHttpCallback() {
            @Override
            public void success(ResultBean mResultBean, String url) {
                if (mResultBean.isHasErrors()) {
                    showToast(mResultBean.getMessage());
                } else {
                    showToast(getString(R.string.submitted_successfully_text));
                    closePage();
                }
            }

            @Override
            public void failure(Throwable throwable) {
                showToast(getString(R.string.owe_bottle_report_bottle_failed_retry));
                BugUtils.postCatchedException(throwable);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles request code 10086 with result code 100: the detail arrives as JSON and its code
        // map replaces the line at the returned position; data and a valid position are expected
        // here.
        if (requestCode == 10086) {
            if (resultCode == 100) {
                String str = data.getStringExtra("mCsmUserGasDetailInfo");
                CsmUserGasDetailInfo mCsmUserGasDetailInfo = JSON.parseObject(str, CsmUserGasDetailInfo.class);
                int position = data.getIntExtra("position", -1);
                detailList.get(position).setCodeMap(mCsmUserGasDetailInfo.getCodeMap());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Moves every photo path of every abnormal entry into PhotoUtil.getQSDir() and then deletes
     * the source file; a null or empty list does nothing. It runs on the io thread inside the
     * submit chain.
     */
    private void movingPicture(ArrayList<BottleBackAbnormalInfo> abnormalInfoList) {
        if (abnormalInfoList != null && abnormalInfoList.size() > 0) {
            for (BottleBackAbnormalInfo abnormalInfo : abnormalInfoList) {
                for (String path : abnormalInfo.getPhotoPathList()) {
                    FileUtil.movefileToDir(path, PhotoUtil.getQSDir());
                    FileUtil.deleteFile(path);
                }

            }
        }
    }
}
