/*
 * Displays and retakes one photo stored at the path given in the "filePathName" extra. If no file
 * exists there yet, onCreate goes straight to the system camera, which writes to that same path;
 * the right top-bar button retakes the photo. When the camera returns OK, onActivityResult
 * compresses the file with Luban into its own folder. It then copies the result back over the
 * original path and refreshes the preview, so callers find the image at the path they passed in.
 * The OK button just closes the screen.
 */
package com.syvorio.module_deposit;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.pda.scan.HdheScan;
import com.syvorio.module_base.take_pictures.BitmapUtils;
import com.syvorio.module_base.take_pictures.photoview.PhotoView;
import com.syvorio.module_base.utils.FileSizeUtil;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.ImageFactory;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DepositPhotoActivity extends BaseActivity {
    private PhotoView imageView;
    /**
     * Target path of the photo; both the camera output and the compressed copy end up here.
     */
    private String filePathName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_photo);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                goToCustomCamera();
            }
        });

        filePathName = getIntent().getStringExtra("filePathName");
        imageView = findViewById(R.id.photo_img);
        setImageView();
        findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) return;
                closePage();
            }
        });

        // With no photo at the path yet, the camera opens right away instead of showing an empty
        // preview.
        if (!FileUtil.isExsitfile(filePathName)) goToCustomCamera();
    }

    private void goToCustomCamera() {
        HdheScan.close();
        File file = new File(filePathName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(), "com.syvorio.hyq.xhrq.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    private void setImageView() {
        // An empty path or missing file leaves the previous image in place.
        if (!TextUtils.isEmpty(filePathName) && FileUtil.isExsitfile(filePathName)) {
            imageView.setImageBitmap(ImageFactory.getBitmap(filePathName));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or any result other than RESULT_OK, leaves the file and preview
        // untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            File file = new File(filePathName);
            // ignoreBy(100) tells Luban to skip images under 100 KB; output is written to the
            // photo's own directory.
            Luban.with(this).load(filePathName).ignoreBy(100).setTargetDir(file.getParent())
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            showProgress(getString(R.string.deposit_compressing_picture), false);
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            if (file.exists() && !file.getAbsolutePath().equals(new File(filePathName).getAbsolutePath())) {
                                BitmapUtils.fileChannelCopy(file, new File(filePathName));
                                file.delete();
                            }
                            if (AppConfig.isDebug)
                                showToast(getString(R.string.deposit_image_size) + FileSizeUtil.getAutoFileOrFilesSize(filePathName));
                            setImageView();
                            dismissProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            dismissProgress();
                            showToast(getString(R.string.deposit_picture_compression_failed) + e.getMessage());
                        }
                    }).launch();
        }
    }
}
