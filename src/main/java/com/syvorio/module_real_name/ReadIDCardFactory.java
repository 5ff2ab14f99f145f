/*
 * Maps an integer reader type to a concrete IReadIDCard, each built around the BaseActivity given
 * to the constructor. The @Type annotation lists only OCR, NFC_BLUETOOTH and HDHR_C5000, and
 * OCR_NFC_BLUETOOTH (0) is private, yet create still handles 0.
 */
package com.syvorio.module_real_name;

import androidx.annotation.IntDef;

import com.syvorio.module_base.base.BaseActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Package: com.syvorio.module_real_name
 * Description: 读取身份证工厂
 */
public class ReadIDCardFactory {
    private static final int OCR_NFC_BLUETOOTH = 0;
    public static final int OCR = 1;
    private static final int NFC_BLUETOOTH = 2;
    public static final int HDHR_C5000 = 3;

    @IntDef({
            OCR,
            NFC_BLUETOOTH,
            HDHR_C5000
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    private final BaseActivity activity;


    public ReadIDCardFactory(BaseActivity activity) {
        this.activity = activity;
    }

    public IReadIDCard create(@Type int type) {
        switch (type) {
            case OCR_NFC_BLUETOOTH:
                return new OcrAndNfcBluetoothRead(activity);
            case OCR:
                return new OcrRead(activity);
            case NFC_BLUETOOTH:
                return new NfcBluetoothRead(activity);
            case HDHR_C5000:
                return new HdheRead(activity);
        }
        // Reached for any value outside 0–3; callers that use the result without a null check
        // would then fail.
        return null;
    }
}
