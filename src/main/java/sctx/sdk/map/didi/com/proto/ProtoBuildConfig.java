/*
 * Holds the proto module's release build identifiers as compile-time constants, which javac copies
 * into any class reading them.
 */
package sctx.sdk.map.didi.com.proto;

/**
 * Build-time constants of the proto module.
 */
public final class ProtoBuildConfig {
	public static final String flavor = "";
	public static final int versionCode = 1;
	public static final String packageName = "sctx.sdk.map.didi.com.proto";
	public static final String versionName = "1.0";
	public static final String buildType = "release";
	public static final boolean debug = false;
}
