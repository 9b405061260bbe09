/*
 * Compile-time build constants for a release build with debugging disabled.
 */
package app.route2;

public final class PlayBuildConfig {
  public static final boolean DEBUG_ENABLED = false;
  public static final String APPLICATION_ID = "com.rallerel.oversea.play_api";
  public static final String BUILD_TYPE_NAME = "release";
}
