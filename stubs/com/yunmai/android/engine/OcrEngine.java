/*
 * Stand-in for the Yunmai ID-card OCR engine (a native vendor library, not served; it must not
 * load com.ym.idcard.reg.NativeOcr). It reads the card fields from the photo itself: the photo must
 * carry a QR code (or other zxing-readable code) whose text holds the fields as lines
 * "name:...", "cardNo:...", "address:...", "authority:...", "period:..." (front side: the first
 * three, back side: the last two). A recognition can also be fed for a file with feed(path, card).
 * A missing file throws IOException; an image under 100x100 px gives status 2, one without a
 * readable code 3, a code without any of those fields 4.
 */
package com.yunmai.android.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.yunmai.android.IDCard;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class OcrEngine {
    private static final Map<String, IDCard> FED = new HashMap<>();

    public static void feed(String imagePath, IDCard card) {
        synchronized (FED) {
            FED.put(new File(imagePath).getAbsolutePath(), card);
        }
    }

    public OcrEngine() {
    }

    public IDCard recognize(Context context, String imagePath) throws IOException {
        File file = new File(imagePath);
        if (!file.isFile()) {
            throw new IOException("file not found: " + imagePath);
        }
        synchronized (FED) {
            IDCard fed = FED.get(file.getAbsolutePath());
            if (fed != null) {
                return fed;
            }
        }
        int[] size = new int[2];
        int[] pixels = readPixels(file, size);
        if (pixels == null) {
            return new IDCard(3, "", "", "", "", "");
        }
        if (size[0] < 100 || size[1] < 100) {
            return new IDCard(2, "", "", "", "", "");
        }
        String text = decode(size, pixels, false);
        if (text == null) {
            // a clean, unrotated code on a plain background (e.g. a scan) is read without locating it
            text = decode(size, pixels, true);
        }
        if (text == null) {
            return new IDCard(3, "", "", "", "", "");
        }
        Map<String, String> fields = new HashMap<>();
        for (String line : text.split("\\r?\\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                fields.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        String[] keys = {"name", "cardNo", "address", "authority", "period"};
        String[] values = new String[keys.length];
        boolean any = false;
        for (int i = 0; i < keys.length; i++) {
            values[i] = fields.containsKey(keys[i]) ? fields.get(keys[i]) : "";
            any |= !values[i].isEmpty();
        }
        if (!any) {
            return new IDCard(4, "", "", "", "", "");
        }
        return new IDCard(1, values[0], values[1], values[2], values[3], values[4]);
    }

    private static String decode(int[] size, int[] pixels, boolean pure) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (pure) {
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        }
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size[0], size[1], pixels)));
            return new MultiFormatReader().decode(bitmap, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * ARGB pixels of the image, or null when it cannot be decoded. On a JVM (Robolectric) the image
     * is read with javax.imageio, whose pixels are real; on a device with BitmapFactory.
     */
    private static int[] readPixels(File file, int[] size) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(file);
            if (image == null) {
                return null;
            }
            size[0] = image.getWidth();
            size[1] = image.getHeight();
            return image.getRGB(0, 0, size[0], size[1], null, 0, size[0]);
        } catch (IOException e) {
            return null;
        } catch (LinkageError e) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) {
                return null;
            }
            size[0] = bitmap.getWidth();
            size[1] = bitmap.getHeight();
            int[] pixels = new int[size[0] * size[1]];
            bitmap.getPixels(pixels, 0, size[0], 0, 0, size[0], size[1]);
            return pixels;
        }
    }
}
