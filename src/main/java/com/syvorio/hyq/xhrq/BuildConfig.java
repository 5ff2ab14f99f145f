package com.syvorio.hyq.xhrq;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.syvorio.hyq.xhrq";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1937;
  public static final String VERSION_NAME = "1.9.37";
  public static final String BuildTime = "2024-01-18 18:05:10";
}
