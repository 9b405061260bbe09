/*
 * Compile-time constants describing this build: identifiers, flavor, channel, version, feature
 * switches and signing data.
 */
package com.rallerel.imgo.activity;

public final class AppBuildConfig {
    /**
     * Static final primitives and strings are inlined into the classes that read them, so changing
     * a value here needs those callers recompiled too.
     */
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.rallerel.imgo.activity.inter";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "overseas";
    public static final int VERSION_CODE = 6428100;
    public static final String VERSION_NAME = "6.4.28";
    public static final String CHANNEL_ID = "1173";
    public static final String PLATFORM_ID = "619";
    public static final boolean IS_STANDARD_BUILD = true;
    public static final String SIGNING_SUFFIX = "";
    public static final boolean ENABLE_CRASH_REPORT = false;
    public static final boolean ENABLE_STRICT_MODE = false;
    public static final boolean ENABLE_DEBUG_MENU = true;
    public static final boolean ENABLE_MOCK_DATA = false;
    /**
     * Kept as a literal string; nothing in this class reads or checks it.
     */
    public static final String SIGNATURE_FINGERPRINT = "F0:E8:9F:28:A4:A0:A8:5A:FB:90:49:6F:EE:13:40:0B:8A:B4:0B:B8";
    public static final boolean ENABLE_PROXY = false;
    public static final boolean ENABLE_TEST_SERVER = false;
    public static final String TEST_ACCOUNT = "";
    public static final String BUILD_TIMESTAMP = "210723_1441";
    public static final String BUILD_BRANCH = "";

    /**
     * Held as an opaque string; this class neither reads nor transforms it.
     */
    public static final String ENCODED_PAYLOAD = "eH5rbSc4Ojg7Oj04OSc7Pjk9OTknfX95Yn9k";
}
