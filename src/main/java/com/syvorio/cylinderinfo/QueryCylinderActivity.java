package com.syvorio.cylinderinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvorio.cylinderinfo.databinding.CylinderInfoActivityQueryCylinderBinding;
import com.syvorio.module_base.base.RFIDBasePage;
import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.views.TopBar;

/**
 * 气瓶信息查询: prompts for a cylinder chip; each chip read opens CylinderInfoActivity, which looks
 * up the cylinder's archive and shows its information page.
 */
public class QueryCylinderActivity extends RFIDBasePage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CylinderInfoActivityQueryCylinderBinding binding = CylinderInfoActivityQueryCylinderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setWindowBackground();

        binding.topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });
    }

    @Override
    protected void rfidListener() {
        RFIDInfo rfidInfo = getRFIDInfo();
        if (rfidInfo == null) {
            playWarnSound();
            startVibrator();
            return;
        }
        playOKSound();
        Intent intent = new Intent(getContext(), CylinderInfoActivity.class);
        intent.putExtra("chipsn", rfidInfo.getChipsn());
        goTo(intent);
    }
}
