/*
 * Compile-time constants describing this build: package identifier, debug off, release type,
 * version code and name.
 */
package app.p2p;

public final class BuildInfo {

  public static final String PACKAGE_NAME = "com.cyvenor.p2p";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "10.1.0_0_oversea";
}
