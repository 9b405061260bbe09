package app.crash;

/**
 * Fixed build values for the crash library. DEBUG is always false here.
 */
public final class CrashBuildConfig {
 /** Build type, like `release`, `debug` */
 public static final String BUILD_TYPE = "release";

 /** Debug mode */
 public static final boolean DEBUG = false;

 /** Library name */
 public static final String LIBRARY_NAME = "xcrash.lib";

 }
