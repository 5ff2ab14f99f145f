/*
 * Callback reporting each scale change with its factor and focus point.
 */
package com.syvorio.module_base.take_pictures.photoview;

interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
