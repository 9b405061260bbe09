package com.cyvenor.noah.compile.reportlib;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.cyvenor.noah.compile.reportlib";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 20;

    public static final String VERSION_NAME = "1.0.21";

    public static final boolean IS_DEBUG_SERVER = false;

    public static final boolean IS_REPORT_ENABLED = true;

    public static final boolean IS_BATCH_ENABLED = true;

    public static final boolean IS_OFFLINE_ENABLED = false;

    public static final String SDK_VERSION = "1.0.24.2";
}
