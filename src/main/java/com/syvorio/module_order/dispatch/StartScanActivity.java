/*
 * Hosts the two scan tabs that start a delivery, StartEmptyFragment at index 0 and
 * StartHeavyFragment at index 1, and routes activity results and RFID events to whichever tab
 * index marks as active. The top bar's right button toggles index, updates the title and button
 * text, and swaps tabs by hiding and showing fragments, adding each on first use. On creation it
 * posts a location request over RxBus and loads scan records of two business types into
 * chipInfoList0 and chipInfoList1, which the fragments query through isAddScanChip0 and
 * isAddScanChip1 to reject repeated codes.
 */
package com.syvorio.module_order.dispatch;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.syvorio.module_base.base.RFIDBasePage;
import com.syvorio.module_base.db.scanchip.ScanChipUtils;
import com.syvorio.module_base.entity.ScanChipInfo;
import com.syvorio.module_base.enums.ScanChipBusinessType;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始配送-扫码页面
 */
public class StartScanActivity extends RFIDBasePage {

    private TopBar topbar;
    /**
     * Tab chosen by the top bar, 0 or 1; it also picks the fragment that receives results and RFID
     * callbacks.
     */
    private int index = 0;
    /**
     * Tab actually shown, compared with index so a fragment transaction runs only when the tab
     * really changes.
     */
    private int currentTabIndex = 0;// 当前tab position
    private Fragment[] fragments;
    private StartEmptyFragment sef;
    private StartHeavyFragment shf;
    /**
     * Filled by queryScanChip from PS_SKP records and PS_SZP records respectively; both start
     * empty, so duplicate checks pass every code until the query delivers.
     */
    private List<ScanChipInfo> chipInfoList0 = new ArrayList<>(); //0 空瓶
    private List<ScanChipInfo> chipInfoList1 = new ArrayList<>(); //1 重瓶

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_scan);
        setWindowBackground();
        topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });
        topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                // Each tap flips index between 0 and 1; the title names the tab now shown and the
                // right text names the other one.
                if (index == 0) {
                    index = 1;
                    topbar.setTitle(getString(R.string.scan_heavy_bottle_title));
                    topbar.setRightText(getString(R.string.first_scan_empty_bottles_text));
                } else {
                    index = 0;
                    topbar.setTitle(R.string.scan_empty_bottle_title);
                    topbar.setRightText(R.string.first_scan_heavy_bottles_text);
                }
                // Hiding rather than replacing keeps each fragment's views, and the hidden
                // fragment gets onHiddenChanged, which in StartHeavyFragment clears its scanned
                // list.
                if (currentTabIndex != index) {
                    FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                    trx.hide(fragments[currentTabIndex]);
                    if (!fragments[index].isAdded()) {
                        trx.add(R.id.fragment_container, fragments[index]);
                    }
                    trx.show(fragments[index]).commit();
                }
                currentTabIndex = index;
            }
        });

        sef = new StartEmptyFragment();
        shf = new StartHeavyFragment();
        fragments = new Fragment[]{sef, shf};
        // Only the index-0 fragment is added at start; the other is added the first time the top
        // bar switches to it.
        getSupportFragmentManager().beginTransaction()//
                .add(R.id.fragment_container, fragments[index])//
                .show(fragments[index])//
                .commit();
        // 请求定位
        RxBus.getInstance().post(new IMEvent("request_location", ""));
        queryScanChip();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the active tab; the hidden fragment never sees them.
        if (index == 0)
            sef.onActivityResult(requestCode, resultCode, data);
        else
            shf.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void rfidListener() {
        // Chip reads are delivered to the active tab only, so a chip read while on the empty tab
        // never reaches the full-cylinder list.
        if (index == 0) {
            sef.rfidListener();
        } else {
            shf.rfidListener();
        }
    }

    @Override
    protected boolean writeRFIDListener(Tag tagFromIntent, MifareClassic mfc) {
        if (index == 0) {
            return sef.writeRFIDListener(tagFromIntent, mfc);
        } else {
            return shf.writeRFIDListener(tagFromIntent, mfc);
        }
    }

    /**
     * Returns true when a record of the same kind matches: chip codes match records whose
     * getIsxp() is 1, other codes those whose getIsxp() is 0, with exact, case-sensitive equality.
     * isAddScanChip1 applies the same rule to chipInfoList1.
     */
    public boolean isAddScanChip0(boolean isxp, String cardcode) {
        for (ScanChipInfo chipInfo : chipInfoList0) {
            if (isxp) {
                if (chipInfo.getIsxp() == 1 && chipInfo.getCode().equals(cardcode)) {
                    return true;
                }
            } else {
                if (chipInfo.getIsxp() == 0 && chipInfo.getCode().equals(cardcode)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAddScanChip1(boolean isxp, String cardcode) {
        for (ScanChipInfo chipInfo : chipInfoList1) {
            if (isxp) {
                if (chipInfo.getIsxp() == 1 && chipInfo.getCode().equals(cardcode)) {
                    return true;
                }
            } else {
                if (chipInfo.getIsxp() == 0 && chipInfo.getCode().equals(cardcode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both lists are cleared first so a retry from the error box does not duplicate records. The
     * PS_SZP query starts only after the PS_SKP result has been stored in chipInfoList0 inside
     * flatMap.
     */
    private void queryScanChip() {
        chipInfoList0.clear();
        chipInfoList1.clear();
        showLoadingDialog(getString(com.syvorio.module_security_check.R.string.is_the_query_text));
        ScanChipUtils.getScanChipInfoListRx(mContext, ScanChipBusinessType.PS_SKP.getType())
                .flatMap(new Function<List<ScanChipInfo>, ObservableSource<List<ScanChipInfo>>>() {
                    @Override
                    public ObservableSource<List<ScanChipInfo>> apply(List<ScanChipInfo> scanChipInfos) throws Exception {
                        chipInfoList0.addAll(scanChipInfos);
                        return ScanChipUtils.getScanChipInfoListRx(mContext, ScanChipBusinessType.PS_SZP.getType());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(scanChipInfos -> {
                    dismissLoadingDialog();
                    chipInfoList1.addAll(scanChipInfos);
                }, throwable -> {
                    // On any failure the loading dialog closes and a box that cannot be dismissed
                    // offers two choices: cancel closes the page, OK runs the whole query again.
                    dismissLoadingDialog();
                    getMessageBox()
                            .setOnPreButtonClickListener(getString(R.string.cancel), (box, v) -> closePage())
                            .setOnLastButtonClickListener(getString(R.string.ok), (box, v) -> queryScanChip())
                            .setBoxCancelable(false)
                            .show(MessageBox.MessageType.Warn, "数据查询失败，请重试");
                });
    }
}
