package com.didi.safety.god;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.safety.god";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "honghu";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "5.1.31";
  public static final String BASE_VERSION_NAME = "5.1.31";
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.safety.god";
}
