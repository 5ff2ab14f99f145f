package com.syvorio.module_base.utils;

import com.syvorio.base.library.rxbus.RxEvent;

/**
 * Event carried by {@link com.syvorio.module_base.utils.rxbus.RxBus}: a function name that
 * subscribers switch on, and an optional string payload.
 */
public class IMEvent extends RxEvent {

    public IMEvent(String funName, String data) {
        super(funName, data);
    }
}
