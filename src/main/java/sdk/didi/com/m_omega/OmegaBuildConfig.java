/*
 * Supplies the omega module's build identifiers as constants, so changed values reach callers only
 * after those callers are recompiled.
 */
package sdk.didi.com.m_omega;

/**
 * Build-time constants of the omega module.
 */
public final class OmegaBuildConfig {
	public static final String flavor = "";
	public static final int versionCode = -1;
	public static final String packageName = "sdk.didi.com.m_omega";
	public static final String versionName = "";
	public static final String buildType = "release";
	public static final boolean debug = false;
}
