/*
 * Collects the codes of full cylinders scanned for one delivery order and, once the list is
 * complete, passes the order on to the empty-cylinder scan screen. The order arrives as JSON in
 * the host StartScanActivity's "task" extra; onActivityCreated parses it and only then wires the
 * input view, buttons, list adapter and QueryTankOutUtils callback, so those stay null if parsing
 * fails. Typed or scanned codes enter through addCardcode, while chips read by the host arrive
 * through rfidListener or writeRFIDListener and recordChip. Both paths meet in validNewCardcode,
 * which either adds the code directly or asks QueryTankOutUtils, whose onPass callback appends it.
 * gotoScanEmpty copies the list into the order's send lists before starting the next activity.
 */
package com.syvorio.module_order.dispatch;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.ScanCylinderAdapter;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.business.QueryTankOutUtils;
import com.syvorio.module_base.entity.BottleCode;
import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.enums.ScanBottleNodeType;
import com.syvorio.module_base.utils.BusinessUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.nfc.RFIDService;
import com.syvorio.module_base.views.InputView;
import com.syvorio.module_order.R;

import java.util.ArrayList;

public class StartHeavyFragment extends Fragment {
    private final static String TAG = "StartHeavyFragment";
    private SignOrderInfo signOrderInfo;
    /**
     * Host activity, cast in onActivityCreated; it supplies toasts, sounds, RFID state and the
     * check against chips the host already holds.
     */
    private StartScanActivity ssPage;
    /**
     * Codes accepted in this session; the same list instance backs the adapter, so every change
     * here is followed by notifyDataSetChanged.
     */
    private final ArrayList<BottleCode> bottleCodes = new ArrayList<>();
    private ScanCylinderAdapter adapter;
    private InputView inputview;
    private QueryTankOutUtils mQueryTankOutUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scan_heavy_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast means this fragment works only inside StartScanActivity; any other host throws
        // ClassCastException here.
        ssPage = (StartScanActivity) getActivity();
        Intent intent = ssPage.getIntent();
        String task = intent.getStringExtra("task");
        try {
            // If parsing throws, the message is shown and initial() is skipped, leaving inputview,
            // adapter and mQueryTankOutUtils null; onResume, onPause and onHiddenChanged check for
            // that.
            signOrderInfo = JSON.parseObject(task, SignOrderInfo.class);
        } catch (Exception e) {
            ssPage.showToast(e.getMessage());
            return;
        }
        initial();
    }

    private void initial() {
        TextView order_goods_count_hint = ssPage.findViewById(R.id.order_goods_count_hint);
        // The count hint is shown only when the environment flag is on and the order has a detail
        // list; otherwise the view keeps its layout visibility.
        if (DLHEnvironment.enableOrderGoodsCount() && signOrderInfo.getDetailList() != null) {
            order_goods_count_hint.setVisibility(View.VISIBLE);
            BusinessUtils.setGoodsCountHint(order_goods_count_hint, signOrderInfo.getDetailList());
        }
        inputview = ssPage.findViewById(R.id.inputview_h);
        inputview.setTypeVisibility(false);//气瓶不显示切换按钮
        inputview.setInputChipCode(false);//禁止手机NFC读码
        inputview.setShowTips(false);//不显示提示
        // onCheck accepts every entry, so all validation happens in addCardcode; after each entry
        // focus returns to the text field for the next code.
        inputview.setOnInputTextListener(ssPage, new InputView.OnInputTextListener() {
            @Override
            public boolean onCheck(boolean isXP, boolean isManual, String s) {
                return true;
            }

            @Override
            public void onInputData(boolean isXP, boolean isManual, String s) {
                addCardcode(isXP, s);
                inputview.setInputEtFocus();
            }
        });
        Button btn1 = ssPage.findViewById(R.id.scan_empty_btn);
        btn1.setText(ssPage.getString(R.string.scan_empty_bottles));
        btn1.setOnClickListener(onClickListener);
        ssPage.findViewById(R.id.clear_h_btn).setOnClickListener(onClickListener);

        /**
         * 重车查出站
         */
        mQueryTankOutUtils = new QueryTankOutUtils(ssPage, this);
        // While the remote query runs, chip reading on the host is disabled, so no further chip is
        // read until onRequestComplete turns it back on.
        mQueryTankOutUtils.setOnQueryTankOutCallback(new QueryTankOutUtils.OnQueryTankOutCallback() {
            @Override
            public void onRequest() {
                ssPage.setEnabledReadChip(false);
            }

            @Override
            public void onRequestComplete() {
                ssPage.setEnabledReadChip(true);
            }

            // Codes reach bottleCodes this way only after the query passes them; vibration is
            // added for chip codes (isXp) only.
            @Override
            public void onPass(boolean isXp, String code) {
                bottleCodes.add(new BottleCode(isXp, code));
                adapter.notifyDataSetChanged();
                ssPage.playOKSound();
                if (isXp) ssPage.startVibrator();
            }
        });

        adapter = new ScanCylinderAdapter(getContext(), bottleCodes);
        ListView bottleCodesLv = ssPage.findViewById(R.id.bottleCodesHeavyLv);
        bottleCodesLv.setAdapter(adapter);
        // Deletion removes by list position, so the adapter's row positions must stay aligned with
        // bottleCodes.
        adapter.setOnDelClickListener((position, item) -> {
            bottleCodes.remove(position);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (inputview != null) inputview.onResume();
    }

    @Override
    public void onPause() {
        if (inputview != null) inputview.onPause();
        super.onPause();
    }

    /**
     * Switching to the other tab hides this fragment and discards the scanned list, so coming back
     * starts from an empty list; a null adapter means initial() never ran.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden && adapter != null) {
            clearScanData();
        }
    }

    private void clearScanData() {
        bottleCodes.clear();
        adapter.notifyDataSetChanged();
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps that Utils.isFastDoubleClick judges too close to the previous one are ignored.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.scan_empty_btn) {
                gotoScanEmpty();
            } else if (id == R.id.clear_h_btn) {
                clearScanData();
                inputview.setInputEtFocus();
            }
        }
    };

    /**
     * For chip codes the rule depends on the QR flag: with it on, any non-empty code passes; with
     * it off, only the exact string 00000000 passes. Other codes must be non-empty and are
     * upper-cased, so "ab12" and "AB12" count as the same code in the duplicate checks.
     */
    private void addCardcode(boolean isxp, String cardcode) {
        if (isxp) {
            if (DLHEnvironment.enableQRBottle()) {//管控二维码气瓶
                if (TextUtils.isEmpty(cardcode)) {
                    ssPage.showToast(ssPage.getString(R.string.input_8_0_confirm_text));
                    ssPage.playWarnSound();
                    return;
                }
            } else {
                if (TextUtils.isEmpty(cardcode) || !"00000000".equals(cardcode)) {
                    ssPage.showToast(ssPage.getString(R.string.input_8_0_confirm_text));
                    ssPage.playWarnSound();
                    return;
                }
            }
        } else {
            if (TextUtils.isEmpty(cardcode)) {
                ssPage.showToast(getString(R.string.input_bottle_coding_text));
                ssPage.playWarnSound();
                return;
            }
            cardcode = cardcode.toUpperCase();
        }
        validNewCardcode(isxp, cardcode);
    }

    //验证该瓶码是否已在本次扫码列表中
    private boolean isScanBottleCode(boolean isxp, String cardcode) {
        // Chip codes are compared with each entry's xpbm and other codes with its gpbm, so a code
        // entered as one kind is never matched against the other kind.
        for (BottleCode bottleCode : bottleCodes) {
            if (isxp) {
                if (bottleCode.getXpbm().equals(cardcode)) {
                    return true;
                }
            } else {
                if (bottleCode.getGpbm().equals(cardcode)) {
                    return true;
                }
            }
        }
        return false;
    }

    //验证是否可以重复添加
    private void validNewCardcode(boolean isxp, String cardcode) {
        //返回true表示已经扫过该码
        if (ssPage.isAddScanChip1(isxp, cardcode)) {
            ssPage.showToast("不允许重复扫码");
            ssPage.playWarnSound();
            return;
        }
        // The host check above applies to every code; the value 00000000 then skips both the local
        // duplicate check and the remote query, so it can be added again and again unless the host
        // already holds a record of it.
        if (isxp) {//管控电子气瓶，必须进行重车查出站
            if ("00000000".equals(cardcode)) { //二维码牌
                bottleCodes.add(new BottleCode(isxp, cardcode));
                adapter.notifyDataSetChanged();
                ssPage.playOKSound();
                ssPage.startVibrator();
            } else {//电子气瓶
                if (isScanBottleCode(true, cardcode)) {
                    ssPage.showToast(getString(R.string.ss_empty_bottle_text));
                    ssPage.playWarnSound();
                    return;
                }
                // The code is not added here; it enters bottleCodes only through onPass, once
                // QueryTankOutUtils reports it as passing for the DELIVERY_SCAN_HEAVY node.
                mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.DELIVERY_SCAN_HEAVY, isxp, cardcode);
            }
        } else {//管控非电子气瓶
            if (isScanBottleCode(false, cardcode)) {
                ssPage.showToast(getString(R.string.ss_empty_bottle_text));
                ssPage.playWarnSound();
                return;
            }
            mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.DELIVERY_SCAN_HEAVY, isxp, cardcode);
        }
    }

    /**
     * 跳转到扫空瓶
     */
    private void gotoScanEmpty() {
        // Moving on needs at least one code and, when goods counting is on and the order has a
        // goods description, exactly the count BusinessUtils derives from the detail list; for
        // example a count of 3 with 2 scanned shows number_is_wrong and stays here.
        if (bottleCodes.size() == 0) {
            ssPage.showToast(ssPage.getString(R.string.please_scan_heavy_bottle_chip));
            return;
        }
        //如果管控气瓶数量，那么需要校验一致
        if (DLHEnvironment.enableOrderGoodsCount()//
                && !TextUtils.isEmpty(signOrderInfo.getGoodsDesc()) //
                && BusinessUtils.getScanBottleCount(signOrderInfo.getDetailList()) != bottleCodes.size()) {
            ssPage.showToast(getString(R.string.number_is_wrong));
            ssPage.playWarnSound();
            return;
        }
        //清空发出的瓶码
        signOrderInfo.getSenItems().clear();
        signOrderInfo.getSendGPBMItems().clear();

        for (BottleCode bottleCode : bottleCodes) {
            if (!TextUtils.isEmpty(bottleCode.getXpbm())) {
                signOrderInfo.getSenItems().add(bottleCode.getXpbm());
            } else if (!TextUtils.isEmpty(bottleCode.getGpbm())) {
                signOrderInfo.getSendGPBMItems().add(bottleCode.getGpbm());
            }
        }
        Intent goToAct = new Intent(ssPage, ScanEmptyActivity.class);
        // The order, now carrying the send lists, travels as JSON in the "param" extra to
        // ScanEmptyActivity.
        goToAct.putExtra("param", JSON.toJSONString(signOrderInfo));
        ssPage.goTo(goToAct, BaseActivity.Activity_Result_CLOSE);
    }

    /**
     * Called by the host when a chip is read; with flow verification on, the host is asked to
     * start a write instead, and the chip is recorded later from writeRFIDListener.
     */
    public void rfidListener() {
        //需要防伪校验
        if (DLHEnvironment.enableFlowVerify()) {
            ssPage.fireRFIDWrte();
            return;
        }
        recordChip();
    }

    private void recordChip() {
        // A null RFIDInfo means the read failed and is reported by sound, vibration and toast.
        // Otherwise the input view switches to chip mode and the chip serial goes straight to
        // validNewCardcode, skipping addCardcode's format checks.
        RFIDInfo rfid = ssPage.getRFIDInfo();
        if (rfid == null) {
            ssPage.playWarnSound();
            ssPage.startVibrator();
            ssPage.showToast(ssPage.getString(R.string.chip_read_failure_text));
            return;
        }
        inputview.selectInputXp(true);
        validNewCardcode(true, rfid.getChipsn());
    }

    public boolean writeRFIDListener(Tag tagFromIntent, MifareClassic mfc) {
        // recordChip runs only when RFIDService.verifyFlow_Heavy succeeds; false is returned on
        // both paths.
        boolean verifySuccess = RFIDService.verifyFlow_Heavy(ssPage, mfc, tagFromIntent);
        if (!verifySuccess) return false;
        recordChip();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded by StartScanActivity only while this tab is active, and passed straight to the
        // input view.
        inputview.onActivityResult(requestCode, resultCode, data);
    }

}
