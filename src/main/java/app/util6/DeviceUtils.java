/*
 * Static helpers that read device, display, network and app facts, and that change the system UI
 * flags of views and activities. Many results are cached in public static fields (MAC, device id,
 * IMEI, version name, user agent, screen size, status bar inset, storage sizes, CPU count), so
 * later calls skip the lookup. The MAC, IMEI, user agent and system version are also saved through
 * PreferenceStore, so they survive restarts. initUserAgent builds and stores the user agent, and
 * getUserAgent reads it back or makes a fallback. Screen helpers read either the app window
 * metrics or the real display metrics, and return -1 when the lookup fails.
 */
package app.util6;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.renvivel.mgutil.SourceKitLogger;

import ad.landing.AdContext;
import app.util7.DeviceInfo;
import config.DeviceConfig;
import hook.ImgoEnvironmentManager;
import notch.NotchHelper;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceUtils {

    /**
     * Returned by getDefaultBarSize no matter which context is passed.
     */
    public static final int defaultBarSize = 32;
    public static final int defaultBarOffset = 31;
    /**
     * getMacAddress reloads this from preferences on every call, so it only holds the result of
     * the latest call.
     */
    public static String macAddress;
    /**
     * Stays null until fetchDeviceId returns a non-null value; getDeviceId retries while it is
     * null.
     */
    public static String deviceId;
    /**
     * Null means not loaded yet; loadImei always sets it to a value or to "".
     */
    public static String imei;
    /**
     * Null until the first successful package lookup in getAppVersionName.
     */
    public static String appVersionName;
    /**
     * Full user agent with the app suffix; when empty, getUserAgent rebuilds it from the stored
     * value or from buildUserAgent.
     */
    public static String userAgent;
    /**
     * -1 means not computed; it is only set once the screen is taller than a 16:9 height for its
     * width.
     */
    public static int statusBarInset = -1;
    /**
     * Shared cached Point, kept portrait-shaped so that x is the short side and y the long side.
     */
    public static Point screenSize;

    /**
     * getCpuCount returns this cached value only when it is above 1, so a count of 0 or 1 is
     * recounted on every call.
     */
    public static int cpuCount = 1;
    /**
     * 0 means not measured yet, and the value is re-measured on each call until a positive size is
     * found.
     */
    public static long externalStorageSize = 0;
    public static long rootStorageSize = 0;

    /**
     * Matches the SIM operator code from DeviceInfo against three fixed groups of codes and
     * returns the matching label. Any other code, null included, gives ""; null cannot throw
     * because each literal calls equals. The context argument is not read.
     */
    public static String getCarrierName(Context context) {
        String str0 = DeviceInfo.getSimOperator();

        if ("46001".equals(str0) || "46006".equals(str0) || "46009".equals(str0)) {
            return "中国联通";
        }

        if ("46000".equals(str0) || "46002".equals(str0) || "46004".equals(str0)
                || "46007".equals(str0)) {
            return "中国移动";
        }

        if ("46003".equals(str0) || "46005".equals(str0) || "46011".equals(str0)) {
            return "中国电信";
        }
        return "";
    }

    /**
     * Returns a Configuration.ORIENTATION_* value, and 1 (portrait) when there is no context or no
     * resources.
     */
    public static int getOrientation(Context context) {
        if (context == null || context.getResources() == null) {
            return 1;
        }

        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Adds the "Android " prefix unless the release string already contains it; for example "13"
     * becomes "Android 13". An empty release gives "".
     */
    public static String getAndroidVersion() {
        String versionName = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(versionName)) {
            return versionName.contains("Android") ? versionName : "Android " + versionName;
        }
        return "";
    }

    public static int getDefaultBarSize(Context context) {
        return defaultBarSize;
    }

    /**
     * Short side of the app window. For example, 1080 by 2340 gives 1080. If one lookup failed
     * with -1, that -1 becomes the result.
     */
    public static int getScreenShortSide(@NonNull Context context) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        return width > height ? height : width;
    }

    /**
     * Same as getScreenShortSide, but uses the real display size, which can be larger than the app
     * window because it counts system bars.
     */
    public static int getRealScreenShortSide(@NonNull Context context) {
        int width = getRealScreenWidth(context);
        int height = getRealScreenHeight(context);
        return width > height ? height : width;
    }

    /**
     * Long side of the app window; the comparison is the reverse of getScreenShortSide.
     */
    public static int getScreenLongSide(@NonNull Context context) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        return width > height ? width : height;
    }

    public static int getRealScreenLongSide(@NonNull Context context) {
        int width = getRealScreenWidth(context);
        int height = getRealScreenHeight(context);
        return width > height ? width : height;
    }

    /**
     * Reads the size through DeviceConfig with the AdContext context, not a context passed by the
     * caller.
     */
    public static int getMinDeviceSide() {
        int width = DeviceConfig.getScreenWidth(AdContext.getContext());
        int height = DeviceConfig.getScreenHeight(AdContext.getContext());
        return width > height ? height : width;
    }

    /**
     * Checks the stored MAC first. If it is empty, tries four sources in order: the wlan0
     * interface, the interface that holds the first IPv4 address, WifiManager, and the shell. The
     * first result that passes isValidMac is saved and returned. If every source fails, nothing is
     * saved and "" is returned, so the next call tries all four sources again.
     */
    public static String getMacAddress(Context context) {
        macAddress = PreferenceStore.getString(context, "mgmi_mac_cache", "");
        if (TextUtils.isEmpty(macAddress)) {
            String macProp1 = getMacFromInterfaces();
            if (isValidMac(macProp1)) {
                PreferenceStore.putString(context, "mgmi_mac_cache", macProp1);
                macAddress = macProp1;
                return macProp1;
            }

            String macProp2 = getMacFromInetAddress();
            if (isValidMac(macProp2)) {
                PreferenceStore.putString(context, "mgmi_mac_cache", macProp2);
                macAddress = macProp2;
                return macProp2;
            }

            String macProp3 = getMacFromWifi(context);
            // getMacFromWifi can return null. isValidMac accepts null, so the null check here
            // keeps null from being saved.
            if (macProp3 != null && isValidMac(macProp3)) {
                PreferenceStore.putString(context, "mgmi_mac_cache", macProp3);
                macAddress = macProp3;
                return macProp3;
            }

            String macProp4 = getMacFromProp();
            if (isValidMac(macProp4)) {
                PreferenceStore.putString(context, "mgmi_mac_cache", macProp4);
                macAddress = macProp4;
                return macProp4;
            }

        }
        return macAddress;
    }

    /**
     * Formats the app window size as "width*height", for example "1080*2232".
     */
    public static String getScreenResolution(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return String.valueOf(width) + "*" + String.valueOf(height);
    }

    /**
     * Total bytes on external storage, found as block size times block count. Both are widened to
     * long before multiplying so the product cannot overflow int. The result is cached only when
     * storage is mounted; otherwise 0 is returned and the next call measures again.
     */
    public static long getExternalStorageSize() {
        if (externalStorageSize > 0) {
            return externalStorageSize;
        }
        ImgoEnvironmentManager.getExternalStorageState3();
        long size = 0;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ImgoEnvironmentManager.getExternalStorageDirectory2();
            File dir = Environment.getExternalStorageDirectory();
            StatFs stats = new StatFs(dir.getPath());
            size = (long) stats.getBlockSize() * (long) stats.getBlockCount();
            externalStorageSize = size;
        }
        return size;
    }

    /**
     * When NotchHelper reports a notch, returns the larger of the notch height and width;
     * otherwise returns 0.
     */
    public static int getNavigationBarSize(View view) {
        return isNavigationBarVisible(view)
                ? Math.max(NotchHelper.NotchInfo.notchHeight, NotchHelper.NotchInfo.notchWidth) : 0;
    }

    /**
     * Height of the app window from the resources display metrics, which can leave out system
     * bars; -1 if reading the resources throws.
     */
    public static int getScreenHeight(Context context) {
        try {
            return context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Real display height from getRealMetrics. It catches Throwable so that any failure, including
     * a missing window service, gives -1.
     */
    public static int getRealScreenHeight(Context context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            return dm.heightPixels;
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * Returns the shared cached Point and swaps the values so that x <= y. For example, a real
     * size of 2340 by 1080 is stored as x=1080, y=2340. When both cached values are nonzero, they
     * are returned without a new lookup. Otherwise the real display size is read, and if that
     * throws, the app window metrics are used. Callers get the cached object itself, so any change
     * they make to it changes later results.
     */
    @NonNull
    public static Point getScreenSize(Context context) {
        if (screenSize == null) {
            screenSize = new Point();
        } else if (screenSize.x != 0 && screenSize.y != 0) {
            int width = screenSize.x;
            int height = screenSize.y;
            if (width > height) {
                screenSize.x = height;
                screenSize.y = width;
            }
            return screenSize;
        }
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getMetrics(new DisplayMetrics());

            Point point = new Point();
            display.getRealSize(point);
            screenSize.x = point.x;
            screenSize.y = point.y;

            if (point.x > point.y) {
                screenSize.x = point.y;
                screenSize.y = point.x;
            }
            return screenSize;
        } catch (Exception e) {
            // Fallback values come from the app window metrics and can be -1 when those lookups
            // fail.
            screenSize.x = getScreenWidth(context);
            screenSize.y = getScreenHeight(context);
            int width = screenSize.x;
            int height = screenSize.y;
            if (width > height) {
                screenSize.x = height;
                screenSize.y = width;
            }
            return screenSize;
        }
    }

    public static int getScreenWidth(Context context) {
        try {
            return context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getRealScreenWidth(Context context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
            defaultDisplay.getRealMetrics(dm);
            return dm.widthPixels;
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * Treats the part of the screen taller than 16:9 as two equal bands. With x=1080 the 16:9
     * height is 1080*16/9=1920; with y=2340 the inset is (2340-1920)/2=210, and that value is
     * cached. Screens no taller than 16:9 return 0 without caching, so they are checked again on
     * every call.
     */
    public static int getStatusBarInset(Context context) {
        if (statusBarInset == -1) {
            Point point = DeviceUtils.getScreenSize(context);
            if (point == null) {
                return 0;
            }
            if (point.x > 0 && point.y > 0) {
                int height = (int) ((float) point.x * 16f / 9f);
                if (point.y > height) {
                    statusBarInset = (point.y - height) / 2;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            return statusBarInset;
        }
        return statusBarInset;
    }

    /**
     * Total bytes of the system root partition, found as block size times block count with long
     * math; cached once positive.
     */
    public static long getRootStorageSize() {
        if (rootStorageSize > 0) {
            return rootStorageSize;
        }

        File rom = Environment.getRootDirectory();
        StatFs statFs = new StatFs(rom.getPath());
        rootStorageSize = (long) statFs.getBlockSize() * (long) statFs.getBlockCount();
        return rootStorageSize;
    }

    /**
     * Returns the current version string only when it differs, ignoring case, from the one saved
     * under the system-version key. For example, saved "Android 12" and current "Android 13" give
     * "Android 13". Otherwise, or on any error, returns "". initUserAgent uses this to detect an
     * OS upgrade.
     */
    public static String getChangedSystemVersion(Context context) {
        try {
            String systemVersion = getAndroidVersion();
            if (!TextUtils.isEmpty(systemVersion) && !systemVersion.equalsIgnoreCase(PreferenceStore.getString(context, "mgmi_system_version", ""))) {
                return systemVersion;
            }
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Returns the package's versionCode as text, or "" when the package is not installed or the
     * lookup throws.
     */
    public static String getPackageVersionCode(Context context, String packageName) {
        String version = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(
                    packageName, PackageManager.GET_CONFIGURATIONS);
            if (info != null) {
                version = String.valueOf(info.versionCode);
            }
        } catch (Throwable t) {
        }
        return version;
    }

    /**
     * After the first successful lookup the result is cached in appVersionName. On an exception
     * "1.0" is returned and not cached, so the next call tries the lookup again.
     */
    public static String getAppVersionName(Context context) {
        String name = "1.0";

        if (appVersionName == null) {
            try {
                name = context.getPackageManager().
                        getPackageInfo(context.getPackageName(), 0x00004000).versionName;
                appVersionName = name;
            } catch (Exception e) {
                e.printStackTrace();
                return name;
            }
        } else {
            name = appVersionName;
        }

        return name;
    }


    /**
     * Only asks NotchHelper whether the view has a notch.
     */
    public static boolean isNavigationBarVisible(View view) {
        return NotchHelper.hasNotch(view);
    }

    /**
     * Replaces the view's whole system UI visibility; a null view does nothing.
     */
    public static void applySystemUiVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        view.setSystemUiVisibility(visibility);
    }

    /**
     * Runs only when hasNavigationBar says a bar exists. It ORs fixed bits into the view's current
     * visibility, so any flags already set stay set.
     */
    public static void hideNavigationBar(View view, Context context) {
        if (view == null) {
            return;
        }

        boolean hasNavigationBar = hasNavigationBar(context);
        if (hasNavigationBar) {
            applySystemUiVisibility(view, view.getSystemUiVisibility() | 0x00000002 | 0x00000004
                    | 0x00001000 | 0x00000500);
        }
    }

    /**
     * Calls hidden framework methods through reflection: first the static getWindowManagerService,
     * then hasNavigationBar on the object it returns. Any missing class or method, or any failed
     * call, leaves the result false.
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        try {
            Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method method = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
            method.setAccessible(true);
            Object windowManagerGlobal = method.invoke(null);

            Class<?> iWindowManagerClass = windowManagerGlobal.getClass();
            Method hasNavigationBarMethod = iWindowManagerClass.getDeclaredMethod("hasNavigationBar");
            hasNavigationBarMethod.setAccessible(true);
            hasNavigationBar = (boolean) hasNavigationBarMethod.invoke(windowManagerGlobal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }

    /**
     * Rebuilds the user agent only when none is stored or the OS version has changed. It tries
     * three sources in turn: WebSettings.getDefaultUserAgent, then a new WebView's settings, then
     * the http.agent system property. The escaped value is saved without the suffix; the static
     * field gets the value with the suffix.
     */
    public static void initUserAgent(Context context) {
        String userAgent = "";
        String oldUA = PreferenceStore.getString(context, "mgmi_user_agent", "");

        //系统升级后需要重新获取一下UA（以防万一）
        String newVersion = getChangedSystemVersion(context);
        // This early return leaves the static userAgent as it is; getUserAgent later builds it
        // from the stored value.
        if (!TextUtils.isEmpty(oldUA) && TextUtils.isEmpty(newVersion)) {
            return;
        }

        String defaultUserAgent;
        try {
            defaultUserAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception ex) {
            try {
                WebView v = new WebView(context);
                v.getSettings().setSavePassword(false);
                defaultUserAgent = v.getSettings().getUserAgentString();
            } catch (Exception e) {
                defaultUserAgent = System.getProperty("http.agent");
                e.printStackTrace();
            }
            ex.printStackTrace();
        }

        if (!TextUtils.isEmpty(defaultUserAgent)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0, length = defaultUserAgent.length(); i < length; i++) {
                char c = defaultUserAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            userAgent = sb.toString();
        }

        // "" is saved when every source failed; getUserAgent then sees an empty stored value and
        // uses buildUserAgent.
        PreferenceStore.putString(context, "mgmi_user_agent", userAgent);
        // The suffix is " ImgoTV-aphone/<app version>.<yyMMdd>" with today's date. The static
        // value keeps the date from when it was built.
        DeviceUtils.userAgent = userAgent + (" ImgoTV-aphone/" + DeviceInfo.getAppVersion()
                + "." + TimeUtils.formatCurrentTime(
                new SimpleDateFormat("yyMMdd", Locale.CHINA)));

        //记录一下新的系统版本号
        if ((!TextUtils.isEmpty(newVersion))) {
            // The new version is saved only after the user agent is saved, so the next call's
            // getChangedSystemVersion returns "" and the rebuild is skipped.
            PreferenceStore.putString(context, "mgmi_system_version", newVersion);
        }
    }

    public static void resetView(View view) {
        NotchHelper.resetView(view);
    }

    /**
     * Returns true for any string except the sentinel 02:00:00:00:00:00, including null and "".
     */
    public static boolean isValidMac(String mac, String... macs) {
        return !"02:00:00:00:00:00".equals(mac);
    }

    /**
     * A null result from fetchDeviceId is not cached, so the next call tries again; callers get ""
     * instead of null.
     */
    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            deviceId = fetchDeviceId(context);
        }
        return deviceId == null ? "" : deviceId;
    }

    /**
     * Apps targeting M or later use Context.checkSelfPermission. Older targets use
     * PermissionChecker, which also takes app ops into account. If the app's own package cannot be
     * found, the result is false.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).applicationInfo;

            if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                return PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs two shell commands through InitTickListenerRunnable.execCommand. The first reads the
     * wifi interface name from getprop; the second reads that interface's address file under
     * /sys/class/net. A non-zero exit code or empty output at either step gives the sentinel.
     */
    public static String getMacFromProp() {
        InitTickListenerRunnable.CommandResult result = InitTickListenerRunnable.execCommand("getprop wifi.interface",
                false);
        if (result.exitCode != 0) {
            return "02:00:00:00:00:00";
        }

        String interfaceName = result.output;
        if (interfaceName == null) {
            return "02:00:00:00:00:00";
        }

        result = InitTickListenerRunnable.execCommand("cat /sys/class/net/" + interfaceName + "/address",
                false);
        if (result.exitCode != 0 || result.output == null || result.output.length() <= 0) {
            return "02:00:00:00:00:00";
        }
        return result.output;
    }

    /**
     * Formats the hardware address of the interface that owns getLocalIpAddress's IPv4 address. If
     * there is no address, no interface, or an exception, the sentinel is returned.
     */
    public static String getMacFromInetAddress() {
        String mac = "02:00:00:00:00:00";
        try {
            InetAddress inetAddress = getLocalIpAddress();
            if (inetAddress != null) {
                NetworkInterface network = NetworkInterface.getByInetAddress(inetAddress);
                if (network != null) {
                    byte[] macBytes = network.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            // For a byte, %02x prints the unsigned value, so -1 becomes "ff". The
                            // bytes {0x0a, 0x1b} give "0a:1b:" before the last colon is removed.
                            res1.append(String.format("%02x:", b));
                        }

                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }
                        mac = res1.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Scans every interface and uses only the one named wlan0, ignoring case. It returns the first
     * non-empty hardware address, formatted like getMacFromInetAddress; otherwise it returns the
     * sentinel.
     */
    public static String getMacFromInterfaces() {
        String mac = "02:00:00:00:00:00";
        try {
            List<NetworkInterface> ifs = Collections.list
                    (NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : ifs) {
                if (nif == null) {
                    continue;
                }

                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            res1.append(String.format("%02x:", b));
                        }

                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }
                        return res1.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Reads the MAC from WifiManager's connection info. It is the sentinel when the service or the
     * info is missing, and it can be null when WifiInfo returns null.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMacFromWifi(Context context) {
        String mac = "02:00:00:00:00:00";
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    mac = info.getMacAddress();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mac;
    }

    /**
     * Calls Configuration.isLayoutSizeAtLeast(SCREENLAYOUT_SIZE_LARGE) through reflection, so it
     * is true for large and extra-large layouts. Any reflection failure gives false.
     */
    public static boolean isLargeScreen(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        try {
            Method m = configuration.getClass().getMethod("isLayoutSizeAtLeast", new Class[]{int.class});
            // 屏幕小 : 1  中 : 2  大 : 3  超大 ：4
            return (boolean) m.invoke(configuration, new Object[]{Configuration.SCREENLAYOUT_SIZE_LARGE});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Returns "" when DeviceInfo gives null and returns null only when DeviceInfo throws, so
     * getDeviceId retries only after an exception.
     */
    public static String fetchDeviceId(Context context) {
        try {
            String ti = DeviceInfo.getDeviceId();
            if (ti == null) {
                return "";
            }
            return ti;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the ADB setting as an int with default 0; any positive value means enabled. Any error,
     * including a null AdContext context, gives false.
     */
    public static boolean isAdbEnabled() {
        try {
            return Settings.Secure.getInt(AdContext.getContext().getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    /**
     * The raw SIM operator code, with null or an exception both turned into "".
     */
    public static String getOperatorCode(Context context) {
        String str0 = null;
        try {
            str0 = DeviceInfo.getSimOperator();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return str0 == null ? "" : str0;
    }

    /**
     * Uses the same code groups as getCarrierName but returns English labels, so the two lists
     * must change together.
     */
    public static String getCarrierType(Context context) {
        String str0 = DeviceInfo.getSimOperator();

        if ("46001".equals(str0) || "46006".equals(str0) || "46009".equals(str0)) {
            return "unicom";
        }

        if ("46000".equals(str0) || "46002".equals(str0) || "46004".equals(str0)
                || "46007".equals(str0)) {
            return "mobile";
        }

        if ("46003".equals(str0) || "46005".equals(str0) || "46011".equals(str0)) {
            return "telecom";
        }
        return "";
    }

    /**
     * True only when http.proxyHost is non-empty and http.proxyPort parses to a value other than
     * -1. A missing port counts as -1. A port that is not a number throws NumberFormatException,
     * which is caught and gives false.
     */
    public static boolean isProxyEnabled() {
        try {
            String host = System.getProperty("http.proxyHost");
            String port = System.getProperty("http.proxyPort");
            if (port == null) {
                port = "-1";
            }
            return !(TextUtils.isEmpty(host) || (Integer.parseInt(port) == -1));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return false;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Counts entries in the sysfs CPU folder whose whole name is "cpu" plus one digit. For
     * example, cpu0 to cpu7 give 8, while cpufreq is left out. If listFiles returns null, the
     * NullPointerException is caught and 1 is returned.
     */
    public static int getCpuCount() {
        if (DeviceUtils.cpuCount > 1) {
            return DeviceUtils.cpuCount;
        }
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuCoreFilter());
            cpuCount = files.length;
            return cpuCount;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Pattern.matches needs the whole file name to match, not just a prefix.
     */
    private static class CpuCoreFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return Pattern.matches("cpu[0-9]", file.getName());
        }
    }

    /**
     * Works the same as applySystemUiVisibility: it replaces all flags instead of adding to them.
     */
    public static void applySystemUiFlags(View view, int flags) {
        if (view == null) {
            return;
        }
        view.setSystemUiVisibility(flags);
    }

    /**
     * Tries three sources in order: the cached static value; then the stored escaped value plus
     * the dated suffix, which is then cached; then buildUserAgent, which is not cached, so it runs
     * on every call until initUserAgent saves a value.
     */
    public static String getUserAgent(final Context context) {
        if (TextUtils.isEmpty(userAgent)) {

            String oldUA = PreferenceStore.getString(context, "mgmi_user_agent", "");

            if (!TextUtils.isEmpty(oldUA)) {

                userAgent = oldUA + (" ImgoTV-aphone/" + DeviceInfo.getAppVersion()
                        + "." + TimeUtils.formatCurrentTime(
                        new SimpleDateFormat("yyMMdd", Locale.CHINA)));

                return userAgent;
            }
            return buildUserAgent();
        }

        return userAgent;
    }

    /**
     * Unlike hideNavigationBar, this replaces the current flags with only the two layout flags,
     * and only when a navigation bar is reported.
     */
    public static void applyLayoutFlags(View view, Context context) {
        if (view == null) {
            return;
        }

        boolean hasNavigationBar = hasNavigationBar(context);
        if (hasNavigationBar) {
            applySystemUiFlags(view, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Version code of a fixed package, read with the AdContext context; "" if that package is
     * missing.
     */
    public static String getHuaweiAppMarketVersion() {
        return getPackageVersionCode(AdContext.getContext(), "com.huawei.appmarket");

    }

    public static String getHuaweiIdVersion() {
        return getPackageVersionCode(AdContext.getContext(), "com.huawei.hwid");
    }

    /**
     * Does nothing for a null, finishing or destroyed activity. Enabling ORs in the fullscreen,
     * hide-navigation and immersive flags and lets the window lay out past its limits. On P and
     * later it also lets content extend into cutouts on the short edges. Disabling clears the
     * layout flags and sets the cutout mode back to default.
     */
    public static void setFullscreen(Activity activity, boolean enabled) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (enabled) {
            visibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            visibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            }
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            visibility &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            visibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            visibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                activity.getWindow().setAttributes(lp);
            }
        }
        decorView.setSystemUiVisibility(visibility);
    }

    /**
     * Follows the ContextWrapper chain through getBaseContext until it finds an Activity. It
     * returns null when the chain ends without one, for example with an application context.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * True only when the accelerometer rotation setting is 0. A missing setting is caught and
     * gives false.
     */
    public static boolean isAutoRotateOff(Context context) {
        try {
            int autoRotateOn = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
            return autoRotateOn == 0;

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns the cached IMEI after logging it; if no value is cached yet, it calls loadImei.
     */
    public static String getImei(Context context) {
        if (imei == null) {
            return loadImei(context);
        } else {
            SourceKitLogger.log("mgmi", "getImei=" + imei);
            return imei;
        }
    }

    /**
     * When the disable flag is 1, the IMEI is set to "" and the preferences are left alone.
     * Otherwise the stored value is used. If it is empty, DeviceInfo is asked, and the result is
     * saved even when it is "". Once set, the static field is non-null, so getImei keeps returning
     * it for the rest of the process.
     */
    public static String loadImei(Context context) {
        // 开关为 1 时不采集 IMEI
        if (1 == DeviceConfig.getImeiDisabledFlag()) {
            imei = "";
        } else {
            imei = PreferenceStore.getString(context, "mgmi_imei_cache", "");
            if (TextUtils.isEmpty(imei)) {
                try {
                    imei = DeviceInfo.getImei();
                } catch (Exception e) {
                    imei = "";
                }
                PreferenceStore.putString(context, "mgmi_imei_cache", imei);
            }
        }
        SourceKitLogger.log("mgmi", "getImeiInnner=" + imei);
        return imei;
    }

    /**
     * Replaces a null result from DeviceInfo with "".
     */
    public static String getCachedDeviceInfo(Context context) {
        String deviceInfo = DeviceInfo.getDeviceInfo();
        return deviceInfo == null ? "" : deviceInfo;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    /**
     * Builds a WebView-style user agent from fixed engine versions and Build fields. For example:
     * "Mozilla/5.0 (Linux; Android 13; <model> Build/<id>; wv) ...", followed by the same dated
     * app suffix as initUserAgent.
     */
    public static String buildUserAgent() {
        String ua = "Mozilla/5.0 (Linux; " + DeviceUtils.getAndroidVersion()
                + "; " + DeviceUtils.getModel() + " Build/" + DeviceUtils.getBuildId()
                + "; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/62.0.3202" +
                ".84 Mobile Safari/537.36";
        ua += (" ImgoTV-aphone/" + DeviceInfo.getAppVersion() + "." + TimeUtils.formatCurrentTime(
                new SimpleDateFormat("yyMMdd", Locale.CHINA)));
        return ua;
    }

    /**
     * Returns the first non-loopback address on the first interface that is up, skipping any
     * address whose text contains ':' so that only IPv4 addresses qualify. Returns null if there
     * is no match or a SocketException occurs.
     */
    public static InetAddress getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                if (!intf.isUp()) {
                    continue;
                }
                for (Enumeration<InetAddress> ipEnum = intf.getInetAddresses(); ipEnum
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = ipEnum.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress.getHostAddress().indexOf(':') < 0) {

                        return inetAddress;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the first line of the wlan0 address file through a shell process and trims it. Returns
     * null on an IOException or when there is no output. The reader is closed and the process
     * destroyed whether or not an error occurred.
     */
    public static String readWlanMacFromShell() {
        String macAddr = null;
        Process pp = null;
        LineNumberReader input = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            // The loop ends at the first non-null line or at end of stream.
            for (String line = ""; line != null; ) {
                line = input.readLine();
                if (line != null) {
                    macAddr = line.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }
        return macAddr;
    }
}
