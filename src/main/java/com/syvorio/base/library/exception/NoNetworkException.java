/*
 * Unchecked exception for an absent network; the handler maps it to connection error 1002.
 */
package com.syvorio.base.library.exception;

public class NoNetworkException extends RuntimeException {
    public NoNetworkException(String message) {
        super(message);
    }
}
