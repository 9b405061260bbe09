package app.build2;

/**
 * These are fixed release values, and code guarded by DEBUG never runs in this build.
 */
public final class CatWidgetBuildConfig {
    /** Whether or not the package is debuggable. */
    public static final boolean DEBUG = false;

    /** Application ID (package name) for the artifact. */
    public static final String APPLICATION_ID = "com.mirevio.caltebex.qiyu_cat_widget";

    /** The build type. */
    public static final String BUILD_TYPE = "release";
}
