/*
 * Stand-in for Matisse (not served): where a photo taken from the picker is stored. isPublic puts
 * it in the shared Pictures folder instead of the app's own; authority is the app's FileProvider.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
