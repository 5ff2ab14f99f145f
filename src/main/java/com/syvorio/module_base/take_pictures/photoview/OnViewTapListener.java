/*
 * Callback receiving the tapped view and the tap's x and y coordinates.
 */
package com.syvorio.module_base.take_pictures.photoview;

import android.view.View;

interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
