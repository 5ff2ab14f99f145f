/*
 * Collects the empty cylinders taken back from a customer during delivery, then hands them to the
 * signing screen. The order arrives as SignOrderInfo JSON in the "param" extra, and the chip
 * records already on file are loaded asynchronously into chipInfoList. Codes come from the
 * InputView (typed or scanned) or from RFID reads. Each code is checked for format, then against
 * the file records, against the order's delivered full bottles and against this session's list.
 * Codes that pass these checks go to QueryTankOutUtils, whose callback either adds the bottle or
 * first asks for an abnormal-return reason. The confirm button writes the list back into
 * signOrderInfo and opens ScanSignActivity.
 */
package com.syvorio.module_order.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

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
import com.syvorio.module_order.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/*
 * 扫码空瓶
 */


public class ScanEmptyActivity extends RFIDBasePage {
    private SignOrderInfo signOrderInfo;
    private InputView inputview;
    private ScanCylinderAdapter adapter;
    /**
     * Backing list of the adapter, shared by reference; every change to it must be followed by
     * notifyDataSetChanged to show on screen.
     */
    private final ArrayList<BottleCode> bottleCodes = new ArrayList<>();
    /**
     * Chip records loaded by queryScanChip; any code already among them is rejected in
     * validNewCardcode before every other check.
     */
    private List<ScanChipInfo> chipInfoList = new ArrayList<>();

    private QueryTankOutUtils mQueryTankOutUtils;


