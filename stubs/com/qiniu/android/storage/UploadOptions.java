/*
 * Stand-in for the Qiniu Android SDK 8.x (Maven Central only has 7.x): per-upload options.
 * mimeType is the file part's type. The replacement server takes no custom "x:" params and checks
 * no CRC, so params and checkCrc are accepted and have no effect.
 */
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    final String mimeType;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.mimeType = mimeType == null || mimeType.isEmpty() ? "application/octet-stream" : mimeType;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
