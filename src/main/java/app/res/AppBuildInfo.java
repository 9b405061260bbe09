/*
 * Fixed build constants: the package name, a debug flag set to false, and the release build type.
 */
package app.res;

public final class AppBuildInfo {
    public static final String PACKAGE_NAME = "com.rallerel.oversea.play";
    // 是否DEBUG打包
    public static final boolean IS_DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
