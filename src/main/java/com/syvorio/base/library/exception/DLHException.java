/*
 * Checked exception carrying a message and a numeric code, which stays 9000 unless the
 * two-argument constructor sets it.
 */
package com.syvorio.base.library.exception;

public class DLHException extends Exception {

    public String message;
    public int code = 9000;

    public DLHException(String message) {
        super(message);
    }

    public DLHException(String message, int code) {
        super(message);
        this.code = code;
    }
}
