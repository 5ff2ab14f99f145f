/*
 * Collects returned bottles for one customer, from chip reads or typed cylinder codes, and checks
 * each one through a tank-out query. It then hands a merged list to a confirmation screen. Intent
 * extras supply deposit records, giveback info, an expected bottle count and a remark, and
 * onCreate starts loading the goods drop-down and the customer's type. RFID reads and InputView
 * entries both reach validNewCardcode, which rejects duplicates and calls QueryTankOutUtils. Its
 * onPass adds chip rows at once, while typed codes first get a reason from
 * InputCylinderCodeActivity. gotoBackBottle needs a loaded csmType and, when a count is expected,
 * matching totals before it opens BackBottleConfirmActivity or
 * BackBottleNoContractConfirmActivity.
 */
package com.syvorio.module_back_bottle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_back_bottle.entity.BackBottleGoodsInfo;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.RFIDBasePage;
import com.syvorio.module_base.business.QueryTankOutUtils;
import com.syvorio.module_base.entity.BottleBackAbnormalInfo;
import com.syvorio.module_base.entity.DCustomerInfo;
import com.syvorio.module_base.entity.DepositDetailInfo;
import com.syvorio.module_base.entity.DepositRgInfo;
import com.syvorio.module_base.entity.GivebackInfo;
import com.syvorio.module_base.entity.GoodsInfo;
import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.enums.ScanBottleNodeType;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.ui.InputCylinderCodeActivity;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.CopyHelper;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.InputView;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.dropchoose.DropButton;
import com.syvorio.module_base.views.dropchoose.DropItem;
import com.syvorio.module_base.views.dropchoose.ICheckedDisplay;

import java.util.ArrayList;
import java.util.List;

public class BackBottleScanActivity extends RFIDBasePage {
    private InputView inputview;
    /**
     * Scanned rows, one per bottle with a count of 1; the adapter, both duplicate checks and the
     * merge in gotoBackBottle all read this same list.
     */
    private final List<BackBottleGoodsInfo> backBottleGoodsInfos = new ArrayList<>();
    private CommonAdapter<BackBottleGoodsInfo> adapter;
    private TextView count_tv;
    private DropButton dropBtn_goods;
    /**
     * Kept as the raw JSON string so it can be forwarded unchanged to the confirm screen.
     */
    private String depositRgInfosStr;
    private GivebackInfo givebackinfo;
    /**
     * Only the first entry is ever read, and only while totalGoodsCount is above zero.
     */
    private List<DepositRgInfo> list = new ArrayList<>();
    private String remark;
    /**
     * -1 means the customer type has not arrived yet; gotoBackBottle re-queries instead of
     * submitting while it stays -1.
     */
    private int csmType = -1;
    /**
     * A value of 0 (the default when the extra is absent) means no count is expected, which turns
     * off the goods filter and both count checks and picks the no-contract confirm screen.
     */
    private int totalGoodsCount;
    private QueryTankOutUtils mQueryTankOutUtils;
    /**
     * Result of the reason screen opened for a typed cylinder code; a row is added only on
     * RESULT_OK with data, using the code and abnormal info it returns, so backing out adds
     * nothing.
     */
    private ActivityResultLauncher<Intent> inputCylinderCodeActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            if (result.getData() != null) {
                BottleBackAbnormalInfo abnormalInfo = result.getData().getParcelableExtra("BottleBackAbnormalInfo");
                addScanData(false, abnormalInfo.getGpbm(), abnormalInfo);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_bottle_scan);
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(view -> closePage());
        // Parse errors are swallowed, so a bad extra leaves the field it was meant to fill at its
        // previous value.
        try {
            depositRgInfosStr = getIntent().getStringExtra("DepositRgInfos");
            list = JSON.parseArray(depositRgInfosStr, DepositRgInfo.class);
            String json = getIntent().getStringExtra("GivebackInfo");
            givebackinfo = JSON.parseObject(json, GivebackInfo.class);
        } catch (Exception ignored) {
        }
        totalGoodsCount = getIntent().getIntExtra("TotalGoodsCount", 0);
        remark = getIntent().getStringExtra("Remark");
        // The hint shows the expected bottle count and appears only when a count was passed in.
        if (totalGoodsCount > 0) {
            TextView hint_tv = findViewById(R.id.hint_tv);
            hint_tv.setVisibility(View.VISIBLE);
            hint_tv.setText(String.format(getString(R.string.back_bottle_scan_bottle_number), totalGoodsCount));
        }

