package com.syvorio.module_real_name;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * The phone's back camera for these tests: it focuses at once and its pictures are the JPEG placed
 * in front of it (Robolectric's camera leaves focusing to the test and takes empty pictures).
 */
@Implements(Camera.class)
public class ShadowCardCamera extends ShadowCamera {
    static byte[] inFront = new byte[0];

    @RealObject
    private Camera real;

    @Implementation
    @Override
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        callback.onAutoFocus(true, real);
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) shutter.onShutter();
        if (jpeg != null) jpeg.onPictureTaken(inFront.clone(), real);
    }
}
