/*
 * Exposes fixed build identifiers for the apollo module as constant expressions, so they are
 * inlined wherever they are referenced.
 */
package sdk.didi.com.b_apollo;

/**
 * Build-time constants of the apollo module.
 */
public final class ApolloBuildConfig {
	public static final String flavor = "";
	public static final int versionCode = -1;
	public static final String packageName = "sdk.didi.com.b_apollo";
	public static final String versionName = "";
	public static final String buildType = "release";
	public static final boolean debug = false;
}
