package com.rallerel.imgo.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

import app.config8.BuildInfo;
import app.core.AppContext;
import app.core.GlobalSettings;
import app.util7.PrefsKeys;

/**
 * Static accessors for the device, build and user values that requests and reports carry.
 *
 * <p>Build values come from {@link BuildInfo}; the channel and platform from
 * {@link GlobalSettings}, which the Application fills before anything else runs. The device id is
 * made once and kept in the default store under the same key as
 * {@code app.util7.DeviceFactory}'s unique id, so both name the same device. The user's uuid and
 * ticket are the ones the passport store keeps after a login. {@link DeviceUtil} and
 * {@link DeviceUtils} are other names for this class.
 */
public final class DeviceInfo {

    /** Source tag of the international build, sent as "src". */
    private static final String SOURCE_INTERNATIONAL = "intelmgtv";
    /** Source tag of the domestic build. */
    private static final String SOURCE_DOMESTIC = "mgtv";
    private static final String PLATFORM_OVERSEAS = "overseas";
    private static final String KEY_DEVICE_ID = "pref_device_info_unique_id_v1";
    /** Android's well-known id shared by many early devices; no use as an id. */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static volatile String deviceId;
    private static volatile String userAgent;
    private static volatile String imsi;
    private static int launchCount;

    private DeviceInfo() {
    }

    /**
     * Makes (or loads) the device id. Called once the main screen is up; also counts the launch
     * (see {@link #getLaunchCount()}).
     */
    public static void initBaseInfo() {
        synchronized (DeviceInfo.class) {
            launchCount++;
        }
        getDeviceId();
    }

    /**
     * Reads the values that may need a granted permission (the SIM's subscriber id).
     */
    public static void initExtraInfo() {
        imsi = readImsi();
    }

    /**
     * How often the main screen has started in this process; 0 before the first time.
     */
    public static synchronized int getLaunchCount() {
        return launchCount;
    }

    // ---------------------------------------------------------------- ids

    /**
     * The id of this installation on this device: the MD5 of the Android id, or of a random UUID
     * when there is none, made once and kept.
     */
    public static String getDeviceId() {
        String id = deviceId;
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        synchronized (DeviceInfo.class) {
            if (TextUtils.isEmpty(deviceId)) {
                String stored = PrefsKeys.getString(KEY_DEVICE_ID, null);
                if (TextUtils.isEmpty(stored)) {
                    String seed = readAndroidId();
                    if (TextUtils.isEmpty(seed) || BROKEN_ANDROID_ID.equals(seed)) {
                        seed = UUID.randomUUID().toString();
                    }
                    stored = Md5Util.md5(seed);
                    PrefsKeys.putString(KEY_DEVICE_ID, stored);
                }
                deviceId = stored;
            }
            return deviceId;
        }
    }

    /** Same as {@link #getDeviceId()}. */
    public static String getDid() {
        return getDeviceId();
    }

    /** Same as {@link #getDeviceId()}. */
    public static String getGuid() {
        return getDeviceId();
    }

    /**
     * The open advertising id kept by the ad SDK, or "" when none has been stored.
     */
    public static String getOaid() {
        return PrefsKeys.getString(PrefsKeys.deviceInfoOaid, "");
    }

    /**
     * The advertising id; this build keeps the one open id, see {@link #getOaid()}.
     */
    public static String getAdId() {
        return getOaid();
    }

    /**
     * The SIM's subscriber id, read by {@link #initExtraInfo()}; "" without the phone-state
     * permission.
     */
    public static String getImsi() {
        String value = imsi;
        if (value == null) {
            value = readImsi();
            imsi = value;
        }
        return value;
    }

