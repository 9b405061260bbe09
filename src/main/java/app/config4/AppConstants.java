/*
 * Build-time constants: debug is off, the build type is release, and there is an icon identifier.
 */
package app.config4;

public final class AppConstants {

    public static final boolean DEBUG = false;

    public static final String APP_ICON_ID = "com.mirevio.appIcon";

    public static final String BUILD_TYPE = "release";
}
