/*
 * Stand-in for Luban, the image compressor (top.zibin:Luban is not served). It really compresses:
 * a picture no bigger than ignoreBy KB (default 100) is copied unchanged into the target folder
 * (callers copy the result over the source and delete it, so it must be a separate file); a bigger
 * one is turned upright by its EXIF orientation, scaled down by a power of two until its long side
 * is at most 1600 px, and written there as a JPEG of quality 60. The target folder defaults to
 * <cacheDir>/luban_disk_cache. On a JVM (Robolectric) pictures are decoded and encoded with
 * javax.imageio, on a device with BitmapFactory / Bitmap.compress. launch() works on a background
 * thread and reports on the main thread; get() works on the calling thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Luban {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final AtomicInteger SEQUENCE = new AtomicInteger();
    private static final int MAX_SIDE = 1600;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<String> todo = new ArrayList<>(paths);
            if (listener != null) {
                main.post(listener::onStart);
            }
            WORKER.execute(() -> {
                for (String path : todo) {
                    try {
                        final File out = compress(path);
                        if (listener != null) {
                            main.post(() -> listener.onSuccess(out));
                        }
                    } catch (final IOException | RuntimeException e) {
                        if (listener != null) {
                            main.post(() -> listener.onError(e));
                        }
                    }
                }
            });
        }

        public List<File> get() throws IOException {
            List<File> files = new ArrayList<>();
            for (String path : paths) {
                files.add(compress(path));
            }
            return files;
        }

        private File compress(String path) throws IOException {
            File source = path == null ? null : new File(path);
            if (source == null || !source.isFile()) {
                throw new IOException("file not found: " + path);
            }
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String stamp = System.currentTimeMillis() + "_" + SEQUENCE.incrementAndGet();
            if (source.length() <= ignoreByKb * 1024L) {
                String name = source.getName();
                int dot = name.lastIndexOf('.');
                File copy = new File(dir, stamp + (dot >= 0 ? name.substring(dot) : ""));
                Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return copy;
            }
            File out = new File(dir, stamp + ".jpg");
            int degrees = new ExifInterface(source.getAbsolutePath()).getRotationDegrees();
            try {
                writeWithImageIo(source, out, degrees);
            } catch (LinkageError e) {
                writeWithBitmap(source, out, degrees);
            }
            return out;
        }
    }

    private static int sampleSize(int width, int height) {
        int sample = 1;
        while (Math.max(width, height) / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static void writeWithImageIo(File source, File out, int degrees) throws IOException {
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(source);
        if (image == null) {
            throw new IOException("not a picture: " + source);
        }
        int sample = sampleSize(image.getWidth(), image.getHeight());
        int w = Math.max(1, image.getWidth() / sample);
        int h = Math.max(1, image.getHeight() / sample);
        boolean quarter = degrees == 90 || degrees == 270;
        java.awt.image.BufferedImage result = new java.awt.image.BufferedImage(quarter ? h : w, quarter ? w : h,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = result.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, result.getWidth(), result.getHeight());
        g.translate(result.getWidth() / 2.0, result.getHeight() / 2.0);
        g.rotate(Math.toRadians(degrees));
        g.drawImage(image, -w / 2, -h / 2, w, h, null);
        g.dispose();
        javax.imageio.ImageWriter writer = javax.imageio.ImageIO.getImageWritersByFormatName("jpeg").next();
        javax.imageio.ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(javax.imageio.ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(QUALITY / 100f);
        try (javax.imageio.stream.ImageOutputStream stream = javax.imageio.ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.write(null, new javax.imageio.IIOImage(result, null, null), param);
        } finally {
            writer.dispose();
        }
    }

    private static void writeWithBitmap(File source, File out, int degrees) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + source);
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        }
    }
}
