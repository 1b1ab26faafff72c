package xcrash.config;

/**
 * Build-time constants of the xcrash library.
 */
public final class XcrashBuildConfig {
	public static final String packageName = "xcrash.lib";
	public static final String buildType = "release";
	/**
	 * As a constant, false lets javac compile out code guarded by debug.
	 */
	public static final boolean debug = false;
}
