package com.syvorio.hyq.xhrq.models;

import android.graphics.Bitmap;

/**
 * 待上传图片
 */
public class UploadImage {
    /**
     * 缩略图
     */
    private Bitmap bitmap;
    /**
     * 文件名（上传进度按文件名对应）
     */
    private String name;
    /**
     * 上传进度 0-100
     */
    private int progress;
    /**
     * 文件大小
     */
    private String imgSizeStr;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getImgSizeStr() {
        return imgSizeStr;
    }

    public void setImgSizeStr(String imgSizeStr) {
        this.imgSizeStr = imgSizeStr;
    }
}
