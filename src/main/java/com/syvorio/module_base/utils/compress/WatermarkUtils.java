/*
 * Draws a bitmap or a line of text onto a copy of an image at a corner or the centre, scales
 * bitmaps, converts dp and sp values to pixels, builds a lower-left text stamp, and rewrites an
 * image file through a callback. The position helpers convert dp paddings to pixels and work out a
 * top-left point for bitmaps or a text baseline. They then hand off to one of two private drawers,
 * which copy the source into a mutable bitmap before drawing. addWatermark decodes a file, lets
 * the callback swap in a processed bitmap, and writes it back as JPEG. It then reports through
 * onSuccessful or onFailure.
 */
package com.syvorio.module_base.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.LicationTemp;
import com.syvorio.module_base.R;
import com.syvorio.module_base.services.AsyncTaskService;
import com.syvorio.module_base.utils.DLHDateUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Every member is static except addWatermark, so callers need an instance only for the
 * file-rewriting path.
 */
public class WatermarkUtils {
    /**
     * @param src bitmap
     * @param watermark bitmap
     * @return bitmap
     * 获取带水印的图片
     */
    public static Bitmap createWaterMaskLeftTop(Context mContext, Bitmap src, Bitmap watermark, int paddingLeft, int paddingTop) {
        // Paddings arrive in dp and are converted first, so at density 2.0 a padding of 10 becomes
        // 20 px.
        paddingLeft = dp2px(mContext, paddingLeft);
        paddingTop = dp2px(mContext, paddingTop);
        return createWaterMaskBitmap(src, watermark, paddingLeft, paddingTop);
    }

    /**
     * @param src bitmap
     * @param watermark bitmap
     * @return bitmap
     * 获取带水印的图片
     */
    public static Bitmap createWaterMaskRightBottom(
            Context mContext, Bitmap src, Bitmap watermark, int paddingRight, int paddingBottom) {
        // paddingRight 距离图片右边的距离
        // paddingBottom 距离图片下边的距离
        paddingRight = dp2px(mContext, paddingRight);
        paddingBottom = dp2px(mContext, paddingBottom);
        // The left edge is the right-hand padding measured back from the image edge: a 1000 px
        // source, a 200 px watermark and 20 px padding give x = 780. A watermark wider than the
        // source gives a negative x, and the canvas clips whatever falls outside.
        int paddingLeft = src.getWidth() - watermark.getWidth() - paddingRight;
        // Likewise the top is counted up from the bottom edge, using the watermark's own height so
        // its lower edge sits paddingBottom above the image bottom.
        int paddingTop = src.getHeight() - watermark.getHeight() - paddingBottom;
        return createWaterMaskBitmap(src, watermark, paddingLeft, paddingTop);
    }

    /**
     * @param src bitmap
     * @param watermark bitmap
     * @return bitmap
     * 获取带水印的图片
     */
    public static Bitmap createWaterMaskRightTop(Context mContext, Bitmap src, Bitmap watermark, int paddingRight, int paddingTop) {
        //paddingRight: 图片右边向左偏移的像素
        //paddingTop: 图片上边向下偏移的像素
        paddingRight = dp2px(mContext, paddingRight);
        paddingTop = dp2px(mContext, paddingTop);
        // Only x is mirrored from the right edge; paddingTop is used directly as the y of the
        // watermark's top edge.
        int paddingLeft = src.getWidth() - watermark.getWidth() - paddingRight;
        return createWaterMaskBitmap(src, watermark, paddingLeft, paddingTop);
    }

    /**
     * @param src bitmap
     * @param watermark bitmap
     * @return bitmap
     * 获取带水印的图片
     */
    public static Bitmap createWaterMaskLeftBottom(
            Context mContext, Bitmap src, Bitmap watermark, int paddingLeft, int paddingBottom) {
        paddingLeft = dp2px(mContext, paddingLeft);
        paddingBottom = dp2px(mContext, paddingBottom);
        // Only y is derived from the bottom edge; paddingLeft is used directly.
        int paddingTop = src.getHeight() - watermark.getHeight() - paddingBottom;
        return createWaterMaskBitmap(src, watermark, paddingLeft, paddingTop);
    }

    /**
     * @param src bitmap
     * @param watermark bitmap
     * @return bitmap
     * 获取带水印的图片
     */
    public static Bitmap createWaterMaskCenter(Bitmap src, Bitmap watermark) {
        // Centring takes no Context because no dp conversion happens; integer division floors, so
        // a 1001 px source and a 200 px mark give x = 400.
        int paddingLeft = (src.getWidth() - watermark.getWidth()) / 2;
        int paddingTop = (src.getHeight() - watermark.getHeight()) / 2;
        return createWaterMaskBitmap(src, watermark, paddingLeft, paddingTop);
    }

