/*
 * Collects the full cylinders for a delivery order and then passes the order on to the signing
 * screen. The order arrives as JSON in the "param" extra. Codes come from the input view or from
 * an RFID chip, and each code is checked against the recorded chip scans, the order's empty codes
 * and this page's list. A code that passes those checks goes to QueryTankOutUtils, and that
 * helper's onPass adds it; the literal "00000000" chip entry is the exception and is added
 * directly. The finish button copies the list into the order's send lists and opens
 * ScanSignActivity. The recorded chip list is loaded in onCreate, and if that load fails the page
 * cannot be used until the user retries or closes it.
 */
package com.syvorio.module_order.dispatch;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScanHeavyActivity extends RFIDBasePage {

    private static final String TAG = "ScanHeavyActivity";

    /**
     * Codes accepted on this page, shared with the adapter, so every change is followed by
     * notifyDataSetChanged; gotoSignPage reads each entry back through getXpbm or getGpbm.
     */
    private final ArrayList<BottleCode> bottleCodes = new ArrayList<>();

    private InputView inputview;

    private ScanCylinderAdapter adapter;

    private QueryTankOutUtils mQueryTankOutUtils;

    /**
     * Order parsed from the launching intent; its received lists feed the empty-bottle check, and
     * its send lists are rewritten in gotoSignPage.
     */
    private SignOrderInfo signOrderInfo;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores taps that come too soon after the previous one, so one double tap cannot
            // open the sign page twice.
            if (Utils.isFastDoubleClick()) return;
            final int id = v.getId();
            if (id == R.id.yqdj_but_scan_heavy_finished) {
                gotoSignPage();
            } else if (id == R.id.btn_clear) {
                clearScanData();
                // Returns focus to the text field so the next scan goes straight into it.
                inputview.setInputEtFocus();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_heavy);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(view -> closePage());

        // Must run before the query helper is set up, since its onPass callback writes through the
        // adapter created in initial.
        initial();

        mQueryTankOutUtils = new QueryTankOutUtils(mContext, this);
        mQueryTankOutUtils.setOnQueryTankOutCallback(new QueryTankOutUtils.OnQueryTankOutCallback() {
            @Override
            public void onRequest() {
                // Chip reading stays off while a server query is pending, so a second tag cannot
                // start an overlapping query.
                setEnabledReadChip(false);
            }

            @Override
            public void onRequestComplete() {
                setEnabledReadChip(true);
            }

            @Override
            public void onPass(boolean isXf, String bottleCode) {
                // Only a code that passed the server check reaches the list here.
                bottleCodes.add(new BottleCode(isXf, bottleCode));
                adapter.notifyDataSetChanged();
                playOKSound();
                startVibrator();
            }
        });

        // Fills chipInfoList for isAddScanChip; until the result arrives that list is empty, so no
        // code counts as already recorded.
        queryScanChip();
    }

    private void initial() {
        TextView order_goods_count_hint = findViewById(R.id.order_goods_count_hint);
        String params = getIntent().getStringExtra("param");
        // Without the order payload there is nothing to sign, so the page closes and setup stops.
        if (params == null) {
            closePage();
            return;
        }

        try {
            signOrderInfo = JSON.parseObject(params, SignOrderInfo.class);
        } catch (Exception ex) {
            // A parse failure only shows the exception message, and setup continues.
            showToast(ex.getMessage());
        }

        // The goods count hint appears only when the setting is on and the order has detail lines.
        if (DLHEnvironment.enableOrderGoodsCount() && signOrderInfo.getDetailList() != null) {
            order_goods_count_hint.setVisibility(View.VISIBLE);
            BusinessUtils.setGoodsCountHint(order_goods_count_hint, signOrderInfo.getDetailList());
        }

        inputview = findViewById(R.id.inputview);

        inputview.setOnInputTextListener(this, new InputView.OnInputTextListener() {
            @Override
            public boolean onCheck(boolean isXP, boolean isManual, String data) {
                // Every input is accepted here; the real checks happen in addCardcode and
                // validNewCardcode.
                return true;
            }

            @Override
            public void onInputData(boolean isXP, boolean isManual, String data) {
                addCardcode(isXP, data);
                inputview.setInputEtFocus();
            }
        });

        Button btn = findViewById(R.id.yqdj_but_scan_heavy_finished);
        btn.setOnClickListener(onClickListener);

        btn = findViewById(R.id.btn_clear);
        btn.setOnClickListener(onClickListener);

        adapter = new ScanCylinderAdapter(getContext(), bottleCodes);
        ListView bottleCodesLv = findViewById(R.id.bottleCodesLv);

        bottleCodesLv.setAdapter(adapter);
        // Removes the row by position from the shared list, so that code no longer fails the
        // isScanBottleCode check.
        adapter.setOnDelClickListener((position, item) -> {
            bottleCodes.remove(position);
            adapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        inputview.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the input view before the activity's own pause, the reverse of the order in
        // onResume.
        inputview.onPause();
        super.onPause();
    }

    private void clearScanData() {
        bottleCodes.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks the raw text by type before the duplicate and server checks. For a chip entry with
     * the QR setting on, the text only has to be non-empty; with the setting off, the only chip
     * text accepted is the literal "00000000". A cylinder code must be non-empty and is
     * upper-cased, so "ab12" and "AB12" are treated as the same code in the exact-match checks
     * that follow.
     */
    private void addCardcode(boolean isxf, String cardcode) {

        // 验证瓶阀编号是否符合规则
        if (isxf) {
            if (DLHEnvironment.enableQRBottle()) {
                if (TextUtils.isEmpty(cardcode)) {
                    showToast(getString(R.string.input_chip_coding_text));
                    return;
                }
            } else {
                if (TextUtils.isEmpty(cardcode) || !"00000000".equals(cardcode)) {
                    showToast(getString(R.string.input_8_0_confirm_text));
                    return;
                }
            }
        } else {
            if (TextUtils.isEmpty(cardcode)) {
                showToast(getString(R.string.input_bottle_coding_text));
                return;
            }
            cardcode = cardcode.toUpperCase();
        }

        validNewCardcode(isxf, cardcode);
    }

    @Override
    protected void rfidListener() {
        // With flow verification on, the write path is started and writeRFIDListener records the
        // chip only after verifyFlow_Heavy passes; otherwise the chip is recorded straight away.
        if (DLHEnvironment.enableFlowVerify()) {
            fireRFIDWrte();
        } else {
            recordChip();
        }
    }

    /**
     * Reports whether the code is already in this page's list. It compares the chip field for chip
     * codes and the cylinder field otherwise, using an exact, case-sensitive match.
     */
    private boolean isScanBottleCode(boolean isxf, String BottleNo) {
        for (BottleCode bottleCode : bottleCodes) {
            if (isxf) {
                if (bottleCode.getXpbm().equals(BottleNo)) {
                    return true;
                }
            } else {
                if (bottleCode.getGpbm().equals(BottleNo)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reports whether the code is among the order's received codes, checking chip codes in
     * getRecItems and cylinder codes in getRecGPBMItems, so a cylinder just scanned as empty is
     * refused as full.
     */
    private boolean isScanBottleCodeByEmpty(boolean isxf, String BottleNo) {
        if (isxf) {
            if(signOrderInfo.getRecItems().contains(BottleNo)){
                return true;
            }
        } else {
            if(signOrderInfo.getRecGPBMItems().contains(BottleNo)){
                return true;
            }
        }

        return false;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a warning sound. The
     * order is: already recorded chip, then (for any code except "00000000") already on the order
     * as empty, then already in this list, and finally the server query. The "00000000" entry
     * passes only the first check and is added at once, so it can appear in the list more than
     * once.
     */
    private void validNewCardcode(boolean isxf, String BottleNo) {

        // 是否已经扫瓶阀编号
        if (isAddScanChip(isxf, BottleNo)) {
            ToastUtils.show("不允许重复扫码");
            playWarnSound();
            return;
        }

        if (isxf) {
            if (!"00000000".equals(BottleNo)) {
                if (isScanBottleCodeByEmpty(true, BottleNo)) {
                    showToast(getString(R.string.ss_empty_bottle_text));
                    playWarnSound();
                    return;
                }

                if (isScanBottleCode(true, BottleNo)) {
                    showToast(getString(R.string.ss_heavy_bottle_text));
                    playWarnSound();
                    return;
                }

                // The result comes back through the callback set in onCreate rather than here.
                mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.DELIVERY_SCAN_HEAVY, true, BottleNo);
            } else {
                bottleCodes.add(new BottleCode(isxf, BottleNo));
                adapter.notifyDataSetChanged();
                playOKSound();
                startVibrator();
            }
        } else {
            if (isScanBottleCodeByEmpty(false, BottleNo)) {
                showToast(getString(R.string.ss_empty_bottle_text));
                playWarnSound();
                return;
            }

            if (isScanBottleCode(false, BottleNo)) {
                showToast(getString(R.string.ss_heavy_bottle_text));
                playWarnSound();
                return;
            }

            mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.DELIVERY_SCAN_HEAVY, false, BottleNo);
        }
    }

    private void gotoSignPage() {
        // An empty list blocks the way to the sign page.
        if (bottleCodes.size() == 0) {
            showToast(getString(R.string.yqdj_please_sweep_the_scan_heavy_bottle_chip));
            return;
        }

        // With the goods count setting on and a goods description present, the scanned count must
        // equal the count derived from the detail list; for example, 3 expected with 2 scanned
        // stops here.
        if (DLHEnvironment.enableOrderGoodsCount() && !TextUtils.isEmpty(signOrderInfo.getGoodsDesc())
                && BusinessUtils.getScanBottleCount(signOrderInfo.getDetailList()) != bottleCodes.size()) {
            showToast(getString(R.string.number_is_wrong));
            playWarnSound();
            return;
        }

        // Cleared first so the send lists hold exactly the current scans: entries with a chip code
        // go to getSenItems and the rest go to getSendGPBMItems.
        signOrderInfo.getSenItems().clear();
        signOrderInfo.getSendGPBMItems().clear();
        for (BottleCode bottleCode : bottleCodes) {
            if (!TextUtils.isEmpty(bottleCode.getXpbm())) {
                signOrderInfo.getSenItems().add(bottleCode.getXpbm());
            } else if (!TextUtils.isEmpty(bottleCode.getGpbm())) {
                signOrderInfo.getSendGPBMItems().add(bottleCode.getGpbm());
            }
        }

        Intent intent = new Intent(getContext(), ScanSignActivity.class);
        // The order travels on as JSON under the same "param" key this page reads.
        intent.putExtra("param", JSON.toJSONString(signOrderInfo));
        goTo(intent, BaseActivity.Activity_Result_CLOSE);
    }

    private void recordChip() {
        RFIDInfo rfidInfo = getRFIDInfo();
        // A null result means the tag could not be read, and the user gets sound, vibration and a
        // toast.
        if (rfidInfo == null) {
            playWarnSound();
            startVibrator();
            showToast(getString(R.string.order_chip_read_failed));
            return;
        }

        // Switches the input view to chip mode to match the code being validated as a chip code.
        inputview.selectInputXp(true);
        validNewCardcode(true, rfidInfo.getChipsn());
    }

    @Override
    protected boolean writeRFIDListener(Tag tagFromIntent, MifareClassic mfc) {
        // Records the chip only when the heavy-flow check passes; false is returned on both paths.
        boolean verifyFlow = RFIDService.verifyFlow_Heavy(this, mfc, tagFromIntent);
        if (!verifyFlow) return false;
        recordChip();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the input view after the base class has handled them.
        inputview.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closePage(0) and consumes the key, so the default back handling does
        // not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage(0);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // 存放扫描的瓶阀编号
    private List<ScanChipInfo> chipInfoList = new ArrayList<>();
    // 判断瓶阀编号是否已录入
    private boolean isAddScanChip(boolean isxf, String BottleNO) {
        // Matches both the type flag (1 for chip, 0 for cylinder) and the exact code, so the same
        // text recorded as the other type does not count.
        for (ScanChipInfo chipInfo : chipInfoList) {
            if (isxf) {
                if (chipInfo.getIsxp() == 1 && chipInfo.getCode().equals(BottleNO)) {
                    return true;
                }
            } else {
                if (chipInfo.getIsxp() == 0 && chipInfo.getCode().equals(BottleNO)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void queryScanChip() {
        // Cleared first so a retry after a failed load does not add the records twice.
        chipInfoList.clear();
        showLoadingDialog(getString(com.syvorio.module_security_check.R.string.is_the_query_text));
        // Loads on an IO thread and delivers on the main thread; AutoDispose ties the subscription
        // to this activity's lifecycle so no result is delivered after it ends.
        ScanChipUtils.getScanChipInfoListRx(mContext, ScanChipBusinessType.PS_SZP.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(scanChipInfoList -> {
                    dismissLoadingDialog();
                    chipInfoList.addAll(scanChipInfoList);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();

                        // A non-cancelable box leaves only two ways out: close the page, or retry
                        // by calling queryScanChip again.
                        getMessageBox().setOnPreButtonClickListener(getString(R.string.cancel), (box, v) -> closePage())
                                .setOnLastButtonClickListener(getString(R.string.ok), (box, v) -> queryScanChip())
                                .setBoxCancelable(false).show(MessageBox.MessageType.Warn, "数据查询失败，请重试");
                    }
                });
    }
}
