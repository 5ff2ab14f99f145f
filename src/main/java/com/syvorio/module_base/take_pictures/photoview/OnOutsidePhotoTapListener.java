package com.syvorio.module_base.take_pictures.photoview;

import android.widget.ImageView;

/**
 * Callback when the photo is tapped outside of the photo.
 */
interface OnOutsidePhotoTapListener {

    /**
     * The outside of the photo has been tapped
     *
     * @param imageView - ImageView that was tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);

}
