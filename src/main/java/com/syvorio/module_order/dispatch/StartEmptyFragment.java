/*
 * Scans the empty cylinders being collected inside StartScanActivity and then opens
 * ScanHeavyActivity with them attached to the order. It uses the host activity for views, sounds,
 * toasts, chip reading and the recorded-scan duplicate check. A chip code is added once the server
 * query passes. A cylinder code that passes is first sent to InputCylinderCodeActivity and is
 * added only with the abnormal info returned from there. gotoHeavyPage writes the list into the
 * order's received lists, which ScanHeavyActivity then uses to refuse the same cylinders as full.
 */
package com.syvorio.module_order.dispatch;

import android.app.Activity;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.ScanCylinderAdapter;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.business.QueryTankOutUtils;
import com.syvorio.module_base.entity.BottleBackAbnormalInfo;
import com.syvorio.module_base.entity.BottleCode;
import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.enums.ScanBottleNodeType;
import com.syvorio.module_base.ui.InputCylinderCodeActivity;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.nfc.RFIDService;
import com.syvorio.module_base.views.InputView;
import com.syvorio.module_order.R;

import java.util.ArrayList;

public class StartEmptyFragment extends Fragment {
    /**
     * Codes accepted here, shared with the adapter; cylinder entries may also carry abnormal info,
     * which gotoHeavyPage collects.
     */
    private final ArrayList<BottleCode> bottleCodes = new ArrayList<>();
    private InputView inputview;
    private ScanCylinderAdapter adapter;
    /**
     * Host activity, cast in onActivityCreated; all views, sounds and toasts in this fragment go
     * through it.
     */
    private StartScanActivity ssPage;
    /**
     * Order from the "task" extra, or a new empty one created in gotoHeavyPage when that extra is
     * missing.
     */
    private SignOrderInfo signOrderInfo;
    /**
     * Raw "task" extra; a non-null value relabels the no-empty button.
     */
    private String signOrderJson;
    private QueryTankOutUtils mQueryTankOutUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scan_empty_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the fragment to be hosted by StartScanActivity.
        ssPage = (StartScanActivity) getActivity();
        signOrderJson = ssPage.getIntent().getStringExtra("task");
        // An empty or missing extra leaves signOrderInfo null until gotoHeavyPage creates one.
        if (!TextUtils.isEmpty(signOrderJson)) {
            signOrderInfo = JSON.parseObject(signOrderJson, SignOrderInfo.class);
        }

