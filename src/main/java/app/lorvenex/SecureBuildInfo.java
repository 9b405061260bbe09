/*
 * Fixed build constants: a debug flag that is false, a release build type, an empty flavor, a
 * package name string, and a version code and name.
 */
package app.lorvenex;

public final class SecureBuildInfo {
    public static final boolean IS_DEBUG = false;
    public static final String PACKAGE_NAME = "com.huawei.secure.android.common.encrypt";
    /**
     * The deprecated name holds exactly the same string as PACKAGE_NAME, so either one gives the
     * same value.
     */
    @Deprecated
    public static final String PACKAGE_NAME_DEPRECATED = "com.huawei.secure.android.common.encrypt";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 10200303;
    public static final String VERSION_NAME = "1.2.0.307";
}