    /**
     * The IMEI; "" where the system doesn't give it out (Android 10 and later, or no permission).
     */
    public static String getImei() {
        Context context = AppContext.getContext();
        if (context == null || !granted(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Android hasn't given apps the Wi-Fi MAC since 6.0, so there is none to report.
     */
    public static String getMac() {
        return "";
    }

    /**
     * The mobile operator code (MCC+MNC) of the SIM, or "".
     */
    public static String getSpid() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }

    /**
     * The first non-loopback IPv4 address of this device, or "".
     */
    public static String getClientIp() {
        String ip = "";
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        ip = address.getHostAddress();
                        break;
                    }
                }
                if (!ip.isEmpty()) {
                    break;
                }
            }
        } catch (Exception e) {
            // No interfaces to read: leave it empty.
        }
        return ip;
    }

    // ---------------------------------------------------------------- user

    /**
     * The logged-in user's uuid, or "" when nobody is logged in.
     */
    public static String getUuid() {
        return PrefsKeys.getString(PrefsKeys.uuid, "");
    }

    /** Same as {@link #getUuid()}. */
    public static String getUserId() {
        return getUuid();
    }

    /**
     * The logged-in user's ticket (login token), or "".
     */
    public static String getTicket() {
        return PrefsKeys.getString(PrefsKeys.ticket, "");
    }

    /** Same as {@link #getTicket()}. */
    public static String getUserToken() {
        return getTicket();
    }

    /**
     * Whom a signed request speaks for: the user's uuid when logged in, else the device id.
     */
    public static String getUserIdentifier() {
        String uuid = getUuid();
        return TextUtils.isEmpty(uuid) ? getDeviceId() : uuid;
    }

    /**
     * The push token of this device, stored when the push service registers.
     */
    public static String getDeviceToken() {
        return PrefsKeys.getString(PrefsKeys.mfToken, "");
    }

    /** Same as {@link #getDeviceToken()}. */
    public static String getClientId() {
        return getDeviceToken();
    }

    public static void setPushId(String pushId) {
        PrefsKeys.putString(PrefsKeys.mfToken, pushId);
    }

    // ---------------------------------------------------------------- build and app

    public static String getVersionName() {
        return BuildInfo.VERSION_NAME;
    }

    public static int getVersionCode() {
        return BuildInfo.VERSION_CODE;
    }

    /** Same as {@link #getVersionName()}: the "version" the barrage requests carry. */
    public static String getVersion() {
        return getVersionName();
    }

    /**
     * The app version as the servers know it: "imgotv-aphone-" and the version name.
     */
    public static String getAppVersion() {
        return "imgotv-aphone-" + getVersionName();
    }

    /**
     * {@link #getAppVersion()} when {@code full} is true, else the bare version name (the older
     * form some reports still take).
     */
    public static String getAppVersion(boolean full) {
        return full ? getAppVersion() : getVersionName();
    }

    /** Same as {@link #getAppVersion()}. */
    public static String getAppVersionName() {
        return getAppVersion();
    }

    /** Same as {@link #getAppVersion()}. */
    public static String getAverName() {
        return getAppVersion();
    }

    public static String getBuildType() {
        return BuildInfo.BUILD_TYPE;
    }

    /**
     * The distribution channel; the application id when none has been set.
     */
    public static String getChannel() {
        String channel = GlobalSettings.channel;
        return TextUtils.isEmpty(channel) ? BuildInfo.APPLICATION_ID : channel;
    }

    /** Same as {@link #getChannel()}. */
    public static String getChannelId() {
        return getChannel();
    }

    /**
     * The channel when this is a beta build (its channel names "beta"), else "".
     */
    public static String getBetaChannel() {
        String channel = getChannel();
        return channel.toLowerCase().contains("beta") ? channel : "";
    }

    /**
     * Whether the app came through a partner channel rather than under its own id.
     */
    public static boolean isSpecialChannel() {
        return !TextUtils.equals(getChannel(), BuildInfo.APPLICATION_ID);
    }

    /**
     * Whether this is the international (overseas) build.
     */
    public static boolean isAbroad() {
        return PLATFORM_OVERSEAS.equals(GlobalSettings.platform)
                || PLATFORM_OVERSEAS.equals(BuildInfo.FLAVOR);
    }

    /** Same as {@link #isAbroad()}. */
    public static boolean isIntelChannel() {
        return isAbroad();
    }

    /**
     * The source tag sent as "src": "intelmgtv" for the international build, else "mgtv".
     */
    public static String getSource() {
        return isAbroad() ? SOURCE_INTERNATIONAL : SOURCE_DOMESTIC;
    }

    /** Same as {@link #getSource()}. */
    public static String getSrc() {
        return getSource();
    }

    /**
     * Whether this is the tablet (HD) edition, which reports to its own servers.
     */
    public static boolean isHdVersion() {
        return BuildInfo.APPLICATION_ID.endsWith(".hd");
    }

    /** Same as {@link #isHdVersion()}. */
    public static boolean isHdClient() {
        return isHdVersion();
    }

    /**
     * 0 when the player may decode in hardware, 1 when the user chose software decoding.
     */
    public static int getDecoderType() {
        return PrefsKeys.getInt(PrefsKeys.isSoft, 0);
    }

    public static boolean isAppInstalled(String packageName) {
        Context context = AppContext.getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The web view's user agent, once a web page has recorded it with {@link #setUserAgent}.
     */
    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    // ---------------------------------------------------------------- hardware and system

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Same as {@link #getOsVersion()}: the "os" the barrage requests carry. */
    public static String getOs() {
        return getOsVersion();
    }

    /** Same as {@link #getOsVersion()}. */
    public static String getSver() {
        return getOsVersion();
    }

    /** Same as {@link #getOsVersion()}. */
    public static String getSystemVersion() {
        return getOsVersion();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** Same as {@link #getModel()}: the "phonetype" the barrage requests carry. */
    public static String getPhoneType() {
        return getModel();
    }

    /** Same as {@link #getModel()}. */
    public static String getMod() {
        return getModel();
    }

    /** Same as {@link #getModel()}. */
    public static String getDeviceModel() {
        return getModel();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** Same as {@link #getManufacturer()}. */
    public static String getMf() {
        return getManufacturer();
    }

    /**
     * Whether the screen is tablet-sized (smallest width of 600dp or more).
     */
    public static boolean isTablet() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        Configuration config = context.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }

    /**
     * Whether the system counts this as a low-memory device, which gets smaller player buffers.
     */
    public static boolean isSpecialDevice() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    // ---------------------------------------------------------------- helpers

    private static String readAndroidId() {
        Context context = AppContext.getContext();
        if (context == null) {
            return null;
        }
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String readImsi() {
        Context context = AppContext.getContext();
        if (context == null || !granted(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String value = tm == null ? null : tm.getSubscriberId();
            return value == null ? "" : value;
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static boolean granted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
