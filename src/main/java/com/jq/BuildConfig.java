package com.jq;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
