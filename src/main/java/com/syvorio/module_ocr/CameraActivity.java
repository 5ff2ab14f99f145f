/*
 * A camera screen that shows a live preview under a mask, takes one picture, and writes a cropped
 * and rotated JPEG to the path passed in the intent. onCreate picks a layout by orientation, wires
 * the buttons and fills previewFrame once the views are laid out. onResume registers the surface
 * callback and posts the camera opening; the preview starts only when the camera is open and a
 * surface holder is known, so whichever of openCamera and surfaceCreated comes second starts it.
 * The shutter focuses and captures through jpegCallback, and SaveImageTask saves the full picture,
 * then crop maps the mask frame onto the picture, decodes that region, rotates it and writes it
 * before the page closes.
 */
package com.syvorio.module_ocr;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.ocr.ui.R;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.DisplayUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class CameraActivity extends BaseActivity {

    private static final String TAG = "CameraActivity";
    /**
     * Read once in onCreate; it chooses the layout, the rotation crop applies (90 for portrait, 0
     * for landscape) and which axis startPreview scales by whRatio.
     */
    private int mCurrentOrientation;

    /**
     * The value is a base path: SaveImageTask writes the full picture to this path plus ".jpg",
     * while crop writes the cropped result to the bare path.
     */
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";

    /**
     * Tracks the light state only through button presses; it is not read back from the camera.
     */
    private boolean toggleLight;

    private int screenWidth;
    private int screenHeight;
    private CameraManager cameraManager;
    private SurfaceHolderCallback surfaceHolderCallback;
    /**
     * Filled by relayout after layout; its top or left goes negative when the computed preview is
     * larger than the surface view, and crop branches on that sign.
     */
    private final Rect previewFrame = new Rect();
    private String outputPath;

    private SurfaceView surfaceView;
    private ImageView takepic_iv;
    private MaskView maskView;

    private ImageView light_iv;

    /**
     * 相机权限
     */
    private static final int cameraPermissionReqCode = 250;
    /**
     * Keeps the permission prompt to once per activity instance, so a later onResume after the
     * system dialog closes does not ask again.
     */
    private boolean askedPermission = false;


    /**
     * Set in onDestroy so the error dialog is not built for an activity that is already gone.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Long time1 = DLHDateUtils.getCurrentTime();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mCurrentOrientation = getResources().getConfiguration().orientation;
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_camera_portrait);
        } else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_camera_landscape);
        }

        screenWidth = DisplayUtil.getScreenWidth(this);
        screenHeight = DisplayUtil.getScreenHeight(this);

        Intent intent = getIntent();
        outputPath = intent.getStringExtra(KEY_OUTPUT_FILE_PATH);

        surfaceView = findViewById(R.id.surfaceview);
        maskView = findViewById(R.id.maskView);

        ImageView cancel_iv = findViewById(R.id.cancel_iv);
        takepic_iv = findViewById(R.id.takepic_iv);
        light_iv = findViewById(R.id.light_iv);
        light_iv.setOnClickListener(onClickListener);
        cancel_iv.setOnClickListener(onClickListener);
        takepic_iv.setOnClickListener(onClickListener);

        // Posted so relayout runs after the surface view has been measured; before that its width
        // and height are still zero.
        surfaceView.post(new Runnable() {
            @Override
            public void run() {
                relayout(screenWidth, screenHeight);
            }
        });

        Long time2 = DLHDateUtils.getCurrentTime();
        DLog.d(TAG, TAG + "-onCreate执行时间:" + (time2 - time1));

        cameraManager = new CameraManager();
        surfaceHolderCallback = new SurfaceHolderCallback();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Long time3 = DLHDateUtils.getCurrentTime();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The callback is added on each resume; onStop removes it only when no surface exists.
        surfaceHolder.addCallback(surfaceHolderCallback);

        // The camera is opened on every resume because onStop closes the driver; the permission
        // request follows on API 23 and later.
        openCamera();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openCameraWithPermission();
        }

        Long time4 = DLHDateUtils.getCurrentTime();
        DLog.d(TAG, TAG + "-onResume执行时间:" + (time4 - time3));
    }

    private void openCamera() {
        // The runnable runs on the main thread after onResume returns; an IOException from opening
        // the driver ends in the exit dialog.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!cameraManager.isOpen()) {
                        cameraManager.openDriver();
                    }
                    // If surfaceCreated has not yet supplied a holder this returns quietly, and
                    // surfaceCreated starts the preview later.
                    startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                    displayFrameworkBugMessageAndExit();
                }
            }
        });
    }


    /**
     * Builds a 200-pixel square around (x, y) and maps it from screen pixels to a -1000..1000
     * range on each axis. Example with a 1080x1920 screen and point (360, 960): the square
     * 260..460 by 860..1060 becomes left 260*2000/1080-1000 = -519, right -149, top
     * 860*2000/1920-1000 = -105, bottom 104.
     */
    private Rect getFocusOnTouchRect(int x, int y) {
        Rect rect = new Rect(x - 100, y - 100, x + 100, y + 100);
        int left = rect.left * 2000 / screenWidth - 1000;
        int top = rect.top * 2000 / (screenHeight) - 1000;
        int right = rect.right * 2000 / screenWidth - 1000;
        int bottom = rect.bottom * 2000 / (screenHeight) - 1000;
        // 如果超出了范围，则限制在范围内。
        left = left < -1000 ? -1000 : left;
        top = top < -1000 ? -1000 : top;
        right = right > 1000 ? 1000 : right;
        bottom = bottom > 1000 ? 1000 : bottom;
        return new Rect(left, top, right, bottom);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Repeated taps within the debounce window are dropped, so one tap cannot start two
            // captures.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.cancel_iv) {
                closePage();
            } else if (id == R.id.takepic_iv) {
                // Both buttons stay disabled until SaveImageTask finishes, so no second capture or
                // light toggle can start while the image is being saved.
                setButtonEnabled(false);
                // The focus area is centred at one third of the screen width and half its height,
                // and the same call is given the JPEG callback for the capture.
                cameraManager.focusOnRect(getFocusOnTouchRect(screenWidth / 3, screenHeight / 2), jpegCallback);
            } else if (id == R.id.light_iv) {
                if (!toggleLight) {
                    toggleLight = true;
                    cameraManager.openLight();
                } else {
                    toggleLight = false;
                    cameraManager.offLight();
                }
            }
        }
    };

    /**
     * 拍照后的回调
     */
    private final Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        // Receives the JPEG bytes from the camera; the decode, write and crop happen in
        // SaveImageTask so they stay off the UI thread.
        public void onPictureTaken(byte[] data, Camera camera) {
            // 开启线程时存文件
            new SaveImageTask().execute(data);
        }
    };

    /**
     * onPreExecute shows a blocking progress dialog, doInBackground saves and crops, and
     * onPostExecute dismisses it and closes the page with a result that depends on whether a
     * cropped bitmap came back.
     */
    private class SaveImageTask extends AsyncTask<byte[], Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 显示处理中的对话框
            showProgress(getString(R.string.ocr_saving_picture), false);
        }

        @Override
        protected Bitmap doInBackground(byte[]... data) {
            BufferedOutputStream bos = null;
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeByteArray(data[0], 0,
                        data[0].length);
                // The full decoded picture is re-encoded at quality 100 into the ".jpg" file; any
                // exception here returns null and skips cropping entirely.
                bos = new BufferedOutputStream(new FileOutputStream(
                        new File(outputPath + ".jpg")));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } catch (Exception ex) {
                DLog.e(TAG, "图片保存失败", ex);
                return null;
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // This bitmap is only needed for the full-size copy; crop decodes its region again
                // from the raw bytes.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            // 存完之后开始裁剪图片
            int rotation = getRotation();
            DLog.d(TAG, "rotation=" + rotation);
            // crop returns null if decoding or writing fails, which onPostExecute turns into a
            // failure toast and RESULT_CANCELED.
            return crop(new File(outputPath), data[0], rotation);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            dismissProgress();
            if (bitmap == null) {
                showToast(getString(R.string.ocr_saving_picture_failed));
            }
            takepic_iv.setEnabled(true);
            closePage(bitmap == null ? RESULT_CANCELED : RESULT_OK);
        }
    }

    /**
     * 对拍照后的图片进行裁剪、旋转、保存
     */
    private void saveImage(byte[] data) {
        BufferedOutputStream bos = null;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0,
                    data.length);
            bos = new BufferedOutputStream(new FileOutputStream(
                    new File(outputPath + ".jpg")));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        } catch (Exception e) {
            setButtonEnabled(true);
            try {
                bos.flush();
                bos.close();
                bitmap.recycle();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        int rotation = getRotation();
        DLog.d(TAG, "rotation=" + rotation);
        crop(new File(outputPath), data, rotation);
        setButtonEnabled(true);
        closePage(RESULT_OK);
    }

    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Screen height minus the status bar, so the value is the area below the status bar.
     */
    public int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels - getStatusBarHeight(context);
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return 状态栏高度
     */
    private int getStatusBarHeight(Context context) {
        // Looks up the status bar dimension id through reflection on the internal resource class;
        // any failure leaves the height at 0.
        int statusBarHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int temp = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    private int getRotation() {
        switch (mCurrentOrientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return 90;
            case Configuration.ORIENTATION_LANDSCAPE:
                return 0;
            default:
                return 90;
        }
    }

    /**
     * Scales the mask frame from view pixels to picture pixels, decodes only that region of the
     * JPEG, rotates it to screen orientation and overwrites outputFile. Returns null on
     * IOException.
     */
    private Bitmap crop(File outputFile, byte[] data, int rotation) {
        Bitmap bitmap;
        try {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(data, 0, data.length, true);

            // For a 90-degree rotation the picture's sides are swapped so width and height
            // describe the image as it appears on screen.
            int width = (rotation % 180 == 0) ? decoder.getWidth() : decoder.getHeight();
            int height = (rotation % 180 == 0) ? decoder.getHeight() : decoder.getWidth();
            Rect frame = maskView.getFrameRect();
            // 按比例换算成原图剪切框
            int left = frame.left * width / maskView.getWidth();
            int top = frame.top * height / maskView.getHeight();
            int right = frame.right * width / maskView.getWidth();
            int bottom = frame.bottom * height / maskView.getHeight();
            // When the preview overflows vertically, top and bottom are recomputed by centring the
            // frame height within the preview height scaled to screen width. Example with
            // screenWidth 1080, previewFrame 1080x2000, frame height 600 and image height 4000: aa
            // = 2000, bb = 700, top = 1400, bottom = 1300*4000/2000 = 2600.
            if (previewFrame.top < 0) {
                int aa = previewFrame.height() * screenWidth / previewFrame.width();
                int bb = (aa - maskView.getFrameRect().height()) / 2 * screenWidth / previewFrame.width();
                top = bb * height / previewFrame.height();
                bottom = (maskView.getFrameRect().height()+aa)/2 *screenWidth/previewFrame.width()* height / previewFrame.height();
            } else if (previewFrame.left < 0) {
                int aa = previewFrame.width() * screenHeight / previewFrame.height();
                int bb = (aa - maskView.getFrameRect().width()) / 2 * screenHeight / previewFrame.height();
                left = bb * width / previewFrame.width();
                right = (maskView.getFrameRect().width()+aa)/2*screenHeight/previewFrame.height()* width / previewFrame.width();
            }


            Rect rect = new Rect();
            rect.left = left;
            rect.top = top;
            rect.right = right;
            rect.bottom = bottom;
            // The raw picture is not yet rotated, so the rect keeps only its size, swapped, and is
            // re-centred on the picture centre. Example: a 4000x3000 picture and a rect 2400 wide
            // by 1200 tall give left 1400, top 300, right 2600, bottom 2700.
            if (rotation % 180 == 90) {
                // 旋转后的剪切框换算回原图方向，以原图中心为基准
                int centerX = decoder.getWidth() / 2;
                int centerY = decoder.getHeight() / 2;
                int dw = rect.height();
                int dh = rect.width();
                rect.left = centerX - dw / 2;
                rect.top = centerY - dh / 2;
                rect.right = centerX + dw / 2;
                rect.bottom = centerY + dh / 2;
                // sort swaps coordinates if needed so left is at most right and top at most bottom
                // before decodeRegion.
                rect.sort();
            }

            // preferredSize is the picture's shorter side capped at 2560 and is used as the target
            // density. RGB_565 takes two bytes per pixel instead of four, which halves the
            // region's memory.
            int maxPreviewImage = 2560;
            BitmapFactory.Options options = new BitmapFactory.Options();
            int preferredSize = Math.min(Math.min(decoder.getWidth(), decoder.getHeight()), maxPreviewImage);
            options.inSampleSize = ImageUtil.calculateInSampleSize(options, preferredSize, preferredSize);
            options.inScaled = true;
            options.inDensity = Math.max(options.outWidth, options.outHeight);
            options.inTargetDensity = preferredSize;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = decoder.decodeRegion(rect, options);
            decoder.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Rotation is applied after decoding. createBitmap may return the same object, so the
        // source is recycled only when a new bitmap came back.
        if (rotation != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
            if (bitmap != rotatedBitmap) {
                bitmap.recycle();
                bitmap = rotatedBitmap;
            }
        }
        // 保存
        try {
            // An existing file is overwritten, so the file at the bare output path ends up holding
            // only the cropped image.
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(outputFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Disables the shutter and light buttons together.
     */
    private void setButtonEnabled(boolean bEnabled) {
        takepic_iv.setEnabled(bEnabled);
        light_iv.setEnabled(bEnabled);
    }

    /**
     * 调整预览View的大小
     *
     * @param width
     * @param height
     */
    private void relayout(int width, int height) {
        // Computes a centred 3:4 box in surface view coordinates. Example in portrait with width
        // 1080: the box is 1080x810, and on a 1440-pixel-tall surface its top is (1440-810)/2 =
        // 315; a surface shorter than the box gives a negative top.
        float previewRatio = 0.75f;
        int previewHeight;
        int previewWidth;
        if (width < height) {
            //竖屏
            previewWidth = width;
            previewHeight = (int) (previewWidth * previewRatio);
        } else {
            //横屏
            previewHeight = height;
            previewWidth = (int) (previewHeight * previewRatio);
        }

        // The offsets come from the surface view's own size, not from the width and height passed
        // in.
        int previewLeft = (surfaceView.getWidth() - previewWidth) / 2;
        int previewTop = (surfaceView.getHeight() - previewHeight) / 2;
        previewFrame.left = previewLeft;
        previewFrame.top = previewTop;
        previewFrame.right = previewLeft + previewWidth;
        previewFrame.bottom = previewTop + previewHeight;
    }

    @Override
    protected void onStop() {
        DLog.d(TAG, "释放照相机资源");
        // The camera is released on every stop; onResume reopens it through openCamera.
        cameraManager.stopPreview();//停止预览
        cameraManager.closeDriver();//关闭相机
        // The callback is removed only when no surface exists, so a live surface keeps its
        // callback until it is destroyed.
        if (!surfaceHolderCallback.hasSurface) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(surfaceHolderCallback);
        }
        super.onStop();
    }


    /**
     * holder is kept for startPreview to pass to cameraManager, and hasSurface is read by onStop.
     */
    public class SurfaceHolderCallback implements SurfaceHolder.Callback {

        public boolean hasSurface;
        public SurfaceHolder holder;

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            DLog.d(TAG, "surfaceCreated");
            hasSurface = true;
            this.holder = holder;
            //surface初始化完成后启动相机
            startPreview();
        }


        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            DLog.d(TAG, "surfaceChanged");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            DLog.d(TAG, "surfaceDestroyed");

            // holder is not cleared here, so a later startPreview still sees the last holder.
            hasSurface = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    private void openCameraWithPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED &&
                !askedPermission) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    cameraPermissionReqCode);
            askedPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == cameraPermissionReqCode) {
            // An empty result array, as when the request is interrupted, is treated the same as a
            // denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                displayFrameworkBugMessageAndExit();
            }
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        // OK and cancelling the dialog both finish the activity, so the user cannot stay on a
        // screen without a camera.
        if (!isFinishing() && !destroyed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(getString(R.string.ocr_camera_disabled_1) + "\n" + getString(R.string.ocr_camera_disabled_2));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            builder.show();
        }
    }

    private void startPreview() {
        SurfaceHolder surfaceHolder = surfaceHolderCallback.holder;
        // Both a holder and an open camera are required; whichever of openCamera and
        // surfaceCreated runs second gets past this check.
        if (surfaceHolder == null || !cameraManager.isOpen()) {
            if (surfaceHolderCallback.holder == null) {
                DLog.d(TAG, "holder==null");
            }
            if (!cameraManager.isOpen()) {
                DLog.d(TAG, "照相机未打开");
            }
            return;
        }
        try {
            // Parameters are set before whRatio is read, and whRatio then sizes the views. Note
            // that setSurfaceAndMaskView takes the height first: in landscape the height is
            // screenWidth, while in portrait it is screenHeight*whRatio, so a ratio of 0.75 on a
            // 1920-pixel screen gives 1440.
            cameraManager.setParameters(surfaceHolderCallback.holder, screenWidth, screenHeight, mCurrentOrientation);
            float whRatio = cameraManager.whRatio();
            if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                setSurfaceAndMaskView(screenWidth, (int) (screenHeight * whRatio));
            } else {
                setSurfaceAndMaskView((int) (screenHeight * whRatio), screenWidth);
            }
            cameraManager.startPreview();
        } catch (Exception ioe) {
            // Any failure, not only I/O, is reported and then ends in the exit dialog.
            BugUtils.postCatchedException(ioe);
            DLog.d(TAG, ioe.getMessage());
            displayFrameworkBugMessageAndExit();
        }
    }

    private void setSurfaceAndMaskView(int surfaceHeight, int surfaceWidth) {
        // 按相机预览宽高比设置surfaceview与遮罩的大小
        RelativeLayout.LayoutParams svParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        svParams.height = surfaceHeight;
        svParams.width = surfaceWidth;
        surfaceView.setLayoutParams(svParams);
        RelativeLayout.LayoutParams mvParams = (RelativeLayout.LayoutParams) maskView.getLayoutParams();
        mvParams.height = surfaceHeight;
        mvParams.width = surfaceWidth;
        maskView.setLayoutParams(mvParams);
    }
}
