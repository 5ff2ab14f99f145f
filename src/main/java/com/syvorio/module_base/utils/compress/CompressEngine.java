package com.syvorio.module_base.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.ImageFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks one photo: decoded at a reduced size (long side at most MAX_SIDE), turned upright,
 * handed to the decoration callback (watermark), and written as JPEG (PNG stays PNG).
 */
public class CompressEngine {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 75;

    /** Folder of the files made by getImageCacheFile, emptied by CompressUtils after each photo. */
    private static String cacheDir;

    private final String srcPath;
    private final File outFile;
    private WatermarkDecorateCallBack decorateCallBack;

    public CompressEngine(String srcPath, File outFile) {
        this.srcPath = srcPath;
        this.outFile = outFile;
    }

    /**
     * A new file name in customCacheDir with the given suffix (".jpg").
     */
    public static File getImageCacheFile(Context context, String customCacheDir, String suffix) {
        cacheDir = customCacheDir;
        FileUtil.existOrNewDir(customCacheDir);
        String name = System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + suffix;
        return new File(customCacheDir, name);
    }

    public static String getCacheDir() {
        return cacheDir;
    }

    public void setOnDecorateCallBack(WatermarkDecorateCallBack callBack) {
        this.decorateCallBack = callBack;
    }

    /**
     * Writes the result to the out file and returns it. An unreadable source leaves the out file
     * empty (size 0), which CompressUtils treats as "try another way".
     */
    public File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while ((Math.max(options.outWidth, options.outHeight) + sample - 1) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);

        FileOutputStream out = new FileOutputStream(outFile);
        try {
            if (bitmap == null) {
                return outFile;
            }
            int degree = ImageFactory.readDegree(srcPath);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            if (decorateCallBack != null) {
                Bitmap decorated = decorateCallBack.onDecorate(bitmap);
                if (decorated != null) {
                    bitmap = decorated;
                }
            }
            boolean png = ".png".equals(Checker.checkSuffix(outFile.getName()));
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
        } finally {
            out.close();
        }
        return outFile;
    }
}
