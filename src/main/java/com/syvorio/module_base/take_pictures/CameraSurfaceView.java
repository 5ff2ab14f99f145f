package com.syvorio.module_base.take_pictures;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.syvorio.module_base.utils.log.DLog;

import java.util.List;

/**
 * Preview of the back camera. {@link #start()} opens the camera as soon as the surface exists,
 * {@link #stop()} releases it; pictures are taken with {@link #takePicture}.
 */
@SuppressWarnings("deprecation")
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraSurfaceView";

    private Camera camera;
    private boolean hasSurface;
    private boolean wanted;
    private boolean taking;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public void start() {
        wanted = true;
        openCamera();
    }

    public void stop() {
        wanted = false;
        releaseCamera();
    }

    /**
     * Focuses (where supported) and takes a JPEG; the preview stops until start() is called again.
     * False when the camera is not open or a picture is being taken.
     */
    public boolean takePicture(final Camera.PictureCallback jpegCallback) {
        if (camera == null || taking) return false;
        taking = true;
        final Camera.PictureCallback callback = (data, cam) -> {
            taking = false;
            jpegCallback.onPictureTaken(data, cam);
        };
        try {
            String focusMode = camera.getParameters().getFocusMode();
            if (Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                    || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode)) {
                camera.autoFocus((success, cam) -> cam.takePicture(null, null, callback));
            } else {
                camera.takePicture(null, null, callback);
            }
            return true;
        } catch (RuntimeException e) {
            taking = false;
            DLog.e(TAG, "拍照失败", e);
            return false;
        }
    }

    /**
     * Sets a Camera.Parameters flash mode; false when the camera has no such mode.
     */
    public boolean setFlashMode(String flashMode) {
        if (camera == null) return false;
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes == null || !modes.contains(flashMode)) return false;
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
            return true;
        } catch (RuntimeException e) {
            DLog.e(TAG, "设置闪光灯失败", e);
            return false;
        }
    }

    /**
     * Focuses again (tap on the preview).
     */
    public void focus() {
        if (camera == null || taking) return;
        try {
            camera.cancelAutoFocus();
            camera.autoFocus(null);
        } catch (RuntimeException ignored) {
            // continuous-focus cameras may refuse
        }
    }

    private void openCamera() {
        if (!wanted || !hasSurface || camera != null) return;
        try {
            int cameraId = backCameraId();
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int rotation = (info.orientation - displayDegrees() + 360) % 360;
            camera.setDisplayOrientation(rotation);

            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(rotation);
            Camera.Size pictureSize = largest(parameters.getSupportedPictureSizes());
            if (pictureSize != null) parameters.setPictureSize(pictureSize.width, pictureSize.height);
            Camera.Size previewSize = largest(parameters.getSupportedPreviewSizes());
            if (previewSize != null) parameters.setPreviewSize(previewSize.width, previewSize.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            parameters.setPictureFormat(android.graphics.ImageFormat.JPEG);
            parameters.setJpegQuality(90);
            camera.setParameters(parameters);

            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (Exception e) {
            DLog.e(TAG, "打开相机失败", e);
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
        taking = false;
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return i;
        }
        return 0;
    }

    private int displayDegrees() {
        if (!(getContext() instanceof Activity)) return 0;
        switch (((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) return null;
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if ((long) size.width * size.height > (long) best.width * best.height) best = size;
        }
        return best;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        releaseCamera();
    }
}
