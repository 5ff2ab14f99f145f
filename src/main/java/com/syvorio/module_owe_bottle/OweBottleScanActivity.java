/*
 * Collects bottle codes for an owed-bottle return and returns them to the caller. Codes come from
 * the InputView or from RFID reads. addCardcode checks emptiness and format. validNewCardcode
 * rejects codes already present in bottleCodes or OtherBottleCodes, then asks QueryTankOutUtils
 * with the OWE_BACK_SCAN node type. On a pass, chip codes are added at once. Cylinder codes first
 * open InputCylinderCodeActivity and are added with the returned abnormal info. bottleCodes backs
 * the adapter, and count_tv must be updated whenever it changes.
 */
package com.syvorio.module_owe_bottle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.ScanCylinderAdapter;
import com.syvorio.module_base.base.RFIDBasePage;
import com.syvorio.module_base.business.QueryTankOutUtils;
import com.syvorio.module_base.entity.BottleBackAbnormalInfo;
import com.syvorio.module_base.entity.BottleCode;
import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.enums.ScanBottleNodeType;
import com.syvorio.module_base.ui.InputCylinderCodeActivity;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.InputView;
import com.syvorio.module_base.views.TopBar;

import java.util.ArrayList;

public class OweBottleScanActivity extends RFIDBasePage {

    /**
     * Seeded from CurrentBottleCodes; this is the list shown, counted and returned.
     */
    private ArrayList<BottleCode> bottleCodes = new ArrayList<>();
    private ScanCylinderAdapter adapter;
    private TextView hint_tv;
    private InputView inputview;
    private TextView count_tv;
    private QueryTankOutUtils mQueryTankOutUtils;
    /**
     * Echoed back unchanged on confirm so the caller knows which of its rows the codes belong to.
     */
    private int position = -1;

    /**
     * Used only for duplicate checks; it is never shown or returned.
     */
    private ArrayList<BottleCode> otherBottleCodes = new ArrayList<>();
    /**
     * Registered as a field initializer, since AndroidX requires registration before the activity
     * is started. A RESULT_OK with data adds a non-chip code built from the returned gpbm, with
     * the abnormal info attached.
     */
    private ActivityResultLauncher inputCylinderCodeActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            BottleBackAbnormalInfo abnormalInfo = result.getData().getParcelableExtra("BottleBackAbnormalInfo");

            BottleCode bottleCode = new BottleCode(false, abnormalInfo.getGpbm());
            bottleCode.setAbnormalInfo(abnormalInfo);
            bottleCodes.add(bottleCode);
            adapter.notifyDataSetChanged();
            count_tv.setText(String.valueOf(bottleCodes.size()));

