package com.syvorio.module_base.retrofit;

import com.syvorio.base.library.exception.ResponeThrowable;

/**
 * The app's error mapping: turns any Throwable of a request chain into a code and a message the
 * screens show. The mapping itself is com.syvorio.base.library.exception.ExceptionHandle.
 */
public class ExceptionHandle {

    /**
     * Never returns null; msg is the text shown to the user (a DLHException's own message).
     */
    public static ResponseThrowable handleException(Throwable e) {
        ResponeThrowable mapped = com.syvorio.base.library.exception.ExceptionHandle.handleException(e);
        return new ResponseThrowable(e, mapped.code, mapped.message);
    }

    /**
     * A business error raised inside a request chain, e.g. for a reply with hasErrors; its message
     * comes back as ResponseThrowable.msg.
     */
    public static class DLHException extends com.syvorio.base.library.exception.DLHException {

        public DLHException(String message) {
            super(message);
        }
    }

    public static class ResponseThrowable extends Exception {
        public int code;
        public String msg;

        public ResponseThrowable(Throwable throwable, int code, String msg) {
            super(msg, throwable);
            this.code = code;
            this.msg = msg;
        }
    }
}
