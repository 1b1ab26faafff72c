package com.didichuxing.security.build;

/**
 * Build configuration constants.
 */
public final class BuildConfig {
  /** Whether the build type is debug or not. */
  public static final boolean debug = false;
  /** Should use {@link #applicationId} instead. */
  @Deprecated
  public static final String legacyApplicationId = "com.didichuxing.security.model.doorgod";
  /** The application id. */
  public static final String applicationId = "com.didichuxing.security.model.doorgod";
  /** The build type. */
  public static final String buildType = "release";
  /** The build flavor. */
  public static final String flavor = "";
  /** The version code. */
  public static final int versionCode = 1;
  /** The version name. */
  public static final String versionName = "1.0.1";
  // This is a utility class with only a private constructor.
  private BuildConfig() {}
}
