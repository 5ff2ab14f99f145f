/*
 * Collects the empty cylinder codes for a delivery before moving on to the customer page. Codes
 * come from the input view, from an RFID chip read, or back from the exception-reason page, and
 * are kept in bottleCodes, which the list adapter displays. Each code is checked against
 * chipInfoList, loaded from the scan-chip store at creation, and against the codes already listed.
 * Except for the all-zero chip code, a new code then goes to QueryTankOutUtils, whose onPass
 * callback either adds it or asks for a reason first. The scan-heavy button packs the list into
 * SignOrderInfo JSON plus a chip list for CustomerActivity.
 */
package com.syvorio.module_order.valetorder;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.ScanCylinderAdapter;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.base.RFIDBasePage;
import com.syvorio.module_base.business.QueryTankOutUtils;
import com.syvorio.module_base.db.scanchip.ScanChipUtils;
import com.syvorio.module_base.entity.BottleBackAbnormalInfo;
import com.syvorio.module_base.entity.BottleCode;
import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.entity.ScanChipInfo;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.enums.ScanBottleNodeType;
import com.syvorio.module_base.enums.ScanChipBusinessType;
import com.syvorio.module_base.ui.InputCylinderCodeActivity;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.ToastUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.nfc.RFIDService;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.InputView;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.CustomerActivity;
import com.syvorio.module_order.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VoScanEmptyActivity extends RFIDBasePage {

    private static final String TAG = "VoScanEmptyActivity";

    private InputView inputview;

    //扫描瓶袋列表
    private final ArrayList<BottleCode> bottleCodes = new ArrayList<>();
    /**
     * Shows bottleCodes directly, so every change to that list is followed by notifyDataSetChanged
     * on this adapter.
     */
    private ScanCylinderAdapter adapter;
    /**
     * Assigned in onCreate; validNewCardcode calls it for every code except the all-zero chip
     * code.
     */
    private QueryTankOutUtils mQueryTankOutUtils;

    //异常原因录入返回后添加钢瓶
    private ActivityResultLauncher<Intent> inputCylinderCodeActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> {
                // Only a successful result that carries data adds an entry, so backing out of the
                // reason page leaves the list unchanged. The entry is built from the returned gpbm
                // and keeps the abnormal info, which gotoCustomerPage later gathers into the
                // abnormal list.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    BottleBackAbnormalInfo abnormalInfo = (BottleBackAbnormalInfo) result.getData()
                            .getParcelableExtra("BottleBackAbnormalInfo");
                    BottleCode bottleCode = new BottleCode(false, abnormalInfo.getGpbm());
                    bottleCode.setAbnormalInfo(abnormalInfo);
                    bottleCodes.add(bottleCode);
                    adapter.notifyDataSetChanged();
                    playOKSound();
                }
            });

    /**
     * 已录入的扫描芯片，用于防止重复扫码
     */
    private List<ScanChipInfo> chipInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vo_scan_empty);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(view -> closePage());

        // Runs before the query callback below is set, because that callback writes through the
        // adapter created in initial.
        initial();

        // 出库预扫查询接口
        mQueryTankOutUtils = new QueryTankOutUtils(mContext, this);
        mQueryTankOutUtils.setOnQueryTankOutCallback(new QueryTankOutUtils.OnQueryTankOutCallback() {
            @Override
            public void onRequest() {
                // Chip reading stays off while a query is pending, so another read cannot start a
                // second query at the same time; onRequestComplete switches it back on.
                setEnabledReadChip(false);
            }

            @Override
            public void onRequestComplete() {
                setEnabledReadChip(true);
            }

            @Override
            public void onPass(boolean isXp, String code) {
                // Chip codes that pass are added at once with sound and vibration. A passing
                // bottle code is not listed yet; it opens the reason page and is added only when
                // that page returns OK.
                if (isXp) {
                    bottleCodes.add(new BottleCode(isXp, code));
                    adapter.notifyDataSetChanged();
                    //提示
                    playOKSound();
                    startVibrator();
                } else {
                    //异常扫描标签原因
                    inputCylinderCodeReason(code);
                }
            }
        });

        //查询已扫描的芯片
        queryScanChip();
    }

    /**
     * Posts a location request on every start, including returns from the reason page.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //请求实时定位
        RxBus.getInstance().post(new IMEvent("request_location", ""));
    }

    private void initial() {
        inputview = findViewById(R.id.inputview);
        inputview.setInputChipCode(false);
        inputview.setOnInputTextListener(this, new InputView.OnInputTextListener() {
            @Override
            public boolean onCheck(boolean isXP, boolean isInputData, String data) {
                // Accepts every entry; all validation is done in addCardcode and validNewCardcode.
                return true;
            }

            @Override
            public void onInputData(boolean isXP, boolean isInputData, String data) {
                addCardcode(isXP, data);
                //输入框获取焦点
                inputview.setInputEtFocus();
            }
        });

        findViewById(R.id.yqdj_btn_empty_bottle).setOnClickListener(onClickListener);
        findViewById(R.id.yqdj_btn_scan_heavy_bottles).setOnClickListener(onClickListener);
        findViewById(R.id.btn_clear).setOnClickListener(onClickListener);

        adapter = new ScanCylinderAdapter(mContext, bottleCodes, true);
        ListView bottleCodesLv = findViewById(R.id.bottleCodesLv);
        bottleCodesLv.setAdapter(adapter);
        // Removes by position from bottleCodes only, so a deleted code passes the list duplicate
        // check and can be entered again.
        adapter.setOnDelClickListener((position, item) -> {
            bottleCodes.remove(position);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * 录入钢瓶异常原因
     */
    private void inputCylinderCodeReason(String gpbm) {
        // The reason page receives the code under the key gpbm; the launcher's callback reads its
        // answer back as BottleBackAbnormalInfo.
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
        // The input view is paused before the superclass pause runs, the reverse of the order used
        // in onResume.
        inputview.onPause();
        super.onPause();
    }

    /**
     * Chip codes: when QR bottles are enabled any non-empty value passes; otherwise only the
     * literal "00000000" passes, so "12345678" gives a warning toast and sound. Bottle codes only
     * need to be non-empty and are uppercased, so "ab12" and "AB12" count as the same code in the
     * duplicate check.
     */
    private void addCardcode(boolean isxp, String data) {
        if (isxp) {
            if (DLHEnvironment.enableQRBottle()) {
                if (TextUtils.isEmpty(data)) {
                    showToast(R.string.input_chip_coding_text);
                    playWarnSound();
                    return;
                }
            } else {
                if (TextUtils.isEmpty(data) || !"00000000".equals(data)) {
                    showToast(R.string.input_8_0_confirm_text);
                    playWarnSound();
                    return;
                }
            }
        } else {
            if (TextUtils.isEmpty(data)) {
                showToast(R.string.input_bottle_coding_text);
                playWarnSound();
                return;
            } else {
                data = data.toUpperCase();
            }
        }

        validNewCardcode(isxp, data);
    }

    /**
     * Empties only the on-screen list; chipInfoList is not reloaded or cleared here.
     */
    private void clearScanData() {
        bottleCodes.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void rfidListener() {
        // With flow verification on, fireRFIDWrte is called in place of recordChip;
        // writeRFIDListener below calls recordChip only after verifyFlow_Empty succeeds.
        if (DLHEnvironment.enableFlowVerify()) {
            fireRFIDWrte();
        } else {
            recordChip();
        }
    }

    /**
     * 当前列表中是否已经扫描了此钢瓶编码
     *
     * @param isxp         是否是芯片编码
     * @param cylinderCode 钢瓶编码
     */
    private boolean isScanBottleCode(boolean isxp, String cylinderCode) {
        // Linear scan: chip mode compares each entry's xpbm, bottle mode its gpbm, and the first
        // match returns true.
        for (BottleCode bottleCode : bottleCodes) {
            if (isxp) {
                if (bottleCode.getXpbm().equals(cylinderCode)) {
                    return true;
                }
            } else {
                if (bottleCode.getGpbm().equals(cylinderCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void validNewCardcode(boolean isxp, String cardcode) {
        // Codes already held in the scan-chip store are rejected before the current list is
        // checked.
        if (isAddScanChip(isxp, cardcode)) {
            ToastUtils.show("不允许重复扫码");
            playWarnSound();
            return;
        }

        //全0芯片不走预扫
        if (isxp) {
            // The all-zero chip skips both the list duplicate check and the query, so several
            // all-zero entries can sit in the list.
            if (!"00000000".equals(cardcode)) {
                //是否已经添加
                if (isScanBottleCode(true, cardcode)) {
                    showToast(getString(R.string.ss_empty_bottle_text));
                    playWarnSound();
                    return;
                }

                //空瓶回收预扫查询
                mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.DELIVERY_SCAN_EMPTY, isxp, cardcode);
            } else {
                // Added directly, with the same sound and vibration as a chip that passes the
                // query.
                bottleCodes.add(new BottleCode(isxp, cardcode));
                adapter.notifyDataSetChanged();
                //提示
                playOKSound();
                startVibrator();
            }
        } else {
            //是否已经添加
            if (isScanBottleCode(false, cardcode)) {
                // The same duplicate message is shown for bottle codes as for chip codes.
                showToast(getString(R.string.ss_empty_bottle_text));
                playWarnSound();
                return;
            }

            //空瓶回收预扫查询
            mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.DELIVERY_SCAN_EMPTY, isxp, cardcode);
        }
    }

    private final View.OnClickListener onClickListener = view -> {
        // Repeated taps in quick succession are ignored so that no page is opened twice.
        if (Utils.isFastDoubleClick()) {
            return;
        }

        int btnId = view.getId();
        if (btnId == R.id.yqdj_btn_empty_bottle) {//无空瓶
            noEmptyBT();
        } else if (btnId == R.id.yqdj_btn_scan_heavy_bottles) {//扫重瓶
            loadCustomers();
        } else if (btnId == R.id.btn_clear) {//清除
            clearScanData();
        }
    };

    private void noEmptyBT() {
        // Opens the customer page with no scan data, using the same close-result code as
        // gotoCustomerPage.
        goTo(CustomerActivity.class, BaseActivity.Activity_Result_CLOSE);
    }

    private void loadCustomers() {
        // An empty list blocks the move to the customer page and shows a prompt instead.
        if (bottleCodes.size() == 0) {
            showToast(getString(R.string.please_scan_empty_bottle_chip));
            return;
        }

        gotoCustomerPage();
    }

    /**
     * 扫重瓶
     */
    private void gotoCustomerPage() {
        // Example: entries with xpbm "A1", xpbm "00000000", and an empty xpbm with gpbm "B2" plus
        // abnormal info give xpList ["A1"], recItems ["A1", "00000000"], recGPBMItems ["B2"] and a
        // one-item abnormal list. An entry with a non-empty xpbm never has its gpbm added.
        SignOrderInfo signOrderInfo = new SignOrderInfo();
        ArrayList<BottleBackAbnormalInfo> abnormalInfos = new ArrayList<>();

        ArrayList<String> xpList = new ArrayList<>();
        for (BottleCode bottleCode : bottleCodes) {
            if (!TextUtils.isEmpty(bottleCode.getXpbm()) && !"00000000".equals(bottleCode.getXpbm())) {
                xpList.add(bottleCode.getXpbm());
            }

            if (!TextUtils.isEmpty(bottleCode.getXpbm())) {
                signOrderInfo.getRecItems().add(bottleCode.getXpbm());
            } else if (!TextUtils.isEmpty(bottleCode.getGpbm())) {
                signOrderInfo.getRecGPBMItems().add(bottleCode.getGpbm());
            }

            if (bottleCode.getAbnormalInfo() != null) {
                abnormalInfos.add(bottleCode.getAbnormalInfo());
            }
        }

        // The abnormal list is set only when it has entries, so SignOrderInfo keeps its own value
        // otherwise.
        if (abnormalInfos.size() > 0) {
            signOrderInfo.setLightBottleBackAbnormalInfoList(abnormalInfos);
        }

        // SignOrderInfo travels as a JSON string, while the chip list goes as a string list extra.
        String jsonSign = JSON.toJSONString(signOrderInfo);

        Intent intent = new Intent(mContext, CustomerActivity.class);
        intent.putStringArrayListExtra("xpList_query", xpList);
        intent.putExtra("SignOrderInfo", jsonSign);
        goTo(intent, BaseActivity.Activity_Result_CLOSE);
    }

    private void recordChip() {
        // A null read counts as a failed read and gives a warning sound, vibration and a toast.
        RFIDInfo rfidInfo = getRFIDInfo();
        if (rfidInfo == null) {
            playWarnSound();
            startVibrator();
            showToast(getString(R.string.chip_read_failure_text));
        } else {
            // Switches the input view to chip mode before validating, so a chip read follows the
            // same path as a typed chip code.
            inputview.selectInputXp(true);
            validNewCardcode(true, rfidInfo.getChipsn());
        }
    }

    @Override
    protected boolean writeRFIDListener(Tag tag, MifareClassic mfc) {
        // Returns false on both paths; a failed verification simply skips recording the chip.
        if (!RFIDService.verifyFlow_Empty(this, mfc, tag)) {
            return false;
        }
        recordChip();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the input view; the reason page's result is handled by its own
        // launcher instead.
        inputview.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isAddScanChip(boolean isxp, String code) {
        for (ScanChipInfo chipInfo : chipInfoList) {
            if (isxp) {
                // A getIsxp value of 1 marks a stored chip code and 0 a stored bottle code; codes
                // of the other kind never match.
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

    private void queryScanChip() {
        // Cleared first so that a retry from the error dialog does not add the stored entries
        // twice.
        chipInfoList.clear();
        // The loading text comes from the security-check module's resources.
        showLoadingDialog(getString(com.syvorio.module_security_check.R.string.is_the_query_text));
        ScanChipUtils.getScanChipInfoListRx(mContext, ScanChipBusinessType.PS_SKP.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(scanChipInfos -> {
                    dismissLoadingDialog();
                    // The stored entries are added only on the main thread, after the IO-thread
                    // query finishes.
                    chipInfoList.addAll(scanChipInfos);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        // The dialog cannot be dismissed: cancel closes the page, and OK runs the
                        // query again from the start.
                        getMessageBox().setOnPreButtonClickListener(getString(R.string.cancel),
                                        (dialog, v) -> closePage())
                                .setOnLastButtonClickListener(getString(R.string.ok), (dialog, v) -> queryScanChip())
                                .setBoxCancelable(false)
                                .show(MessageBox.MessageType.Warn, "数据查询失败，请重试");
                    }
                });
    }
}
