/*
 * Callback given a fling's two MotionEvents and velocities, returning a boolean.
 */
package com.syvorio.module_base.take_pictures.photoview;

import android.view.MotionEvent;

interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
