package com.syvorio.base.library.utils;

/**
 * Holder that lets a possibly null value travel through RxJava 2, which rejects null items.
 */
public class Optional<T> {

    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public boolean isNull() {
        return value == null;
    }

    public T get() {
        return value;
    }
}
