/*
 * Compile-time constants for this library's build: identifier, build type, flavor, version code
 * and names, and fixed feature switches. Each field is static final, so code that reads these
 * values gets copies inlined when it compiles.
 */
package com.cyvenor.noah.frameworklibrary;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cyvenor.noah.frameworklibrary";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 20;
    public static final String VERSION_NAME = "1.0.21";
    public static final boolean IS_TEST = false;
    public static final boolean ENABLE_CACHE = true;
    public static final boolean ENABLE_ANALYTICS = true;
    public static final boolean IS_BETA = false;
    public static final String LIBRARY_VERSION = "1.0.24.2";
}
