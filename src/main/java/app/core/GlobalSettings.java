/*
 * Keeps app-wide settings in public static fields that any code can read or overwrite directly, so
 * every reader sees the latest write. Each non-final field except buildType has a matching setter
 * that only assigns. The rest of the program shares these values through this class and does not
 * pass them around.
 */
package app.core;

public class GlobalSettings {

    /**
     * debugMode and debugLog are separate flags with different defaults, false and true, and
     * setting one leaves the other unchanged.
     */
    public static boolean debugMode = false;
    public static boolean trackingEnabled = true;
    public static boolean offlineMode = false;
    public static String appKey = "";
    public static String token = "bm9sa39mfl5rbQ==";

    public static String versionName = "";
    /** The build type of this build, e.g. "release". */
    public static String buildType = app.config8.BuildInfo.BUILD_TYPE;
    /**
     * channel and defaultChannel are independent fields, and setChannel and setDefaultChannel each
     * change only their own field.
     */
    public static String channel = "";
    public static String platform = "";
    public static String deviceId = "";

    public static String userId = "";
    public static String sessionId = "";
    /**
     * loggedIn is separate from userId and sessionId, so setting any one of them leaves the others
     * as they were.
     */
    public static boolean loggedIn = false;

    public static String region = "";

    public static String baseUrl = "";
    /**
     * setRetryCount stores any int unchanged, including zero or a negative value.
     */
    public static int retryCount = 0;

    /** SHA-1 fingerprint of the certificate the release is signed with. */
    public static String signatureSha1 = "";
    /** Suffix of the user agent's version ("" for none). */
    public static String versionSuffix = "";
    /** Channel used when the APK names none ("" for the build's fallback). */
    public static String defaultChannel = "";
    /** Whether the start skips the privacy consent dialog. */
    public static boolean skipPrivacyDialog = false;

    public static boolean enabled = true;
    public static boolean debugLog = true;
    public static boolean crashReporting = false;

    /**
     * A shared zero-length array has no elements to change, so the same instance can be handed out
     * anywhere without copying.
     */
    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * The setters in this class store their argument as is, with no checks; the String setters
     * also accept null.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setTrackingEnabled(boolean enabled) {
        trackingEnabled = enabled;
    }

    public static void setOfflineMode(boolean offline) {
        offlineMode = offline;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setToken(String tk) {
        token = tk;
    }

    public static void setVersionName(String version) {
        versionName = version;
    }

    public static void setChannel(String ch) {
        channel = ch;
    }

    public static void setPlatform(String plat) {
        platform = plat;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setSessionId(String session) {
        sessionId = session;
    }

    public static void setLoggedIn(boolean logged) {
        loggedIn = logged;
    }

    public static void setRegion(String reg) {
        region = reg;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setRetryCount(int count) {
        retryCount = count;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setDebugLog(boolean debug) {
        debugLog = debug;
    }

    public static void setCrashReporting(boolean reporting) {
        crashReporting = reporting;
    }

    public static void setSignatureSha1(String sha1) {
        signatureSha1 = sha1;
    }

    public static void setVersionSuffix(String suffix) {
        versionSuffix = suffix;
    }

    public static void setDefaultChannel(String ch) {
        defaultChannel = ch;
    }

    public static void setSkipPrivacyDialog(boolean skip) {
        skipPrivacyDialog = skip;
    }
}