            playOKSound();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owe_bottle_scan);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(view -> closePage());

        position = getIntent().getIntExtra("position", -1);
        // Used only in the hint text telling how many bottles to scan.
        int gdCount = getIntent().getIntExtra("gdCount", 0);
        ArrayList<BottleCode> currentBottleCodes = getIntent().getParcelableArrayListExtra("CurrentBottleCodes");
        if (currentBottleCodes != null && currentBottleCodes.size() > 0) {
            bottleCodes.addAll(currentBottleCodes);
        }

        ArrayList<BottleCode> otherList = getIntent().getParcelableArrayListExtra("OtherBottleCodes");
        if (otherList != null && otherList.size() > 0) {
            otherBottleCodes.addAll(otherList);
        }

        hint_tv = findViewById(R.id.hint_tv);
        hint_tv.setText(String.format(getString(R.string.owe_bottle_scan_bottle_number), gdCount));

        inputview = findViewById(R.id.inputview);
        inputview.setInputChipCode(false);
        inputview.setOnInputTextListener(OweBottleScanActivity.this, new InputView.OnInputTextListener() {
            @Override
            public boolean onCheck(boolean isXP, boolean isManual, String data) {
                // Accepts every input here, leaving all validation to addCardcode.
                return true;
            }

            @Override
            public void onInputData(boolean isXP, boolean isManual, String data) {
                addCardcode(isXP, data);
            }
        });
        count_tv = findViewById(R.id.count_tv);
        count_tv.setText(String.valueOf(bottleCodes.size()));

        findViewById(R.id.clear_btn).setOnClickListener(onClickListener);
        findViewById(R.id.oew_backbottle_btn).setOnClickListener(onClickListener);

        adapter = new ScanCylinderAdapter(mContext, bottleCodes, true);

        ListView goods_lv = findViewById(R.id.goods_lv);
        goods_lv.setAdapter(adapter);
        // Deletes by adapter position and refreshes the count.
        adapter.setOnDelClickListener((position, item) -> {
            bottleCodes.remove(position);
            adapter.notifyDataSetChanged();
            count_tv.setText(String.valueOf(bottleCodes.size()));
        });

        mQueryTankOutUtils = new QueryTankOutUtils(mContext, this);
        mQueryTankOutUtils.setOnQueryTankOutCallback(new QueryTankOutUtils.OnQueryTankOutCallback() {
            @Override
            public void onRequest() {
                // Chip reading is off while a query runs and back on when it completes, so RFID
                // reads cannot start overlapping queries.
                setEnabledReadChip(false);
            }

            @Override
            public void onRequestComplete() {
                setEnabledReadChip(true);
            }

            @Override
            public void onPass(boolean isXp, String code) {
                // Chip codes that pass are added directly. Cylinder codes are added only if the
                // reason screen returns RESULT_OK.
                if (isXp) {
                    bottleCodes.add(new BottleCode(isXp, code));
                    adapter.notifyDataSetChanged();
                    count_tv.setText(String.valueOf(bottleCodes.size()));
                    playOKSound();
                    startVibrator();
                } else {
                    inputCylinderCodeReason(code);
                }
            }
        });
    }

    private void inputCylinderCodeReason(String gpbm) {
        Intent intent = new Intent(mContext, InputCylinderCodeActivity.class);
        intent.putExtra("gpbm", gpbm);
        inputCylinderCodeActivityLauncher.launch(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // InputView needs the lifecycle forwarded. It is resumed after super and paused before
        // super.
        inputview.onResume();
    }

    @Override
    public void onPause() {
        inputview.onPause();
        super.onPause();
    }

    private final View.OnClickListener onClickListener = view -> {
        if (Utils.isFastDoubleClick())
            return;

        int i = view.getId();

        if (i == R.id.oew_backbottle_btn) {
            Intent intent = new Intent();
            // Returns the collected codes and the echoed position with RESULT_OK.
            intent.putExtra("BottleCodes", bottleCodes);
            intent.putExtra("position", position);
            closePage(RESULT_OK, intent);

        } else if (i == R.id.clear_btn) {
            clearScanData();
        }

    };

    private void addCardcode(boolean isxp, String code) {
        if (isxp) {
            // With QR bottles enabled, any non-empty chip code is accepted. Otherwise "00000000"
            // is the only chip input allowed through.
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
                // Cylinder codes are uppercased, so "ab12" and "AB12" count as the same bottle in
                // the duplicate check.
                code = code.toUpperCase();
            }
        }

        validNewCardcode(isxp, code);
    }

    /**
     * Chip codes are compared by xpbm and cylinder codes by gpbm, first in this page's list and
     * then in OtherBottleCodes.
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

        for (BottleCode bottleCode : otherBottleCodes) {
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

    private void validNewCardcode(boolean isxp, String cardcode) {
        if (isxp) {
            // "00000000" skips both the duplicate check and the server query, so it can be added
            // any number of times.
            if (!"00000000".equals(cardcode)) {
                if (isScanBottleCode(true, cardcode)) {
                    showToast(R.string.bottle_has_been_scanned);
                    playWarnSound();
                    return;
                }

                mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.OWE_BACK_SCAN, isxp, cardcode);
            } else {
                bottleCodes.add(new BottleCode(isxp, cardcode));
                adapter.notifyDataSetChanged();
                count_tv.setText(String.valueOf(bottleCodes.size()));
                playOKSound();
                startVibrator();
            }
        } else {
            if (isScanBottleCode(false, cardcode)) {
                showToast(R.string.bottle_has_been_scanned);
                playWarnSound();
                return;
            }

            mQueryTankOutUtils.queryTankOut(ScanBottleNodeType.OWE_BACK_SCAN, isxp, cardcode);
        }
    }

    /**
     * 清空扫码记录
     */
    private void clearScanData() {
        bottleCodes.clear();
        adapter.notifyDataSetChanged();
        // Only this page's codes are cleared; OtherBottleCodes stays for duplicate checks.
        count_tv.setText("0");
    }

    @Override
    protected void rfidListener() {
        RFIDInfo rfidInfo = getRFIDInfo();
        if (rfidInfo == null)
            return;

        // Switches the input view to chip mode to match the read. The serial goes straight to
        // validNewCardcode, without addCardcode's empty and QR-mode checks.
        inputview.selectInputXp(true);
        validNewCardcode(true, rfidInfo.getChipsn());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so InputView can handle results of activities it started.
        inputview.onActivityResult(requestCode, resultCode, data);
    }

}
