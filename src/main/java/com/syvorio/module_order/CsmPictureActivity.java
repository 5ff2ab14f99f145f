/*
 * Shows the photo stored at the path given in the "filePathName" extra and lets the user retake
 * it. onCreate reads the path and shows the image if the file exists. If the file does not exist,
 * it opens the custom camera right away. The top bar's right button also opens the camera, passing
 * the same path as EXTRA_OUTPUT, so a new shot lands on that file and is reloaded when the camera
 * returns. The left button and the back key both leave through closePage with code 200.
 */
package com.syvorio.module_order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.take_pictures.CustomCamera_Page;
import com.syvorio.module_base.take_pictures.photoview.PhotoView;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.ImageFactory;
import com.syvorio.module_base.views.TopBar;

import java.io.File;

public class CsmPictureActivity extends BaseActivity {

    /**
     * One path serves both for display and as the camera's output target.
     */
    private String filePathName = "";
    private PhotoView imageView;

    /**
     * Code handed to closePage from both exit paths.
     */
    private static final int CSM_PICTURE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csm_picture);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage(CSM_PICTURE);
            }
        });

        topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                goToCamera();
            }
        });

        filePathName = getIntent().getStringExtra("filePathName");
        imageView = findViewById(R.id.photo_img);
        setImageView();

        // A missing file sends the user straight to the camera instead of showing an empty view.
        if (!FileUtil.isExsitfile(filePathName)) {
            goToCamera();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage(CSM_PICTURE);
            // super is skipped, so the back key is handled only through closePage.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goToCamera() {
        Uri imageUri = Uri.fromFile(new File(filePathName));
        Intent intent = new Intent(getContext(), CustomCamera_Page.class);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 1 is never checked on return. Any camera result leads to a reload.
        startActivityForResult(intent, 1);
    }

    private void setImageView() {
        if (!TextUtils.isEmpty(filePathName) && FileUtil.isExsitfile(filePathName)) {
            imageView.setImageBitmap(ImageFactory.getBitmap(filePathName));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code. After a cancelled shot, the earlier file is shown
        // again if it exists.
        setImageView();
    }
}