        initial();
    }

    private void initial() {
        inputview = ssPage.findViewById(R.id.inputview_e);
        inputview.setInputChipCode(false);
        inputview.setOnInputTextListener(ssPage, new InputView.OnInputTextListener() {
            @Override
            public boolean onCheck(boolean isXP, boolean isManual, String data) {
                // Every input is accepted here; addCardcode and validNewCardcode do the checking.
                return true;
            }

            @Override
            public void onInputData(boolean isXP, boolean isManual, String data) {
                addCardcode(isXP, data);
                inputview.setInputEtFocus();
            }
        });

        Button btn = ssPage.findViewById(R.id.no_empty_bottle_btn);
        btn.setOnClickListener(onClickListener);

        if (null != signOrderJson) {
            // 带任务进入时按钮显示为未空瓶
            btn.setText(getString(R.string.not_empty_bottle));
        }

        ssPage.findViewById(R.id.scan_heavy_bottles_btn).setOnClickListener(onClickListener);

        ssPage.findViewById(R.id.clear_e_btn).setOnClickListener(onClickListener);

        // Set up before any code can be entered; its request callbacks switch chip reading off and
        // back on in the host while a query runs.
        mQueryTankOutUtils = new QueryTankOutUtils(ssPage, this);
        mQueryTankOutUtils.setOnQueryTankOutCallback(new QueryTankOutUtils.OnQueryTankOutCallback() {
            @Override
            public void onRequest() {
                ssPage.setEnabledReadChip(false);
            }

            @Override
            public void onRequestComplete() {
                ssPage.setEnabledReadChip(true);
            }

            @Override
            public void onPass(boolean isXf, String bottleCode) {
                // A chip code is added at once, while a cylinder code first needs a reason entered
                // on another screen and is added from that screen's result.
                if (isXf) {
                    bottleCodes.add(new BottleCode(isXf, bottleCode));
                    adapter.notifyDataSetChanged();
                    ssPage.playOKSound();
                    ssPage.startVibrator();
                } else {
                    inputCylinderCodeReason(bottleCode);
                }
            }
        });

        adapter = new ScanCylinderAdapter(getContext(), bottleCodes, true);
        ListView bottleCodesLv = ssPage.findViewById(R.id.bottleCodesEmptyLv);
        bottleCodesLv.setAdapter(adapter);
        // Removes the row by position, so that code passes isScanBottleCode again.
        adapter.setOnDelClickListener((position, item) -> {
            bottleCodes.remove(position);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is created. Only RESULT_OK with data adds an entry, so cancelling the reason
     * screen adds nothing.
     */
    private ActivityResultLauncher inputCylinderCodeActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        BottleBackAbnormalInfo bottleBackAbnormalInfo = data.getParcelableExtra("BottleBackAbnormalInfo");

                        // The list entry takes its cylinder code from the returned info, not from
                        // the scanned text.
                        BottleCode bottleCode = new BottleCode(false, bottleBackAbnormalInfo.getGpbm());
                        bottleCode.setAbnormalInfo(bottleBackAbnormalInfo);
                        bottleCodes.add(bottleCode);
                        adapter.notifyDataSetChanged();

                        ssPage.playOKSound();
                    }
                }
            });

    private void inputCylinderCodeReason(String gpbm) {
        Intent intent = new Intent(getContext(), InputCylinderCodeActivity.class);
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment discards its scans, so showing it again starts with an empty list.
        if (hidden) {
            // 隐藏时清空已扫数据
            clearScanData();
        }
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClick()) return;
            final int id = v.getId();
            if (id == R.id.no_empty_bottle_btn) {
                // Clears the list first, so the heavy page receives an order with empty received
                // lists.
                clearScanData();
                noEmptyBT();
            } else if (id == R.id.scan_heavy_bottles_btn) {
                loadCustomers();
            } else if (id == R.id.clear_e_btn) {
                clearScanData();
                inputview.setInputEtFocus();
            }
        }
    };

    /**
     * Applies the same input rules as the heavy page, with a warning sound added on each
     * rejection. Chip text must be non-empty when QR bottles are enabled and must be the literal
     * "00000000" otherwise; cylinder codes must be non-empty and are upper-cased before the
     * exact-match checks.
     */
    private void addCardcode(boolean isxf, String cardcode) {

        // 验证瓶阀编号是否符合规则
        if (isxf) {
            if (DLHEnvironment.enableQRBottle()) {
                if (TextUtils.isEmpty(cardcode)) {
                    ssPage.showToast(getActivity().getString(R.string.input_chip_coding_text));
                    ssPage.playWarnSound();
                    return;
                }
            } else {
                if (TextUtils.isEmpty(cardcode) || !"00000000".equals(cardcode)) {
                    ssPage.showToast(getActivity().getString(R.string.input_8_0_confirm_text));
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

        validNewCardcode(isxf, cardcode);
    }

    private void clearScanData() {
        bottleCodes.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Exact, case-sensitive lookup in this fragment's list, by chip field for chip codes and by
     * cylinder field otherwise.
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
     * Checks the host's recorded-scan list first, then this list, then queries with
     * DELIVERY_SCAN_EMPTY. There is no check against the order's lists here. The "00000000" chip
     * entry skips the list check and the query and is added at once.
     */
    private void validNewCardcode(boolean isxf, String BottleNo) {

        // 是否已经扫瓶阀编号
        if (ssPage.isAddScanChip0(isxf, BottleNo)) {
            ssPage.showToast("不允许重复扫码");
            ssPage.playWarnSound();
            return;
        }

        if (isxf) {
            if (!"00000000".equals(BottleNo)) {
                if (isScanBottleCode(true, BottleNo)) {
                    ssPage.showToast(getActivity().getString(R.string.ss_empty_bottle_text));
                    ssPage.playWarnSound();
                    return;
                }
                mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.DELIVERY_SCAN_EMPTY, true, BottleNo);
            } else {
                bottleCodes.add(new BottleCode(isxf, BottleNo));
                adapter.notifyDataSetChanged();
                ssPage.playOKSound();
                ssPage.startVibrator();
            }
        } else {
            if (isScanBottleCode(false, BottleNo)) {
                ssPage.showToast(getString(R.string.ss_empty_bottle_text));
                ssPage.playWarnSound();
                return;
            }
            mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.DELIVERY_SCAN_EMPTY, false, BottleNo);
        }
    }

    // 按钮：未空瓶
    private void noEmptyBT() {
        // Goes on with the list the click handler has just cleared.
        gotoHeavyPage();
    }

    // 按钮：扫重瓶
    private void loadCustomers() {
        // At least one empty cylinder must be scanned before moving on.
        if (bottleCodes.size() == 0) {
            ssPage.showToast(getActivity().getString(R.string.please_scan_empty_bottle_chip));
            return;
        }

        // 跳转到重瓶页面
        gotoHeavyPage();
    }

    /**
     * Rebuilds the received lists from the scan list: chip codes go to getRecItems and the other
     * cylinder codes to getRecGPBMItems. Abnormal info from cylinders entered through the reason
     * screen is also collected.
     */
    private void gotoHeavyPage() {
        ArrayList<BottleBackAbnormalInfo> bottleBackAbnormalInfoList = new ArrayList<>();

        if (signOrderInfo == null) {
            signOrderInfo = new SignOrderInfo();
        }
        signOrderInfo.getRecItems().clear();
        signOrderInfo.getRecGPBMItems().clear();
        for (BottleCode bottleCode : bottleCodes) {
            if (!TextUtils.isEmpty(bottleCode.getXpbm())) {
                signOrderInfo.getRecItems().add(bottleCode.getXpbm());
            } else if (!TextUtils.isEmpty(bottleCode.getGpbm())) {
                signOrderInfo.getRecGPBMItems().add(bottleCode.getGpbm());
            }

            if (bottleCode.getAbnormalInfo() != null) {
                bottleBackAbnormalInfoList.add(bottleCode.getAbnormalInfo());
            }
        }

        // An empty abnormal list is stored as null; for example, two scans with no reasons give
        // null, while one scan with a reason gives a list of one.
        signOrderInfo.setLightBottleBackAbnormalInfoList(bottleBackAbnormalInfoList.size() > 0 ? bottleBackAbnormalInfoList : null);

        Intent intent = new Intent(ssPage, ScanHeavyActivity.class);
        // Sent under "param", the key ScanHeavyActivity reads.
        intent.putExtra("param", JSON.toJSONString(signOrderInfo));
        ssPage.goTo(intent, BaseActivity.Activity_Result_CLOSE);
    }

    public void rfidListener() {
        // With flow verification on, the host's write path is started and writeRFIDListener
        // records the chip only after the empty-flow check passes; otherwise the chip is recorded
        // at once.
        if (DLHEnvironment.enableFlowVerify()) {
            ssPage.fireRFIDWrte();
        } else {
            recordChip();
        }
    }

    private void recordChip() {
        RFIDInfo rfidInfo = ssPage.getRFIDInfo();
        // A null result from the host means the tag could not be read.
        if (rfidInfo == null) {
            ssPage.playWarnSound();
            ssPage.startVibrator();
            ssPage.showToast(ssPage.getString(R.string.chip_read_failure_text));
            return;
        }

        // Switches the input view to chip mode to match validation of the code as a chip.
        inputview.selectInputXp(true);
        validNewCardcode(true, rfidInfo.getChipsn());
    }

    public boolean writeRFIDListener(Tag tagFromIntent, MifareClassic mfc) {
        // Uses the empty-flow check rather than the heavy one; false is returned on both paths.
        boolean verifyFlow = RFIDService.verifyFlow_Empty(ssPage, mfc, tagFromIntent);
        if (!verifyFlow) return false;
        recordChip();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results on to the input view only.
        inputview.onActivityResult(requestCode, resultCode, data);
    }

}
