package app.player3;

/**
 * These are release values for this module, and DEBUG stays false, so debug-only branches are
 * skipped.
 */
public final class VipCommonBuildConfig {
    /** Whether or not the package is debuggable. */
    public static final boolean DEBUG = false;

    /** Application ID (package name) for the artifact. */
    public static final String APPLICATION_ID = "com.mirevio.vipcommon";

    /** The build type. */
    public static final String BUILD_TYPE = "release";
}
