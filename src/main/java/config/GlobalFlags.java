/*
 * Mutable static settings that any code in the process can read or change. analyticsEnabled starts
 * true, cacheDurationMs at 1, timeoutSeconds at 23 and blockedHosts as an empty array. Every other
 * non-final field starts false, zero or null.
 */
package config;

public class GlobalFlags {
    public static boolean analyticsEnabled = true;
    public static int retryCount;
    public static long cacheDurationMs = 1L;
    public static boolean logEnabled;
    public static String[] blockedHosts = {};
    public static boolean verbose;
    public static int timeoutSeconds = 23;
    public static boolean crashReporting;
    public static final String CHANNEL_PREFIX = "cn_";
    public static String channelName;
    public static boolean debugEnabled;
    public static boolean strictMode;
    public static boolean preloadEnabled;
    public static boolean upgradeEnabled;
    public static boolean offlineMode;
    public static boolean silentMode;
    public static boolean pluginEnabled;
    public static boolean testMode;
}
