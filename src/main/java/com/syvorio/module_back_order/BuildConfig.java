package com.syvorio.module_back_order;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.syvorio.module_back_order";
  public static final String BUILD_TYPE = "debug";
}
