package com.syvorio.cylinderinfo;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.syvorio.cylinderinfo.databinding.CylinderInfoActivityMarkGpBinding;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.base.RFIDBasePage;
import com.syvorio.module_base.entity.RFIDInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.views.TopBar;

/**
 * 重码筛选: shows the chip number of each chip read next to the cylinder number its archive
 * holds, so that a cylinder whose printed code differs from the archived one can be picked out.
 */
public class MarkGpActivity extends RFIDBasePage {

    private CylinderInfoActivityMarkGpBinding binding;
    /**
     * The prompt the layout shows, put back after a "no data" result.
     */
    private CharSequence hintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CylinderInfoActivityMarkGpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setWindowBackground();

        binding.topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });
        hintText = binding.hintTv.getText();
    }

    @Override
    protected void rfidListener() {
        RFIDInfo rfidInfo = getRFIDInfo();
        if (rfidInfo == null) {
            playWarnSound();
            startVibrator();
            return;
        }
        binding.hintTv.setText(hintText);
        binding.chipNumberTv.setText(rfidInfo.getChipsn());
        binding.cylinderNumberTv.setText("");
        queryArchives(rfidInfo.getChipsn());
    }

    private void queryArchives(String chipsn) {
        HttpUtils.get(getContext(), ApiUrl.queryArchives(getContext(), chipsn), getString(R.string.querying_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String content) {
                GasTankInfo gpInfo = null;
                if (!rb.isHasErrors() && rb.getData() != null) {
                    gpInfo = JSON.parseObject(rb.getData().toString(), GasTankInfo.class);
                }
                if (gpInfo == null) {
                    binding.hintTv.setText(R.string.not_query_data_text);
                    playWarnSound();
                    startVibrator();
                    return;
                }
                binding.cylinderNumberTv.setText(gpInfo.getGpbm());
                playOKSound();
            }

            @Override
            public void failure(Throwable t) {
                showToast(R.string.query_failed_try_again);
                playWarnSound();
            }
        });
    }
}
