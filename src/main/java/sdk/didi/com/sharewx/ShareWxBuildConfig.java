/*
 * Defines release build metadata for the sharewx module as constants that the Java compiler
 * inlines into any referencing code.
 */
package sdk.didi.com.sharewx;

/**
 * Build-time constants of the sharewx module.
 */
public final class ShareWxBuildConfig {
	public static final String flavor = "";
	public static final int versionCode = -1;
	public static final String packageName = "sdk.didi.com.sharewx";
	public static final String versionName = "";
	public static final String buildType = "release";
	public static final boolean debug = false;
}
