/*
 * Collects cylinder codes for one sign order, then hands the order to ScanSignActivity. The order
 * comes in as a JSON intent extra. Codes arrive either typed or scanned through InputView, or read
 * from an RFID chip. Each code is checked in turn against the locally stored scan records in
 * chipInfoList, the order's received lists and the on-screen list. Only then does
 * QueryTankOutUtils query it, and its onPass callback appends the code to bottleCodes. Finishing
 * copies bottleCodes into the order's send lists and opens ScanSignActivity with the order
 * serialized as JSON.
 */
package com.syvorio.module_order.valetorder;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.ScanCylinderAdapter;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.RFIDBasePage;
import com.syvorio.module_base.business.QueryTankOutUtils;
import com.syvorio.module_base.db.scanchip.ScanChipUtils;
import com.syvorio.module_base.entity.BottleCode;
import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.entity.ScanChipInfo;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.enums.ScanBottleNodeType;
import com.syvorio.module_base.enums.ScanChipBusinessType;
import com.syvorio.module_base.utils.BusinessUtils;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.nfc.RFIDService;
import com.syvorio.module_base.views.InputView;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;
import com.syvorio.module_order.dispatch.ScanSignActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * rfidListener and writeRFIDListener override RFIDBasePage hooks, and both read paths shown here
 * end in recordChip.
 */
public class VoScanHeavyActivity extends RFIDBasePage {
    private static final String TAG = "VoScanHeavyActivity";

