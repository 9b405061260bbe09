/*
 * Compile-time constants describing this build: application id, build type, debug flag and version
 * name.
 */
package app.build;

public final class BuildInfo {

  public static final String APPLICATION_ID = "com.cyvenor.mglog.app";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "24081418";
}
