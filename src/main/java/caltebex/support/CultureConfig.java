/*
 * Fixed build constants: application id, release build type and debug flag off.
 */
package caltebex.support;

public final class CultureConfig {
  public static final String applicationId = "com.mirevio.caltebex";
  public static final String buildType = "release";
  public static final boolean debug = false;
}
