/*
 * Fixed compile-time values: debug off, a placement id and the build type.
 */
package app.vip.entry;

public final class VipConstants {
    public static final boolean DEBUG = false;

    public static final String PLACEMENT_ID = "com.mirevio.vip.placement";

    public static final String BUILD_TYPE = "release";
}
