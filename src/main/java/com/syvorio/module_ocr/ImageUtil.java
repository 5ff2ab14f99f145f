package com.syvorio.module_ocr;

import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * Largest power-of-two sample size that keeps both sides of the decoded image at least the
     * requested size. The size is read from options.outWidth/outHeight, so 0 (bounds not decoded)
     * gives 1. Example: 4000x3000 with 1000x1000 requested gives 2 (2000x1500), since 4 would give
     * 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
