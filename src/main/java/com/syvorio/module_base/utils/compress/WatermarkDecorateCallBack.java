/*
 * Hook that receives a bitmap during compression and returns the decorated one.
 */
package com.syvorio.module_base.utils.compress;

import android.graphics.Bitmap;

public interface WatermarkDecorateCallBack {
    /**
     * 添加水印,或者其他装饰,返回新的图片
     *
     * @param bitmap
     * @return
     */
    Bitmap onDecorate(Bitmap bitmap);
}