    private ScanCylinderAdapter adapter;
    private SignOrderInfo signOrderInfo;
    /**
     * The adapter is built over this same list, so every change is made in place and followed by
     * notifyDataSetChanged. Entries are added only by the onPass callback and by the literal
     * eight-zero chip branch in validNewCardcode.
     */
    private final ArrayList<BottleCode> bottleCodes = new ArrayList<>();
    private QueryTankOutUtils mQueryTankOutUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vo_scan_heavy);
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(view -> closePage());

        // initial() must run first because it creates the adapter that the onPass callback below
        // notifies.
        initial();

        mQueryTankOutUtils = new QueryTankOutUtils(mContext, this);
        mQueryTankOutUtils.setOnQueryTankOutCallback(new QueryTankOutUtils.OnQueryTankOutCallback() {
            @Override
            public void onRequest() {
                // Chip reading is switched off while a query is in flight and switched back on in
                // onRequestComplete.
                setEnabledReadChip(false);
            }

            @Override
            public void onRequestComplete() {
                setEnabledReadChip(true);
            }

            @Override
            public void onPass(boolean isXp, String code) {
                // The isXp flag decides which code field the new BottleCode holds. Vibration is
                // added only for chip codes, on top of the OK sound.
                bottleCodes.add(new BottleCode(isXp, code));
                adapter.notifyDataSetChanged();

                playOKSound();
                if (isXp) startVibrator();
            }
        });

        // Until this asynchronous load delivers, chipInfoList is empty, so the duplicate check in
        // isAddScanChip matches nothing.
        queryScanChip();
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

    private InputView inputview;

    private void initial() {
        TextView order_goods_count_hint = findViewById(R.id.order_goods_count_hint);
        String params = getIntent().getStringExtra("SignOrderInfo");
        // With no extra the page closes and the rest of initial() is skipped, so inputview and
        // adapter are never assigned.
        if (params == null) {
            closePage();
            return;
        }
        try {
            signOrderInfo = JSON.parseObject(params, SignOrderInfo.class);
        } catch (Exception ex) {
            // A parse failure only shows the exception message, and signOrderInfo keeps its
            // previous value.
            showToast(ex.getMessage());
        }

        // The goods-count hint is shown only when the feature flag is on and the order carries a
        // detail list.
        if (DLHEnvironment.enableOrderGoodsCount() && signOrderInfo.getDetailList() != null) {
            order_goods_count_hint.setVisibility(View.VISIBLE);
            BusinessUtils.setGoodsCountHint(order_goods_count_hint, signOrderInfo.getDetailList());
        }

        inputview = findViewById(R.id.inputview);
        inputview.setTypeVisibility(false);
        inputview.setInputChipCode(false);
        inputview.setShowTips(false);
        inputview.setOnInputTextListener(this, new InputView.OnInputTextListener() {
            @Override
            public boolean onCheck(boolean isXP, boolean isManual, String data) {
                // Every entry is accepted here; the real checks happen in addCardcode and
                // validNewCardcode.
                return true;
            }

            @Override
            public void onInputData(boolean isXP, boolean isManual, String data) {
                addCardcode(isXP, data);

                // Focus is put back on the input field so the next code can be entered straight
                // away.
                inputview.setInputEtFocus();
            }
        });

        findViewById(R.id.yqdj_but_scan_heavy_finished).setOnClickListener(onClickListener);
        findViewById(R.id.btn_clear).setOnClickListener(onClickListener);

        adapter = new ScanCylinderAdapter(mContext, bottleCodes);
        ListView bottleCodesLv = findViewById(R.id.bottleCodesLv);
        bottleCodesLv.setAdapter(adapter);
        adapter.setOnDelClickListener((position, item) -> {
            // The entry is removed by its list position from the shared list backing the adapter.
            bottleCodes.remove(position);
            adapter.notifyDataSetChanged();
        });
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A fast second tap is ignored, so the finish button cannot open the sign page twice.
            if (Utils.isFastDoubleClick()) return;
            int viewId = view.getId();
            if (viewId == R.id.yqdj_but_scan_heavy_finished) {
                gotoSignPage();
            } else if (viewId == R.id.btn_clear) {
                clearScanData();
            }
        }
    };

    private void clearScanData() {
        bottleCodes.clear();
        adapter.notifyDataSetChanged();
    }

    /***
     * 输入框直接输出
     */
    private void addCardcode(boolean isxp, String code) {
        // Chip codes: with the QR flag on, any non-empty code passes. With it off, only the exact
        // eight-zero literal passes, and every other typed chip code is rejected. Bottle codes
        // only need to be non-empty and are upper-cased, so "ab12" becomes "AB12".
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
                showToast(getString(R.string.input_bottle_coding_text));
                playWarnSound();
                return;
            }
            code = code.toUpperCase();
        }
        validNewCardcode(isxp, code);
    }

    @Override
    protected void rfidListener() {
        // With flow verification on, the read goes through fireRFIDWrte; otherwise recordChip
        // reads the chip directly.
        if(DLHEnvironment.enableFlowVerify()){
            fireRFIDWrte();
        }else{
            recordChip();
        }
    }

    /**
     * A linear search of the on-screen list, comparing the chip field or the bottle field
     * depending on isxp.
     */
    private boolean isScanBottleCode(boolean isxp, String code) {
        for (BottleCode bottleCode : bottleCodes) {
            if (isxp) {
                if (bottleCode.getXpbm().equals(code)) return true;
            } else {
                if (bottleCode.getGpbm().equals(code)) return true;
            }
        }
        return false;
    }

    /**
     * Looks the code up in the order's received lists: getRecItems for chip codes and
     * getRecGPBMItems for bottle codes.
     */
    private boolean isScanBottleCodeByEmpty(boolean isxp, String code) {
        if (isxp) {
            if (signOrderInfo.getRecItems().contains(code)) return true;
        } else {
            if (signOrderInfo.getRecGPBMItems().contains(code)) return true;
        }
        return false;
    }

    /**
     * Check order: stored scan records, then the order's received lists, then the on-screen list,
     * then the remote query. The eight-zero chip literal skips the last three. It is appended
     * directly, so it can appear several times unless a stored record matches it.
     */
    private void validNewCardcode(boolean isxp, String cardcode) {
        //1.过滤重复扫码
        if (isAddScanChip(isxp, cardcode)) {
            ToastUtils.show("不允许重复扫码");
            playWarnSound();
            return;
        }
        if (isxp) {
            if (!"00000000".equals(cardcode)) {
                //2.判断空瓶是否已经扫过了
                if (isScanBottleCodeByEmpty(true, cardcode)) {
                    showToast(getString(R.string.ss_empty_bottle_text));
                    playWarnSound();
                    return;
                }
                //3.判断重瓶是否已经在重瓶列表中存在
                if (isScanBottleCode(true, cardcode)) {
                    showToast(getString(R.string.ss_heavy_bottle_text));
                    playWarnSound();
                    return;
                }
                //4.接口查询
                mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.DELIVERY_SCAN_HEAVY, isxp, cardcode);
            }else{
                bottleCodes.add(new BottleCode(isxp, cardcode));
                adapter.notifyDataSetChanged();

                playOKSound();
                startVibrator();
            }
        } else {
            //2.判断空瓶是否已经扫过了
            if (isScanBottleCodeByEmpty(false, cardcode)) {
                showToast(getString(R.string.ss_empty_bottle_text));
                playWarnSound();
                return;
            }
            //3.判断重瓶是否已经在重瓶列表中存在
            if (isScanBottleCode(false, cardcode)) {
                showToast(getString(R.string.ss_heavy_bottle_text));
                playWarnSound();
                return;
            }
            //4.接口查询
            mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.DELIVERY_SCAN_HEAVY, isxp, cardcode);
        }
    }

    private void gotoSignPage() {
        // Finishing is refused while the list is empty.
        if (bottleCodes.size() == 0) {
            showToast(getString(R.string.please_scan_heavy_bottle_chip));
            return;
        }

        if (DLHEnvironment.enableOrderGoodsCount()) {
            // Counts are compared only when the order has a goods description. For example, if the
            // details add up to 3 and 2 codes are listed, the page stays open with a warning.
            if (!TextUtils.isEmpty(signOrderInfo.getGoodsDesc()) && BusinessUtils.getScanBottleCount(signOrderInfo.getDetailList()) != bottleCodes.size()) {
                showToast(getString(R.string.number_is_wrong));
                playWarnSound();
                return;
            }
        }

        // Both send lists are emptied before they are rebuilt, so they hold exactly the current
        // entries and nothing left over from earlier.
        signOrderInfo.getSenItems().clear();
        signOrderInfo.getSendGPBMItems().clear();
        for (BottleCode bottleCode : bottleCodes) {
            // An entry with a chip code goes only to senItems. Its bottle code is considered only
            // when the chip code is empty.
            if (!TextUtils.isEmpty(bottleCode.getXpbm())) {
                signOrderInfo.getSenItems().add(bottleCode.getXpbm());
                continue;
            }
            if (!TextUtils.isEmpty(bottleCode.getGpbm())) {
                signOrderInfo.getSendGPBMItems().add(bottleCode.getGpbm());
            }
        }
        Intent intent = new Intent(getContext(), ScanSignActivity.class);
        // The receiving page reads the updated order from the "param" extra.
        intent.putExtra("param", JSON.toJSONString(signOrderInfo));
        goTo(intent, BaseActivity.Activity_Result_CLOSE);
    }

    /***
     * 读取芯片并记录
     */
    private void recordChip() {
        RFIDInfo rfidInfo = getRFIDInfo();
        // A failed read warns with sound, vibration and a toast, and no code is checked.
        if (rfidInfo == null) {
            playWarnSound();
            startVibrator();
            showToast(getString(R.string.chip_read_failure_text));
            return;
        }
        // The input view is switched to chip mode so it matches the chip code being validated.
        inputview.selectInputXp(true);
        validNewCardcode(true, rfidInfo.getChipsn());
    }

    @Override
    protected boolean writeRFIDListener(Tag tagFromIntent, MifareClassic mfc) {
        //校验瓶口芯片流程前置验证
        if (!RFIDService.verifyFlow_Heavy(VoScanHeavyActivity.this, mfc, tagFromIntent)) {
            return false;
        }
        //扫码记录
        recordChip();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // InputView gets the result too, because it may have started an activity of its own.
        inputview.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through closePage, and the event is consumed so the default handling
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /***
     * 是否已扫过
     */
    private boolean isAddScanChip(boolean isXP, String code) {
        // A record matches only when both its isxp flag (1 for chip, 0 for bottle) and its code
        // equal the input.
        for (ScanChipInfo chipInfo : chipInfoList) {
            if (isXP) {
                if (chipInfo.getIsxp() == 1 && chipInfo.getCode().equals(code)) {
                    return true;
                }
            } else {
                if (chipInfo.getIsxp() == 0 && chipInfo.getCode().equals(code)) {
                    return true;
                }
            }
        }
        return false;
    }

    /********************************** 已扫码查询 ************************************************/

    private List<ScanChipInfo> chipInfoList = new ArrayList<>();

    private void queryScanChip() {
        // Cleared first so that a retry after a failure does not add the records twice.
        chipInfoList.clear();
        showLoadingDialog(getString(com.syvorio.module_security_check.R.string.is_the_query_text));
        // Records for the PS_SZP business type are loaded on an IO thread and delivered on the
        // main thread. The subscription is disposed with the activity lifecycle.
        ScanChipUtils.getScanChipInfoListRx(mContext, ScanChipBusinessType.PS_SZP.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(list -> {
                    dismissLoadingDialog();
                    chipInfoList.addAll(list);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        // The warning box cannot be dismissed. Cancel closes the page and OK calls
                        // queryScanChip again, so scanning never goes on without the stored
                        // records.
                        getMessageBox().setOnPreButtonClickListener(getString(R.string.cancel), (box, v) -> closePage())
                                .setOnLastButtonClickListener(getString(R.string.ok), (box, v) -> queryScanChip())
                                .setBoxCancelable(false)
                                .show(MessageBox.MessageType.Warn, "数据查询失败，请重试");
                    }
                });
    }
}
