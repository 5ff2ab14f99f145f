/*
 * Wraps an original throwable as its cause with a numeric code; callers fill in the message.
 */
package com.syvorio.base.library.exception;

public class ResponeThrowable extends Exception{

    public int code;
    public String message;

    public ResponeThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }


}
