package com.syvorio.module_base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.R;
import com.syvorio.module_base.entity.LoginUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The camera scanner opens from the intent IntentIntegrator builds (as InputView does) with the
 * caller's prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void opensWithTheCallersOptions() {
        DLHEnvironment.setLoginUserInfo(new LoginUserInfo());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentIntegrator integrator = new IntentIntegrator(caller);
        integrator.setCaptureActivity(ScanActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        integrator.setPrompt("请对准条码");
        integrator.setOrientationLocked(true);
        Intent intent = integrator.createScanIntent();

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        assertFalse(scan.isFinishing());
        TextView status = scan.findViewById(R.id.zxing_status_view);
        assertEquals("请对准条码", status.getText().toString());
    }
}