    /**
     * 创建带水印的图片
     *
     * @param src bitmap
     * @param watermark bitmap
     * @return bitmap
     */
    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark,
                                                int paddingLeft, int paddingTop) {
        // getConfig can return null, and copy needs a real config, so ARGB_8888 is the fallback.
        Bitmap.Config config = src.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // The copy is requested mutable because a Canvas can only draw into a mutable bitmap; src
        // itself is left as it was, and the caller owns both bitmaps.
        Bitmap bitmap = src.copy(config, true);
        /* ----准备画布 */
        Canvas canvas = new Canvas(bitmap);
        /* ----直接画上去 */
        canvas.drawBitmap(watermark, paddingLeft, paddingTop, null);
        // Coordinates are raw pixels here, since each public wrapper has already converted or
        // derived them.
        return bitmap;
    }

    /**
     * 添加水印文字
     *
     * @param bitmap
     * @param text
     * @param textSize
     * @param color
     * @return
     */
    public static Bitmap drawTextToLeftTop(Context mContext, Bitmap bitmap, String text,
                                           int textSize, int color, int paddingLeft, int paddingTop) {
        /* ----准备画笔 */
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        textSize = dp2px(mContext, textSize);
        paint.setTextSize(textSize);
        /* ----文字位置 */
        Rect bounds = new Rect();
        // Canvas.drawText takes y as the baseline, not the top, so the text is measured first to
        // turn top-based paddings into baselines.
        paint.getTextBounds(text, 0, text.length(), bounds);
        paddingLeft = dp2px(mContext, paddingLeft);
        paddingTop = dp2px(mContext, paddingTop);
        // Pushing the baseline down by the text height keeps the glyphs below the padding: a 20 px
        // top and 30 px text height give a baseline at y = 50.
        paddingTop += bounds.height();

        return drawTextToBitmap(bitmap, text, paint, paddingLeft, paddingTop);
    }

    /**
     * 添加水印文字
     *
     * @param bitmap
     * @param text
     * @param textSize
     * @param color
     * @return
     */
    public static Bitmap drawTextToRightBottom(Context mContext, Bitmap bitmap, String text,
                                               int textSize, int color, int paddingRight, int paddingBottom) {
        /* ----准备画笔 */
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        textSize = dp2px(mContext, textSize);
        paint.setTextSize(textSize);
        /* ----文字位置 */
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        paddingRight = dp2px(mContext, paddingRight);
        paddingBottom = dp2px(mContext, paddingBottom);
        // x is the image width minus the measured text width minus the right padding, so the text
        // ends paddingRight from the edge.
        int paddingLeft = bitmap.getWidth() - bounds.width() - paddingRight;
        // The baseline sits paddingBottom above the image bottom, so any descenders reach into
        // that padding.
        int paddingTop = bitmap.getHeight() - paddingBottom;
        return drawTextToBitmap(bitmap, text, paint, paddingLeft, paddingTop);
    }

    /**
     * 添加水印文字
     *
     * @param bitmap
     * @param text
     * @param textSize
     * @param color
     * @return
     */
    public static Bitmap drawTextToRightTop(Context mContext, Bitmap bitmap, String text,
                                            int textSize, int color, int paddingRight, int paddingTop) {
        /* ----准备画笔 */
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        textSize = dp2px(mContext, textSize);
        paint.setTextSize(textSize);
        /* ----文字位置 */
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        paddingRight = dp2px(mContext, paddingRight);
        paddingTop = dp2px(mContext, paddingTop);
        int paddingLeft = bitmap.getWidth() - bounds.width() - paddingRight;
        // As in drawTextToLeftTop, the text height is added so the top padding marks roughly where
        // the glyph tops begin.
        paddingTop = paddingTop + bounds.height();

        return drawTextToBitmap(bitmap, text, paint, paddingLeft, paddingTop);
    }

    /**
     * 添加水印文字
     *
     * @param bitmap
     * @param text
     * @param textSize
     * @param color
     * @return
     */
    public static Bitmap drawTextToLeftBottom(Context mContext, Bitmap bitmap, String text,
                                              int textSize, int color, int paddingLeft, int paddingBottom) {
        /* ----准备画笔 */
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        textSize = dp2px(mContext, textSize);
        paint.setTextSize(textSize);
        /* ----文字位置 */
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        paddingLeft = dp2px(mContext, paddingLeft);
        paddingBottom = dp2px(mContext, paddingBottom);
        // From here the variable holds the baseline y rather than a padding, and it is passed in
        // the paddingTop position.
        paddingBottom = bitmap.getHeight() - paddingBottom;

        return drawTextToBitmap(bitmap, text, paint, paddingLeft, paddingBottom);
    }

    /**
     * 添加水印文字
     *
     * @param bitmap
     * @param text
     * @param textSize
     * @param color
     * @return
     */
    public static Bitmap drawTextToCenter(Context mContext, Bitmap bitmap,
                                          String text, int textSize, int color) {
        /* ----准备画笔 */
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        textSize = dp2px(mContext, textSize);
        paint.setTextSize(textSize);
        /* ----文字位置 */
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int paddingLeft = (bitmap.getWidth() - bounds.width()) / 2;
        // Adding half the text height to the midpoint centres the glyph box vertically: a 1000 px
        // image and 40 px text give a baseline at y = 520.
        int paddingTop = (bitmap.getHeight() + bounds.height()) / 2;

        return drawTextToBitmap(bitmap, text, paint, paddingLeft, paddingTop);
    }

    /**
     * The caller's Paint is modified here (dither and filtering are switched on), so the paint is
     * not reused unchanged after the call.
     */
    private static Bitmap drawTextToBitmap(Bitmap bitmap, String text, Paint paint, int paddingLeft, int paddingTop) {
        Bitmap.Config config = bitmap.getConfig();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // This is the same mutable-copy step as createWaterMaskBitmap; the passed bitmap is not
        // drawn on.
        bitmap = bitmap.copy(config, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, paddingLeft, paddingTop, paint);
        return bitmap;
    }

    /**
     * 使用宽高缩放
     *
     * @param src
     * @param dstWidth
     * @param dstHeight
     * @return
     */
    public static Bitmap scaleWithWH(Bitmap src, double dstWidth, double dstHeight) {
        // A zero target size or a null source returns the input as is, so no division by zero
        // reaches the scale factors.
        if (dstWidth == 0 || dstHeight == 0 || src == null) {
            return src;
        }
        // 记录src的宽高
        int width = src.getWidth();
        int height = src.getHeight();
        // 创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float sx = (float) (dstWidth / width);
        float sy = (float) (dstHeight / height);
        // 设置缩放比例
        matrix.postScale(sx, sy);
        // 建立新的bitmap，其内容是对原bitmap的缩放后的图
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        return dst;
    }

    /**
     * 根据手机分辨率转换成像素
     *
     * @param mContext
     * @param dp
     * @return
     */
    public static int dp2px(Context mContext, float dp) {
        // density is pixels per dp; adding 0.5 before the int cast rounds positive results to the
        // nearest pixel, so 3 dp at 1.5 gives 5.
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 异步加水印
     * @param filePath
     * @param callBack
     */
    public void addWatermark(final Context context, final String filePath, final String watermarkContent, final WatermarkCallBack callBack){
        // asyncProcess does the decode, callback and write. Its return value is the code checked
        // in postUI: 100 means success and -1 means failure.
        new AsyncTaskService(context, false, new AsyncTaskService.AsyncCallBack() {
            // The streams are fields of the anonymous callback so the finally block can reach
            // whichever of them was opened.
            FileOutputStream fos = null;
            ByteArrayOutputStream baos = null;
            @Override
            public int asyncProcess() {
                int state = -1;
                // decodeFile yields null when the file is missing or cannot be decoded, and that
                // path ends as onFailure.
                Bitmap tagBitmap = BitmapFactory.decodeFile(filePath);
                if (tagBitmap == null) {
                    return state;
                }

                // The callback gets the decoded bitmap before it is compressed. When it returns a
                // different bitmap, that one replaces tagBitmap and is what gets written back to
                // the file.
                if(callBack != null){
                    Bitmap result = callBack.onAsyncTaskAddWatermark(tagBitmap);
                    // A null return keeps the decoded bitmap. The identity check stops the bitmap
                    // that is about to be written from being recycled.
                    if (result != null && result != tagBitmap) {
                        tagBitmap.recycle();
                        tagBitmap = result;
                    }
                }

                baos = new ByteArrayOutputStream();
                // The image is always re-encoded as JPEG at quality 100, whatever the file's
                // original format, so any alpha channel is dropped.
                tagBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Recycling is done only after compress, because the encoded bytes now live in
                // baos.
                tagBitmap.recycle();

                try {
                    // Opening the stream truncates the original file, so the decoded image must be
                    // fully encoded before this point.
                    fos = new FileOutputStream(new File(filePath));
                    fos.write(baos.toByteArray());
                    state = 100;
                } catch (FileNotFoundException e) {
                    // Both failures leave the state at -1, so postUI reports onFailure.
                    state = -1;
                    e.printStackTrace();
                } catch (IOException e) {
                    state = -1;
                    e.printStackTrace();
                } finally {
                    try {
                        // fos stays null when opening the file failed, hence the check; closing
                        // baos has no effect on its buffer.
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return state;
            }

            @Override
            public void postUI(int rsult) {
                // Only the exact value 100 counts as success; a null callBack means neither
                // outcome is reported.
                if(rsult == 100){
                    if(callBack != null){
                        callBack.onSuccessful(filePath);
                    }
                }else{
                    if(callBack != null){
                        callBack.onFailure();
                    }
                }
            }
        }).setMaskContent(context.getString(R.string.compressing_picture)).executeTask();
    }

    /**
     * Builds a lower-left stamp from the current user name, the current time and an address, drawn
     * onto a mutable copy of the bitmap.
     */
    public static Bitmap custom(Context mContext,Bitmap bitmap, String orderCsmAddress){
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        String operator = DLHEnvironment.getCurrentUserInfo(mContext).getUserName();
        // The time line is a fixed label prefix followed by the current time in yyyy.MM.dd HH:mm
        // form.
        String time = String.format("安检时间：%s", DLHDateUtils.nowStrDate("yyyy.MM.dd HH:mm"));
        String location = LicationTemp.getAddress();
        // isEmpty is true for both null and "", so in either case the caller's order address is
        // used instead.
        if(TextUtils.isEmpty(location)){
            location = orderCsmAddress;
        }

        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        bitmap = bitmap.copy(config, true);
        Canvas canvas = new Canvas(bitmap);//初始化画布绘制的图像到icon上

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//建立画笔
        // This paint only fills bgRect, and with a transparent colour that fill leaves the image
        // pixels as they were.
        paint.setColor(Color.TRANSPARENT);//透明背景
        paint.setDither(true); //获取跟清晰的图像采样
        paint.setFilterBitmap(true);//过滤一些

        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//建立画笔
        bitmapPaint.setColor(Color.RED);//红色
        bitmapPaint.setDither(true); //获取跟清晰的图像采样
        bitmapPaint.setFilterBitmap(true);//过滤一些

        Paint paintName = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintName.setAntiAlias(true);//抗锯齿
        paintName.setColor(Color.RED);//颜色
        // sp sizes follow the user's font scale: the 20 sp paint draws the time line and the 14 sp
        // paint draws the location.
        paintName.setTextSize(sp2px(mContext, 20));
        paintName.setDither(true); //获取跟清晰的图像采样
        paintName.setFilterBitmap(true);//过滤一些

        Paint paintTime = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTime.setAntiAlias(true);//抗锯齿
        paintTime.setColor(Color.RED);//颜色
        paintTime.setTextSize(sp2px(mContext, 14));
        paintTime.setDither(true); //获取跟清晰的图像采样
        paintTime.setFilterBitmap(true);//过滤一些

        // One margin and one line spacing, both 10 dp, set every gap in the stamp.
        final int margin = dp2px(mContext, 10);
        final int lineSpacing = dp2px(mContext, 10);

        Bitmap operatorIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ico_user_small);
        Rect operatorBounds = new Rect();
        paintName.getTextBounds(operator, 0, operator.length(), operatorBounds);
        // The three measure rects are stacked in a local frame that starts at y = margin; they
        // size the block and are not drawing positions.
        Rect operatorRect = new Rect(0, margin, operatorBounds.width(), margin + operatorBounds.height());

        Bitmap timeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ico_time_small);
        Rect timeBounds = new Rect();
        // Time is measured with the same 20 sp paint that later draws it, so its width matches
        // what appears on the image.
        paintName.getTextBounds(time, 0, time.length(), timeBounds);
        Rect timeRect = new Rect(0, operatorRect.bottom + margin, timeBounds.width(),
                operatorRect.bottom + margin + timeBounds.height());

        Bitmap locationIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ico_location_small);
        Rect locationBounds = new Rect();
        paintTime.getTextBounds(location, 0, location.length(), locationBounds);
        Rect locationRect = new Rect(0, timeRect.bottom + margin, locationBounds.width(),
                timeRect.bottom + margin + locationBounds.height());

        // 三行文字合并后的区域
        Rect textRect = mergeRect(operatorRect, timeRect, locationRect);

        // 背景区域，位于图片左下角
        Rect bgRect = new Rect();
        bgRect.left = margin;
        // The block is anchored to the bottom edge. With h = 1000, margin and spacing 20 and 150
        // px of text, top = 1000 − 40 − 150 − 40 = 770 and bottom = 980.
        bgRect.top = h - margin * 2 - textRect.height() - lineSpacing * 2;
        // The width allows for the text, one icon's width and four margins, and the block always
        // starts at x = margin.
        bgRect.right = margin * 4 + textRect.width() + operatorIcon.getWidth();
        bgRect.bottom = h - margin;

        Rect line1Rect = new Rect();
        line1Rect.left = bgRect.left + margin;
        line1Rect.top = bgRect.top + margin;
        line1Rect.right = bgRect.right;
        // Line heights come from the icon bitmaps rather than the text, so the rows follow icon
        // size.
        line1Rect.bottom = line1Rect.top + operatorIcon.getHeight();

        Rect line2Rect = new Rect();
        line2Rect.left = line1Rect.left;
        line2Rect.top = line1Rect.bottom + lineSpacing;
        line2Rect.right = bgRect.right;
        // This equals line2Rect.top plus the time icon height, since the top already includes
        // lineSpacing.
        line2Rect.bottom = line1Rect.bottom + timeIcon.getHeight() + lineSpacing;

        Rect line3Rect = new Rect();
        line3Rect.left = line1Rect.left;
        line3Rect.top = line2Rect.bottom + lineSpacing;
        line3Rect.right = bgRect.right;
        line3Rect.bottom = line2Rect.bottom + locationIcon.getHeight();

        // The background goes down first so later text draws over it.
        canvas.drawRect(bgRect, paint);

        // The icons are decoded for their sizes, and their dest rects decide where each text line
        // starts.
        Rect timeSrcRect = new Rect(0, 0, timeIcon.getWidth(), timeIcon.getHeight());
        Rect timeDestRect = new Rect(line2Rect.left, line2Rect.top, line2Rect.left + timeIcon.getWidth(),
                line2Rect.top + timeIcon.getHeight());
        // The text starts one margin right of the icon slot, with its baseline on the icon's
        // bottom edge, so it lines up with the icon's lower edge.
        canvas.drawText(time, timeDestRect.right + margin, timeDestRect.bottom, paintName);

        Rect locationSrcRect = new Rect(0, 0, locationIcon.getWidth(), locationIcon.getHeight());
        Rect locationDestRect = new Rect(line3Rect.left, line3Rect.top, line3Rect.left + locationIcon.getWidth(),
                line3Rect.top + locationIcon.getHeight());
        // The location line follows the same icon-slot rule, using the smaller 14 sp paint.
        canvas.drawText(location, locationDestRect.right + margin, locationDestRect.bottom, paintTime);
        return bitmap;
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity is density multiplied by the user's font-size preference; adding 0.5
        // rounds the result to the nearest pixel.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private static Rect mergeRect(Rect... rects){
        // With no arguments the loop never runs and null is returned.
        Rect newRect = null;
        for (Rect r : rects) {
            if(newRect == null){
                // The first rect is copied so that widening the union never changes a caller's
                // rect.
                newRect = new Rect(r.left, r.top, r.right, r.bottom);
            }else{
                // Each edge is widened independently, so (0,20,100,50) merged with (0,70,140,95)
                // gives (0,20,140,95).
                if(r.left < newRect.left){
                    newRect.left = r.left;
                }
                if(r.top < newRect.top){
                    newRect.top = r.top;
                }
                if(r.right > newRect.right){
                    newRect.right = r.right;
                }
                if(r.bottom > newRect.bottom){
                    newRect.bottom = r.bottom;
                }
            }
        }

        return newRect;
    }

    /**
     * 水印回调接口
     */
    public interface WatermarkCallBack{
        /**
         * 开始添加水印
         * @return
         */
        Bitmap onAsyncTaskAddWatermark(Bitmap bitmap);

        /**
         * 异步添加水印失败
         */
        void onFailure();

        /**
         * 异步添加水印成功
         * @param resultFilePath
         */
        void onSuccessful(String resultFilePath);
    }
}
