package com.syvorio.module_base.take_pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvorio.hyq.xhrq.Host;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.R;
import com.syvorio.module_base.entity.LoginUserInfo;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * The picture screens: the camera screen writes the picture to the file its caller names, and the
 * gallery pages through a photo list and hands back what is left after a deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class TakePicturesTest {

    @Before
    public void setUp() {
        DLHEnvironment.setLoginUserInfo(new LoginUserInfo());
        Host.reset();
    }

    @Test
    public void cameraWritesThePictureWhereTheCallerAsked() throws Exception {
        // the phone's back camera and the permission to use it
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "csm/KH000001.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomCamera_Page.class)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        CustomCamera_Page camera = Robolectric.buildActivity(CustomCamera_Page.class, intent).setup().get();
        CameraSurfaceView preview = camera.findViewById(R.id.cameraSurfaceView);
        preview.surfaceCreated(preview.getHolder());

        camera.findViewById(R.id.takepic_iv).performClick();
        Camera device = ReflectionHelpers.getField(preview, "camera");
        shadowOf(device).invokeAutoFocusCallback(true, device);  // the lens has focused
        Host.waitUntil(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(photo.isFile());
    }

    @Test
    public void galleryPagesPhotosAndReturnsThoseLeft() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File first = new File(dir, "a.jpg");
        File second = new File(dir, "b.jpg");
        Files.write(first.toPath(), new byte[]{1});
        Files.write(second.toPath(), new byte[]{2});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("currentIndex", 1)
                .putExtra("photoPathList", JSON.toJSONString(Arrays.asList(first.getPath(), second.getPath())));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        TextView title = gallery.findViewById(R.id.title_tv);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("照片浏览(2/2)", title.getText().toString());

        gallery.findViewById(R.id.topright_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("照片浏览(1/1)", title.getText().toString());

        gallery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(GalleryActivity.DELETE_PHOTOS, shadowOf(gallery).getResultCode());
        List<String> left = JSON.parseArray(shadowOf(gallery).getResultIntent().getStringExtra("photoPathList"), String.class);
        assertEquals(Arrays.asList(first.getPath()), left);
    }
}
