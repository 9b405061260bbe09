/*
 * Compile-time build constants for the player UI; debug is off.
 */
package playerui;

public final class PlayerUiConfig {

  public static final boolean debug = false;

  public static final String packageName = "com.rallerel.playeruiex";

  public static final String buildType = "release";
}
