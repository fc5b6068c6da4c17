package com.cyrevel.wisdom.zxxy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean DEBUGMODE = false;
  public static final String APPLICATION_ID = "com.cyrevel.wisdom.zxxy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normalRelease";
  public static final int VERSION_CODE = 110;
  public static final String VERSION_NAME = "1.1.0";
}
