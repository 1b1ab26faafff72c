/*
 * Records the data module's release build metadata as public static final constants and has no
 * behaviour of its own.
 */
package sdk.didi.com.b_data;

/**
 * Build-time constants of the data module.
 */
public final class DataBuildConfig {
	public static final String flavor = "";
	public static final int versionCode = -1;
	public static final String packageName = "sdk.didi.com.b_data";
	public static final String versionName = "";
	public static final String buildType = "release";
	public static final boolean debug = false;
}
