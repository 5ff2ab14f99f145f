/*
 * Package-private holder pairing a file path with a Bitmap; the two are set separately and nothing
 * keeps them in step.
 */
package com.syvorio.module_security_check.entity;

import android.graphics.Bitmap;

class ItemCamera {

    private String filePathName;
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFilePathName() {
        return filePathName;
    }

    public void setFilePathName(String filePathName) {
        this.filePathName = filePathName;
    }
}
