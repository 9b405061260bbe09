/*
 * Compile-time build constants; as static final literals they are inlined into every class that
 * reads them.
 */
package bigdata.hook;

public final class AppConstants {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.cyvenor.data.aphone";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "oversea-10.1.4";
}
