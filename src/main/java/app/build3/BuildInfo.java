/*
 * Compile-time constants for a release build of a library: debug off, an empty flavor, and its
 * version code and name. The deprecated legacy package name holds the same value as the library
 * package name.
 */
package app.build3;

public final class BuildInfo {

    public final static boolean DEBUG = false;
    public final static String LIBRARY_PACKAGE_NAME = "com.huawei.secure.android.common.base";
    @Deprecated
    public final static String LEGACY_PACKAGE_NAME = "com.huawei.secure.android.common.base";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "";
    public final static int VERSION_CODE = 10200303;
    public final static String VERSION_NAME = "1.2.0.307";
}