    /**
     * Registered as a field initializer because AndroidX requires registration before the activity
     * is started. A RESULT_OK with data adds the entered bottle code together with its
     * abnormal-return info.
     */
    private    ActivityResultLauncher inputCylinderCodeActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        BottleBackAbnormalInfo abnormalInfo= data.getParcelableExtra("BottleBackAbnormalInfo");
                        // Reason-entered bottles are always stored as bottle codes (isXp false),
                        // keyed by the code the reason screen returns.
                        BottleCode bottleCode = new BottleCode(false, abnormalInfo.getGpbm());
                        bottleCode.setAbnormalInfo(abnormalInfo);
                        bottleCodes.add(bottleCode);
                        adapter.notifyDataSetChanged();
                        playOKSound();
                    }
                }
            }
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_empty);
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(view -> closePage());

        String signOrderJson = getIntent().getStringExtra("param");
        // A parse failure shows the message and returns before initial() and the query setup, so
        // inputview stays null; onResume and onPause check for that.
        try {
            signOrderInfo = JSON.parseObject(signOrderJson, SignOrderInfo.class);
        } catch (Exception ex) {
            showToast(ex.getMessage());
            return;
        }
        initial();

        this.mQueryTankOutUtils = new QueryTankOutUtils(mContext, this);
        this.mQueryTankOutUtils.setOnQueryTankOutCallback(new QueryTankOutUtils.OnQueryTankOutCallback() {
            @Override
            public void onRequest() {
                // Chip reading is switched off while a query is in flight and back on when it
                // ends, so a second tag cannot start an overlapping query.
                setEnabledReadChip(false);
            }

            @Override
            public void onRequestComplete() {
                setEnabledReadChip(true);
            }

            @Override
            public void onPass(boolean isXp, String code) {
                // A passed chip code is added at once; a passed bottle code first needs a reason
                // from InputCylinderCodeActivity and is added only when that screen returns OK.
                if (isXp) {
                    bottleCodes.add(new BottleCode(isXp, code));
                    adapter.notifyDataSetChanged();
                    playOKSound();
                    startVibrator();
                } else {
                    inputCylinderCodeReason(code);
                }

            }
        });

        queryScanChip();
    }


    private void inputCylinderCodeReason(String gpbm) {
        Intent intent = new Intent(getContext(), InputCylinderCodeActivity.class);
        intent.putExtra("gpbm", gpbm);
        inputCylinderCodeActivityLauncher.launch(intent);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Asks for a location update each time the screen starts, through the RxBus event
        // "request_location".
        RxBus.getInstance().post(new IMEvent("request_location", ""));
    }

    private void initial() {
        this.inputview = findViewById(R.id.inputview);
        this.inputview.setInputChipCode(false);
        this.inputview.setOnInputTextListener(this, new InputView.OnInputTextListener() {

            @Override
            public boolean onCheck(boolean isXP, boolean isManual, String data) {
                return true;
            }

            @Override
            public void onInputData(boolean isXP, boolean isManual, String data) {
                addCardcode(isXP, data);
                // Focus goes back to the input field so the next code can be entered straight
                // away.
                inputview.setInputEtFocus();
            }
        });
        Button btn = findViewById(R.id.yqdj_btn_scan_heavy_bottles);
        btn.setOnClickListener(onClickListener);
        btn = findViewById(R.id.btn_clear);
        btn.setOnClickListener(onClickListener);
        this.adapter = new ScanCylinderAdapter(getContext(), bottleCodes, true);
        ListView lv = findViewById(R.id.bottleCodesLv);
        lv.setAdapter(adapter);
        // Deleting a row removes it from bottleCodes only; chipInfoList and the order lists are
        // unchanged.
        adapter.setOnDelClickListener((position, item) -> {
            bottleCodes.remove(position);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (inputview != null) {
            inputview.onResume();
        }
    }

    @Override
    public void onPause() {
        if (inputview != null) {
            inputview.onPause();
        }
        super.onPause();
    }


    private void addCardcode(boolean isxp, String code) {
        if (isxp) {
            // For chip codes, QR-bottle mode accepts any non-empty code; otherwise input is
            // accepted only when it is exactly "00000000", and everything else is rejected with a
            // warning.
            if (DLHEnvironment.enableQRBottle()) {
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.input_chip_coding_text));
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
            } else {
                // Bottle codes are upper-cased before checks, so "ab12" is compared and stored as
                // "AB12".
                code = code.toUpperCase();
            }
        }
        validNewCardcode(isxp, code);
    }

    private void clearScanData() {
        bottleCodes.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void rfidListener() {
        // With flow verification on, reads go through fireRFIDWrte; otherwise the chip is read and
        // validated at once through recordChip.
        if (DLHEnvironment.enableFlowVerify()) {
            fireRFIDWrte();
        } else {
            recordChip();
        }
    }

    /**
     * Linear search of this session's list, matching the chip code field for chip input and the
     * bottle code field otherwise.
     */
    private boolean isScanBottleCode(boolean isxp, String code) {
        for (BottleCode bottleCode : bottleCodes) {
            if (isxp) {
                if (bottleCode.getXpbm().equals(code)) {
                    return true;
                }
            } else {
                if (bottleCode.getGpbm().equals(code)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Rejects codes that appear in the order's delivered full-bottle lists, so a bottle just
     * handed over full cannot be returned as empty.
     */
    private boolean isScanBottleCodeByHeavy(boolean isxp, String code) {
        if (isxp) {
            if (signOrderInfo.getSenItems().contains(code)) {
                return true;
            }
        } else {
            if (signOrderInfo.getSendGPBMItems().contains(code)) {
                return true;
            }
        }
        return false;
    }

    private void validNewCardcode(boolean isxp, String cardcode) {
        // The file-record check comes first and covers both code types.
        if (isAddScanChip(isxp, cardcode)) {
            ToastUtils.show("不允许重复扫码");
            playWarnSound();
            return;
        }
        if (isxp) {
            // "00000000" skips the heavy, repeat and server checks and is added directly, so it
            // can be added more than once.
            if (!"00000000".equals(cardcode)) {
                if (isScanBottleCodeByHeavy(true, cardcode)) {
                    showToast(getString(R.string.ss_heavy_bottle_text));
                    playWarnSound();
                    return;
                }
                if (isScanBottleCode(true, cardcode)) {
                    showToast(getString(R.string.bottle_has_scanning_text));
                    playWarnSound();
                    return;
                }
                // Chip codes that pass the local checks are sent for the server check; the result
                // arrives through the onPass callback set in onCreate.
                mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.DELIVERY_SCAN_EMPTY, isxp, cardcode);

            } else {
                bottleCodes.add(new BottleCode(isxp, cardcode));
                adapter.notifyDataSetChanged();
                playOKSound();
                startVibrator();
            }
        } else {
            if (isScanBottleCodeByHeavy(false, cardcode)) {
                showToast(getString(R.string.ss_heavy_bottle_text));
                playWarnSound();
                return;
            }
            if (isScanBottleCode(false, cardcode)) {
                showToast(getString(R.string.ss_empty_bottle_text));
                playWarnSound();
                return;
            }
            mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.DELIVERY_SCAN_EMPTY, isxp, cardcode);
        }
    }

    private void gotoSignPage() {
        ArrayList<BottleBackAbnormalInfo> abnormalInfos= new ArrayList<>();

        // The receive lists are cleared first, so pressing confirm again after coming back does
        // not add the same codes twice.
        signOrderInfo.getRecItems().clear();
        signOrderInfo.getRecGPBMItems().clear();
        // Each bottle adds its chip code if that is non-empty, otherwise its bottle code. For
        // example, chip "A1" plus bottle "B2" with abnormal info gives recItems [A1], recGPBMItems
        // [B2] and one abnormal entry.
        for (BottleCode bottleCode : bottleCodes) {
            if (!TextUtils.isEmpty(bottleCode.getXpbm())) {
                signOrderInfo.getRecItems().add(bottleCode.getXpbm());
            } else if (!TextUtils.isEmpty(bottleCode.getGpbm())) {
                signOrderInfo.getRecGPBMItems().add(bottleCode.getGpbm());
            }

            if(bottleCode.getAbnormalInfo()!=null){
                abnormalInfos.add(bottleCode.getAbnormalInfo());
            }
        }
        // Set on every call from the current bottles; left null when there are none.
        signOrderInfo.setLightBottleBackAbnormalInfoList(abnormalInfos.size() > 0 ? abnormalInfos : null);

        Intent intent = new Intent(getContext(), ScanSignActivity.class);
        intent.putExtra("param", JSON.toJSONString(signOrderInfo));
        goTo(intent, BaseActivity.Activity_Result_CLOSE);
    }

    private void recordChip() {
        // A null read warns with sound, vibration and a toast. A successful read switches the
        // input view to chip mode and validates the chip serial directly, without addCardcode's
        // format check.
        RFIDInfo rfidInfo = getRFIDInfo();
        if (rfidInfo == null) {
            playWarnSound();
            startVibrator();
            showToast(getString(R.string.chip_read_failure_text));
        } else {
            inputview.selectInputXp(true);
            validNewCardcode(true, rfidInfo.getChipsn());
        }
    }

    @Override
    protected boolean writeRFIDListener(Tag tagFromIntent, MifareClassic mfc) {
        // The chip is recorded only after the empty-flow verification passes; false is returned on
        // both paths.
        if (!RFIDService.verifyFlow_Empty(this, mfc, tagFromIntent)) {
            return false;
        }
        recordChip();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the input view, which handles those belonging to its own requests.
        inputview.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isAddScanChip(boolean isxp, String cardcode) {
        for (ScanChipInfo info : this.chipInfoList) {
            if (isxp) {
                // getIsxp 1 marks chip records and 0 marks bottle records, so a code matches only
                // a record of its own type.
                if (info.getIsxp() == 1 && info.getCode().equals(cardcode)) {
                    return true;
                }
            } else {
                if (info.getIsxp() == 0 && info.getCode().equals(cardcode)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void queryScanChip() {
        // Cleared before each load so that a retry after a failure does not duplicate records.
        chipInfoList.clear();
        showLoadingDialog(getString(com.syvorio.module_security_check.R.string.is_the_query_text));
        // Loads records of business type PS_SKP on the IO scheduler and delivers them on the main
        // thread. AutoDispose drops the result if the activity's lifecycle has ended.
        ScanChipUtils.getScanChipInfoListRx(mContext, ScanChipBusinessType.PS_SKP.getType())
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
                        // A box that cannot be dismissed: Cancel closes the page and OK runs the
                        // query again, so scanning never starts without the record list.
                        getMessageBox()
                                .setOnPreButtonClickListener(getString(R.string.cancel), (box, v) -> closePage())
                                .setOnLastButtonClickListener(getString(R.string.ok), (box, v) -> queryScanChip())
                                .setBoxCancelable(false)
                                .show(MessageBox.MessageType.Warn, "数据查询失败，请重试");
                    }
                });
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Ignores rapid repeat taps, so one tap cannot open the signing screen twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.yqdj_btn_scan_heavy_bottles) {
                // With no bottles scanned, the user must confirm returning zero empties before
                // going on to signing.
                if (bottleCodes.size() == 0) {
                    getMessageBox()
                            .setOnPreButtonClickListener(getString(R.string.cancel), (box, v) -> box.cancel())
                            .setOnMiddleButtonClickListener(getString(R.string.ok), (box, v) -> {
                                box.cancel();
                                gotoSignPage();
                            })
                            .show(MessageBox.MessageType.Warn, getString(R.string.friendship_remind_text),
                                    getString(R.string.recycling_empty_bottles_number_0_hint));
                } else {
                    gotoSignPage();
                }
            } else if (id == R.id.btn_clear) {
                // Clears only this session's scanned list; the loaded records and the order lists
                // are kept.
                clearScanData();
                inputview.setInputEtFocus();
            }

        }
    };
}
