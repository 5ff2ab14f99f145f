package com.syvorio.module_base.take_pictures;

import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.databinding.CustomCameraPageBinding;
import com.syvorio.module_base.databinding.PopupFlashmodeLayoutBinding;
import com.syvorio.module_base.services.AsyncTaskService;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil;
import com.syvorio.module_base.utils.permissions.PermissionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Camera screen: takes one picture and writes the JPEG to the file of the
 * {@link MediaStore#EXTRA_OUTPUT} Uri, then closes with RESULT_OK (RESULT_CANCELED when cancelled
 * or the file could not be written).
 */
@SuppressWarnings("deprecation")
public class CustomCamera_Page extends BaseActivity {
    private static final String TAG = "CustomCamera_Page";

    private CustomCameraPageBinding binding;
    private File outputFile;
    private boolean permissionGranted;
    private PopupWindow flashPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomCameraPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null || output.getPath() == null) {
            DLog.e(TAG, "没有指定照片的保存路径");
            closePage(RESULT_CANCELED);
            return;
        }
        outputFile = new File(output.getPath());

        binding.cancelIv.setOnClickListener(v -> closePage(RESULT_CANCELED));
        binding.takepicIv.setOnClickListener(v -> takePicture());
        binding.lightIv.setOnClickListener(v -> showFlashModes());
        binding.rectOnCamera.setOnClickListener(v -> binding.cameraSurfaceView.focus());

        permissionUtil.checkPermision(PermissionGroupUtil.cameraPermissions, new PermissionUtil.RequestPermissionCallback() {
            @Override
            public void onSuccessful(List<String> granted) {
                permissionGranted = true;
                binding.cameraSurfaceView.start();
            }

            @Override
            public void onFailure(List<String> denied) {
                closePage(RESULT_CANCELED);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionGranted) {
            binding.cameraSurfaceView.start();
            binding.takepicIv.setEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        if (flashPopup != null) flashPopup.dismiss();
        if (binding != null) binding.cameraSurfaceView.stop();
        super.onPause();
    }

    private void takePicture() {
        if (Utils.isFastDoubleClick()) return;
        binding.takepicIv.setEnabled(false);
        boolean started = binding.cameraSurfaceView.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                savePicture(data);
            }
        });
        if (!started) binding.takepicIv.setEnabled(true);
    }

    private void savePicture(final byte[] data) {
        new AsyncTaskService(this, new AsyncTaskService.AsyncCallBack() {
            @Override
            public int asyncProcess() {
                File parent = outputFile.getParentFile();
                if (parent != null && !parent.exists()) parent.mkdirs();
                try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                    fos.write(data);
                    return RESULT_OK;
                } catch (IOException e) {
                    DLog.e(TAG, "照片保存失败", e);
                    return RESULT_CANCELED;
                }
            }

            @Override
            public void postUI(int result) {
                closePage(result);
            }
        }).executeTask();
    }

    /**
     * Pops the two flash modes under the light button: flash0 = off, flash1 = on (torch where the
     * camera has no flash-on mode).
     */
    private void showFlashModes() {
        final PopupFlashmodeLayoutBinding popup = PopupFlashmodeLayoutBinding.inflate(getLayoutInflater());
        flashPopup = new PopupWindow(popup.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        flashPopup.setOutsideTouchable(true);
        popup.flash0Iv.setOnClickListener(v -> selectFlashMode(popup.flash0Iv, Camera.Parameters.FLASH_MODE_OFF));
        popup.flash1Iv.setOnClickListener(v -> selectFlashMode(popup.flash1Iv, Camera.Parameters.FLASH_MODE_ON,
                Camera.Parameters.FLASH_MODE_TORCH));
        flashPopup.showAsDropDown(binding.lightIv);
    }

    private void selectFlashMode(ImageView source, String... modes) {
        for (String mode : modes) {
            if (binding.cameraSurfaceView.setFlashMode(mode)) {
                binding.lightIv.setImageDrawable(source.getDrawable());
                flashPopup.dismiss();
                return;
            }
        }
        showToast("不支持该闪光灯模式");
    }
}
