/*
 * Holds the integer codes for server URL types: COOL is 0, T_MAP is 2 and T_220 is 3, and 1 is not
 * assigned.
 */
package com.syvorio.module_base.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ServerUrlType {
    //冷库
    public final static int COOL = 0;
    //T-MAP
    public final static int T_MAP = 2;
    //T-220
    public final static int T_220= 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
