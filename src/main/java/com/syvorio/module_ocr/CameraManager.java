package com.syvorio.module_ocr;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 后置相机：打开/关闭、预览、对焦拍照、闪光灯
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private Camera camera;
    private boolean previewing;
    private Camera.Size previewSize;
    private float screenRatio = 1f;

    public boolean isOpen() {
        return camera != null;
    }

    /**
     * 打开后置相机
     */
    public void openDriver() throws IOException {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException("相机打开失败", e);
        }
        if (camera == null) {
            throw new IOException("没有可用的相机");
        }
    }

    /**
     * Binds the preview to the holder and picks the preview size whose shape is closest to the
     * screen, a picture size of the same shape, and a display orientation of 90 in portrait.
     */
    public void setParameters(SurfaceHolder holder, int screenWidth, int screenHeight, int orientation) throws IOException {
        camera.setPreviewDisplay(holder);
        int longSide = Math.max(screenWidth, screenHeight);
        int shortSide = Math.min(screenWidth, screenHeight);
        screenRatio = (float) shortSide / longSide;

        Camera.Parameters parameters = camera.getParameters();
        previewSize = closestSize(parameters.getSupportedPreviewSizes(), (float) longSide / shortSide, longSide);
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            Camera.Size pictureSize = closestSize(parameters.getSupportedPictureSizes(),
                    (float) previewSize.width / previewSize.height, Integer.MAX_VALUE);
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 90);
    }

    /**
     * The size whose long/short ratio is nearest to ratio; among equal ratios the one whose long
     * side is nearest to longSide.
     */
    private Camera.Size closestSize(List<Camera.Size> sizes, float ratio, int longSide) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        float bestRatioDiff = Float.MAX_VALUE;
        long bestSideDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int l = Math.max(size.width, size.height);
            int s = Math.min(size.width, size.height);
            if (s == 0) {
                continue;
            }
            float ratioDiff = Math.abs((float) l / s - ratio);
            long sideDiff = Math.abs((long) l - longSide);
            if (ratioDiff < bestRatioDiff - 0.01f
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01f && sideDiff < bestSideDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestSideDiff = sideDiff;
            }
        }
        return best;
    }

    /**
     * The preview's long/short ratio relative to the screen's long/short ratio. Multiplying the
     * screen's long side by it gives the surface length that keeps the preview undistorted across
     * the short side: a 1920x1080 preview on a 1080x1920 screen gives 1.
     */
    public float whRatio() {
        if (previewSize == null) {
            return 1f;
        }
        int l = Math.max(previewSize.width, previewSize.height);
        int s = Math.min(previewSize.width, previewSize.height);
        return (float) l / s * screenRatio;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    /**
     * Focuses on area (camera coordinates -1000..1000) and takes a picture once focusing ends,
     * whether or not it succeeded. Without auto focus the picture is taken at once.
     */
    public void focusOnRect(Rect area, Camera.PictureCallback jpeg) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Area> areas = new ArrayList<>();
        areas.add(new Camera.Area(area, 1000));
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(areas);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(areas);
        }
        camera.setParameters(parameters);
        try {
            camera.cancelAutoFocus();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    takePicture(jpeg);
                }
            });
        } catch (RuntimeException e) {
            takePicture(jpeg);
        }
    }

    private void takePicture(Camera.PictureCallback jpeg) {
        if (camera == null) {
            return;
        }
        // The preview stops while the picture is taken.
        previewing = false;
        camera.takePicture(null, null, jpeg);
    }

    /**
     * 打开闪光灯
     */
    public void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * 关闭闪光灯
     */
    public void offLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
