package app.offline;

/**
 * Fixed build values for the offline module. DEBUG is always false.
 */
public final class OfflineBuildConfig {
 /** Build type, like `release`, `debug` */
 public static final String BUILD_TYPE = "release";

 /** Debug mode */
 public static final boolean DEBUG = false;

 /** Package name */
 public static final String PACKAGE_NAME = "com.rallerel.oversea.offline";

 }
