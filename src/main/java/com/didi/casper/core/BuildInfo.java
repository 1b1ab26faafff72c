/*
 * Fixed build constants for this package: a release build type, its application id and debugging
 * turned off.
 */
package com.didi.casper.core;

public final class BuildInfo {

    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.didi.casper.core";
    public static final boolean DEBUG = false;
}