        inputview = findViewById(R.id.inputview);
        inputview.setInputChipCode(false);
        inputview.setOnInputTextListener(this, new InputView.OnInputTextListener() {
            @Override
            public boolean onCheck(boolean isXP, boolean isManual, String data) {
                // Every input is accepted here; the real checks run in addCardcode.
                return true;
            }

            @Override
            public void onInputData(boolean isXP, boolean isManual, String data) {
                addCardcode(isXP, data);
            }
        });

        count_tv = findViewById(R.id.count_tv);
        dropBtn_goods = findViewById(R.id.goodsList_sp);
        dropBtn_goods.setText(R.string.click_on_the_select);
        findViewById(R.id.refresh_btn).setOnClickListener(onClickListener);
        findViewById(R.id.clear_btn).setOnClickListener(onClickListener);
        findViewById(R.id.backbottle_btn).setOnClickListener(onClickListener);
        ListView goods_lv = findViewById(R.id.goods_lv);
        goods_lv.setAdapter(adapter = new CommonAdapter<BackBottleGoodsInfo>(getContext(), backBottleGoodsInfos, R.layout.item_back_bottle_scan_layout) {
            @Override
            public void convert(ViewHolder helper, final BackBottleGoodsInfo info) {
                helper.setText(R.id.goods_tv, info.getGoodsName());
                helper.setText(R.id.chipcode_tv, info.getRecChipIDS());
                helper.setText(R.id.bottlcode_tv, info.getRecCodeIDS());
                // Only rows that came through the reason screen carry abnormal info, so only they
                // show a reason line; resetting to GONE matters because list rows are reused.
                if (info.getAbnormalInfo() != null)
                {
                    helper.setVisibility(com.syvorio.module_base.R.id.reasonTv, View.VISIBLE);
                    helper.setText(com.syvorio.module_base.R.id.reasonTv, String.format("原因：%s", info.getAbnormalInfo().getReason()));
                } else {
                    helper.setVisibility(com.syvorio.module_base.R.id.reasonTv, View.GONE);
                }
                // Deletion asks for confirmation, then removes this exact row object and refreshes
                // both the list and the counter.
                helper.getView(R.id.del_img).setOnClickListener(v -> {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }

                    getMessageBox().setOnMiddleButtonClickListener(getString(R.string.cancel), (box, v1) -> {
                    }).setOnLastButtonClickListener(getString(R.string.ok), (box, v1) -> {
                        backBottleGoodsInfos.remove(info);
                        adapter.notifyDataSetChanged();
                        count_tv.setText("" + backBottleGoodsInfos.size());
                    }).show(MessageBox.MessageType.What, getString(R.string.back_bottle_confirm_to_delete));
                });
            }
        });
        
        // Chip reading is disabled for the duration of each query, so a new read cannot start a
        // second query before the first completes.
        mQueryTankOutUtils = new QueryTankOutUtils(mContext, this);
        mQueryTankOutUtils.setOnQueryTankOutCallback(new QueryTankOutUtils.OnQueryTankOutCallback() {
            @Override
            public void onRequest() {
                setEnabledReadChip(false);
            }

            @Override
            public void onRequestComplete() {
                setEnabledReadChip(true);
            }

            @Override
            public void onPass(boolean isXp, String code) {
                // Only bottles that pass the query are added. Chip codes are added directly, and
                // typed codes are added after the reason screen returns.
                if (isXp) {
                    BackBottleScanActivity.this.addScanData(isXp, code, null);
                } else {
                    inputCylinderCodeReason(code);
                }
            }
        });

        // Both requests run asynchronously, so the user can reach gotoBackBottle before csmType or
        // the goods list has loaded.
        queryCustomerDataByCsmCode();
        loadGoodsData();
    }

    private void inputCylinderCodeReason(String gpbm) {
        Intent intent = new Intent(mContext, InputCylinderCodeActivity.class);
        intent.putExtra("gpbm", gpbm);
        inputCylinderCodeActivityLauncher.launch(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        inputview.onResume();
    }

    @Override
    public void onPause() {
        inputview.onPause();
        super.onPause();
    }

    /**
     * An RFID read switches InputView to chip mode and validates the chip serial directly,
     * skipping the emptiness and "00000000" checks in addCardcode.
     */
    @Override
    protected void rfidListener() {
        RFIDInfo rfidInfo = getRFIDInfo();
        if (null == rfidInfo) {
            return;
        }
        inputview.selectInputXp(true);
        validNewCardcode(true, rfidInfo.getChipsn());
    }

    /**
     * Typed chip input passes when it is non-empty, if QR bottles are enabled. Otherwise only the
     * exact text "00000000" passes, so other chip codes can arrive only through rfidListener.
     */
    private void addCardcode(boolean isxp, String code) {
        if (isxp) {
            if (DLHEnvironment.enableQRBottle()) {
                if (TextUtils.isEmpty(code)) {
                    showToast(R.string.input_chip_coding_text);
                    playWarnSound();
                    return;
                }
            } else {
                if (TextUtils.isEmpty(code) || !"00000000".equals(code)) {
                    showToast(getString(R.string.input_8_0_confirm_text));
                    playWarnSound();
                    return;
                }
            }
        } else {
            if (TextUtils.isEmpty(code)) {
                showToast(R.string.input_bottle_coding_text);
                playWarnSound();
                return;
            } else {
                // Bottle codes are upper-cased, so "ab12" and "AB12" count as the same bottle in
                // getIndexGPBM.
                code = code.toUpperCase();
            }
        }
        validNewCardcode(isxp, code);
    }

    private void validNewCardcode(boolean isxp, String cardcode) {
        // A goods must be selected first, because every row takes its goods from the current
        // selection.
        ICheckedDisplay igoodsInfo = dropBtn_goods.selectItem();
        if (null == igoodsInfo) {
            showToast(getString(R.string.select_goods_text));
            playWarnSound();
            return;
        }
        if (isxp) {
            // "00000000" skips both the duplicate check and the tank-out query, so it can be added
            // any number of times.
            if ("00000000".equals(cardcode)) {
                addScanData(isxp, cardcode, null);
            } else {
                // Chip codes are compared only with the chip column and bottle codes only with the
                // code column, so the two kinds of code never collide.
                if (getIndexCardCode(cardcode) > -1) {
                    showToast(R.string.bottle_has_been_scanned);
                    playWarnSound();
                    return;
                }
                mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.BACK_BOTTLE_SCAN, isxp, cardcode);
            }
        } else {
            if (getIndexGPBM(cardcode) > -1) {
                showToast(R.string.bottle_has_been_scanned);
                playWarnSound();
                return;
            }else {
                mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.BACK_BOTTLE_SCAN, isxp, cardcode);
            }
        }
    }

    /**
     * Builds a one-bottle row from the goods selected when the row is added, not when the scan
     * began. The unused ID column is set to "", which the merge in gotoBackBottle relies on when
     * it joins only non-empty IDs.
     */
    private void addScanData(boolean isxp, String code, BottleBackAbnormalInfo abnormalInfo) {
        ICheckedDisplay igoodsInfo = dropBtn_goods.selectItem();
        GoodsInfo goodsInfo = (GoodsInfo) igoodsInfo.getTag();
        BackBottleGoodsInfo info = new BackBottleGoodsInfo();
        info.setGoodsId(goodsInfo.getGoodsId());
        info.setGoodsName(goodsInfo.getGoodsName());
        info.setUnitId(goodsInfo.getUnitId());
        info.setSpecCode(goodsInfo.getSpecCode());
        info.setSpecName(goodsInfo.getSpecName());
        info.setGoodsCount(1);
        if (isxp) {
            info.setRecChipIDS(code);
            info.setRecCodeIDS("");
            // Only chip rows vibrate; all rows play the OK sound.
            startVibrator();
        } else {
            info.setRecChipIDS("");
            info.setRecCodeIDS(code);
        }
        info.setAbnormalInfo(abnormalInfo);
        backBottleGoodsInfos.add(info);
        adapter.notifyDataSetChanged();
        count_tv.setText(String.valueOf(backBottleGoodsInfos.size()));
        playOKSound();
    }

    /**
     * Exact, case-sensitive linear search that returns the first matching index, or -1 when none
     * matches.
     */
    private int getIndexCardCode(String cardcode) {
        for (int i = 0; i < backBottleGoodsInfos.size(); i++) {
            BackBottleGoodsInfo info = backBottleGoodsInfos.get(i);
            if (cardcode.equals(info.getRecChipIDS())) {
                return i;
            }
        }
        return -1;
    }

    private int getIndexGPBM(String gpbm) {
        for (int i = 0; i < backBottleGoodsInfos.size(); i++) {
            BackBottleGoodsInfo info = backBottleGoodsInfos.get(i);
            if (gpbm.equals(info.getRecCodeIDS())) {
                return i;
            }
        }
        return -1;
    }

    private final View.OnClickListener onClickListener = view -> {
        // Rapid repeat clicks are ignored for every button.
        if (Utils.isFastDoubleClick()) {
            return;
        }

        final int i = view.getId();
        if (i == R.id.backbottle_btn) {
            gotoBackBottle();
        } else if (i == R.id.clear_btn) {
            clearScanData();
        } else if (i == R.id.refresh_btn) {
            // A refresh is attempted only with a network connection; the other buttons work
            // offline.
            if (!Utils.hasNetwork(getContext())) {
                showToast(R.string.network_check_again_hint);
                return;
            }
            loadGoodsData();
        }
    };

    private void clearScanData() {
        backBottleGoodsInfos.clear();
        count_tv.setText("0");
        adapter.notifyDataSetChanged();
    }

    /**
     * When a count is expected, only goods matching a deposit detail on goods id and spec code
     * (spec compared case-insensitively) are kept, each with that detail's quit service fee.
     * Otherwise all goods are kept. Goods with gdProperty 3 are then dropped, and the first
     * remaining item is preselected.
     */
    private void loadGoodsData() {
        HttpUtils.get(getContext(), ApiUrl.queryMainGoodsOfBottle(getContext()), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }
                try {
                    List<GoodsInfo> datalist = JSON.parseArray(rb.getData().toString(), GoodsInfo.class);
                    List<GoodsInfo> gList = new ArrayList<>();
                    if (totalGoodsCount > 0) {
                        DepositRgInfo depositRgInfo = list.get(0);
                        for (DepositDetailInfo item : depositRgInfo.getDepositDetails()) {
                            for (GoodsInfo info : datalist) {
                                // The list keeps the deposit details' order. A goods matched by
                                // two details is added twice, with the fee from the later detail.
                                if (item.getGoodsId() == info.getGoodsId() && item.getSpecCode().equalsIgnoreCase(info.getSpecCode())) {
                                    info.setQuitServiceFee(item.getQuitServiceFee());
                                    gList.add(info);
                                }
                            }
                        }
                    } else {
                        gList.addAll(datalist);
                    }
                    List<DropItem> dropItems = new ArrayList<>();
                    for (GoodsInfo info : gList) {
                        if (info.getGdProperty() == 3) {
                            continue;
                        }
                        // The label joins gtName and goodsName with no separator, and goodsCode is
                        // the value used to preselect.
                        dropItems.add(new DropItem(info.getGtName() + info.getGoodsName(), info.getGoodsCode(), info));
                    }
                    dropBtn_goods.setDateSource(dropItems);
                    if (dropItems.size() > 0) {
                        GoodsInfo i = (GoodsInfo) dropItems.get(0).getTag();
                        dropBtn_goods.setCheckedValue(i.getGoodsCode());
                    }
                } catch (Exception e) {
                    // Any parse or mapping error leaves the drop-down as it was, shows a failure
                    // toast and is reported.
                    BugUtils.postCatchedException(e);
                    showToast(getString(R.string.back_bottle_get_goodslist_failure));
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.back_bottle_get_goodslist_failure));
                BugUtils.postCatchedException(t);
            }
        });
    }

    /**
     * Spec codes are compared exactly and null-safely here, unlike the case-insensitive match used
     * against deposit details.
     */
    private int getIndexGoodsId(List<BackBottleGoodsInfo> backBottleGoodsInfos2, int goodsId, String specCode) {
        for (int i = 0; i < backBottleGoodsInfos2.size(); i++) {
            BackBottleGoodsInfo info = backBottleGoodsInfos2.get(i);
            if (goodsId == info.getGoodsId() && TextUtils.equals(specCode, info.getSpecCode())) {
                return i;
            }
        }
        return -1;
    }

    private void gotoBackBottle() {
        // With no customer type yet, this call only re-queries and returns, so the user must tap
        // again once it has loaded.
        if (csmType == -1) {
            queryCustomerDataByCsmCode();
            return;
        }
        if (backBottleGoodsInfos.size() <= 0) {
            showToast(getString(R.string.please_scan_back_bottle_chip_text));
            return;
        } else if (totalGoodsCount > 0 && backBottleGoodsInfos.size() != totalGoodsCount) {
            showToast(String.format(getString(R.string.back_bottle_scan_bottle_number), totalGoodsCount));
            return;
        }
        int index;
        List<BackBottleGoodsInfo> backBottleGoodsInfos2 = new ArrayList<>();
        Intent intent;
        ArrayList<BottleBackAbnormalInfo> abnormalInfoList = new ArrayList<>();
        // Scanned rows are merged by goodsId and spec code.
        // Example: two rows for goodsId 5 with chips "A" and "B" become one row with count 2 and
        // RecChipIDS "A,B".
        for (int i = 0; i < backBottleGoodsInfos.size(); i++) {
            BackBottleGoodsInfo _info = backBottleGoodsInfos.get(i);
            if (_info.getAbnormalInfo() != null) {
                // Abnormal infos are collected through CopyHelper.copyObject from every row,
                // merged or not, and passed as a separate list extra.
                abnormalInfoList.add(CopyHelper.copyObject(_info.getAbnormalInfo(), BottleBackAbnormalInfo.class));
            }
            index = getIndexGoodsId(backBottleGoodsInfos2, _info.getGoodsId(), _info.getSpecCode());
            if (index > -1) {
                BackBottleGoodsInfo info2 = backBottleGoodsInfos2.get(index);
                info2.setGoodsCount(info2.getGoodsCount() + 1);
                if (!TextUtils.isEmpty(_info.getRecChipIDS())) {
                    if (!TextUtils.isEmpty(info2.getRecChipIDS())) {
                        info2.setRecChipIDS(info2.getRecChipIDS() + "," + _info.getRecChipIDS());
                    } else {
                        info2.setRecChipIDS(_info.getRecChipIDS());
                    }
                }
                if (!TextUtils.isEmpty(_info.getRecCodeIDS())) {
                    if (!TextUtils.isEmpty(info2.getRecCodeIDS())) {
                        info2.setRecCodeIDS(info2.getRecCodeIDS() + "," + _info.getRecCodeIDS());
                    } else {
                        info2.setRecCodeIDS(_info.getRecCodeIDS());
                    }
                }
            } else {
                // The first row for each goods and spec pair is copied into a new object, so later
                // merging never changes the scanned rows. That merged row keeps only the first
                // row's abnormal info.
                BackBottleGoodsInfo info = new BackBottleGoodsInfo();
                info.setGoodsId(_info.getGoodsId());
                info.setGoodsName(_info.getGoodsName());
                info.setUnitId(_info.getUnitId());
                info.setSpecCode(_info.getSpecCode());
                info.setSpecName(_info.getSpecName());
                info.setGoodsCount(_info.getGoodsCount());
                info.setRecChipIDS(_info.getRecChipIDS());
                info.setRecCodeIDS(_info.getRecCodeIDS());
                info.setAbnormalInfo(_info.getAbnormalInfo());
                backBottleGoodsInfos2.add(info);
            }
        }
        // Each deposit detail is checked against the merged row with the same goods and spec; for
        // example, a detail count of 2 against a merged count of 3 shows the goods name with 2 and
        // stops. Details with no merged row are not checked here.
        if (totalGoodsCount > 0) {
            DepositRgInfo depositRgInfo = list.get(0);
            for (DepositDetailInfo item : depositRgInfo.getDepositDetails()) {
                for (BackBottleGoodsInfo info : backBottleGoodsInfos2) {
                    if (item.getGoodsId() == info.getGoodsId() && item.getSpecCode().equalsIgnoreCase(info.getSpecCode()) && item.getGoodsCount() != info.getGoodsCount()) {
                        showToast(item.getGoodsName() + "应该扫瓶" + item.getGoodsCount() + "个");
                        return;
                    }
                }
            }
        }

        if (totalGoodsCount > 0) {
            intent = new Intent(getContext(), BackBottleConfirmActivity.class);
        } else {
            intent = new Intent(getContext(), BackBottleNoContractConfirmActivity.class);
        }
        intent.putExtra("remark", remark);
        intent.putExtra("GivebackInfo", JSON.toJSONString(givebackinfo));
        intent.putExtra("DepositRgInfos", depositRgInfosStr);
        intent.putExtra("csmType", csmType);
        intent.putExtra("BackBottleGoodsInfos2", JSON.toJSONString(backBottleGoodsInfos2));
        intent.putExtra("AbnormalInfoList", abnormalInfoList);
        goTo(intent, BaseActivity.Activity_Result_CLOSE);
    }

    /**
     * Sets csmType from the first customer returned. A null result, a server error or an empty
     * list each show a toast and leave csmType unchanged.
     */
    private void queryCustomerDataByCsmCode() {
        HttpUtils.get(getContext(), ApiUrl.queryCustomerByCsmcode(getContext(), givebackinfo.getCsmCode()), getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String body) {
                if (rb == null) {
                    showToast(getString(R.string.no_customer_info_text));
                    return;
                }

                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }

                try {
                    List<DCustomerInfo> customerList = JSON.parseArray(rb.getData().toString(), DCustomerInfo.class);
                    if (customerList == null || customerList.size() == 0) {
                        // Thrown so that an empty list reaches the same catch, and the same toast,
                        // as a parse failure.
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    DCustomerInfo customerInfo = customerList.get(0);
                    csmType = customerInfo.getCsmType();
                } catch (Exception ignored) {
                    showToast(getString(R.string.no_query_relevant_data_text));
                }
            }

            @Override
            public void failure(Throwable t) {
                showToast(getString(R.string.network_check_again_hint));
                BugUtils.postCatchedException(t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputview.onActivityResult(requestCode, resultCode, data);
    }
}
