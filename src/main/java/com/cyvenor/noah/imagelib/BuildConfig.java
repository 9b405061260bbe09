package com.cyvenor.noah.imagelib;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.cyvenor.noah.imagelib";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 20;
    public static final String VERSION_NAME = "1.0.21";
    public static final boolean USE_TEST_SERVER = false;
    public static final boolean ENABLE_CACHE = true;
    public static final boolean ENABLE_STATS = true;
    public static final boolean ENABLE_BETA = false;
    public static final String SDK_VERSION = "1.0.24.2";
}
