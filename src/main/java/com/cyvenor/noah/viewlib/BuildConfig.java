package com.cyvenor.noah.viewlib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.cyvenor.noah.viewlib";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 20;
    public static final String VERSION_NAME = "1.0.21";
    // Field from default config.
    public static final boolean IS_STAGING;
    // Field from default config.
    public static final boolean SCROLL_ENABLED;
    // Field from default config.
    public static final boolean CACHE_ENABLED;
    // Field from default config.
    public static final boolean IS_TEST;
    // Field from default config.
    public static final String DEPENDENCY_VERSION;
    static {
        IS_STAGING = false;
        SCROLL_ENABLED = true;
        CACHE_ENABLED = true;
        IS_TEST = false;
        DEPENDENCY_VERSION = "1.0.24.2";
    }
}
