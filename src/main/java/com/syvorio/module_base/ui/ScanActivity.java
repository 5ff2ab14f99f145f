package com.syvorio.module_base.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureManager;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.databinding.ActivityScanBinding;

/**
 * Capture screen of IntentIntegrator.setCaptureActivity: scans with the options of the
 * integrator's intent and returns the result that IntentIntegrator.parseActivityResult reads.
 * The toggle button switches the torch.
 */
public class ScanActivity extends BaseActivity {
    private CaptureManager capture;
    private ActivityScanBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.tbtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    binding.dbvCustom.setTorchOn();
                } else {
                    binding.dbvCustom.setTorchOff();
                }
            });
        } else {
            binding.tbtn.setVisibility(View.GONE);
        }

        capture = new CaptureManager(this, binding.dbvCustom);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
