/*
 * Stand-in for Matisse (not served): why a Filter refused a picture; the message is shown as a
 * toast (DIALOG) or not at all (NONE).
 */
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public static final int DIALOG = 0x01;
    public static final int NONE = 0x02;

    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
