/*
 * Callback receiving the horizontal and vertical offsets of a drag.
 */
package com.syvorio.module_base.take_pictures.photoview;

interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
