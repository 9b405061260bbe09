/*
 * Build-time flags for the SDK module: debugging is off, the build type is release, and its
 * package name is fixed.
 */
package zalo.sdk;

public final class SdkBuildConfig {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.ralravel.zalo.zalosdk";
    public static final String BUILD_TYPE = "release";
}
