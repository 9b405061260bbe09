package app.util7;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.telecom.PhoneAccountHandle;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.emergency.EmergencyNumber;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

import app.config8.BuildInfo;
import app.core.AppContext;

/**
 * Static accessors for the device, app and user values that requests and reports carry.
 *
 * <p>Device values come from {@link Build}, {@link Settings} and {@link DeviceFactory} (which gates
 * telephony reads behind the privacy intercept); app values from {@link BuildInfo} and the
 * values set at start-up by ImgoApplication (channel, user agent, custom version name); user
 * values from the stores that UserInfoStorage and the player write ("ticket" and "uuid" in
 * MmkvUtil, the rest in PrefsKeys).
 */
public final class DeviceInfo {

    public static final String TAG = "DeviceInfo";

    /** Prefix of the default user agent, followed by the version name. */
    public static final String USER_AGENT_PREFIX = "imgotv-aphone-";

    public static volatile String channel = "";
    public static volatile String userAgent;
    public static volatile String customVersionName;
    /** Set by ImgoApplication from the build's version suffix; empty means the generated id. */
    public static volatile String deviceIdOverride = "";
    public static volatile String did;
    public static volatile String ipAddress = "";
    public static volatile String macAddress = "";

    private DeviceInfo() {
    }

    // region ---- context ----

    private static Context context() {
        return AppContext.getContext();
    }

    private static String pref(String key) {
        String value = PrefsKeys.getString(key, "");
        return value == null ? "" : value;
    }

    /** Unwraps ContextWrappers until an Activity is found; null if there is none. */
    public static Activity findActivity(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            if (!(c instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                return null;
            }
            c = base;
        }
        return null;
    }

    /** The AppCompatActivity behind the context, or null. */
    public static AppCompatActivity getActivity(Context context) {
        Activity activity = findActivity(context);
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    public static AppCompatActivity toActivity(Context context) {
        return getActivity(context);
    }

    /** The FragmentActivity behind the context, or null. */
    public static FragmentActivity getFragmentActivity(Context context) {
        Activity activity = findActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    // endregion

    // region ---- user ----

    /** The login ticket written by UserInfoStorage; "" when logged out. */
    public static String getTicket() {
        return MmkvUtil.getStringFromDefault("ticket", "");
    }

    /** The logged-in user's uuid written by UserInfoStorage; "" when logged out. */
    public static String getUuid() {
        String uuid = MmkvUtil.getStringFromDefault("uuid", "");
        return uuid == null ? "" : uuid;
    }

    public static String getUserUuid() {
        return getUuid();
    }

    public static String getUUId() {
        return getUuid();
    }

    public static String deviceUuid() {
        return getUuid();
    }

    public static String getUserId() {
        return getUuid();
    }

    public static String getUperId() {
        return getUuid();
    }

    /** The numeric user id that UserInfoStorage keeps as a string; "" when logged out. */
    public static String getUid() {
        return TextUtils.isEmpty(getTicket()) ? "" : pref("uid");
    }

    public static String getLastAccount() {
        return pref(PrefsKeys.loginHistoryAccount);
    }

    public static String getToken() {
        return pref(PrefsKeys.mfToken);
    }

    public static String getDeviceToken() {
        return pref(PrefsKeys.pushCid);
    }

    public static String getPushAlias() {
        return getDeviceId();
    }

    /** "1" while the push switch in the settings is on, else "0". */
    public static String getPushSwitch() {
        return PrefsKeys.getBoolean(PrefsKeys.meSettingPushHot, true) ? "1" : "0";
    }

    public static String getPushSwitchStr() {
        return getPushSwitch();
    }

    public static String getSubscribeState() {
        return getPushSwitch();
    }

    /** A fresh state value for an authorization request. */
    public static String getState() {
        return HashUtils.md5HexCharset(getDeviceId() + System.currentTimeMillis());
    }

    // endregion

    // region ---- device ids ----

    /** The app's device id: the one set at start-up, else DeviceFactory's stored unique id. */
    public static String getDeviceId() {
        String override = deviceIdOverride;
        if (!TextUtils.isEmpty(override)) {
            return override;
        }
        return DeviceFactory.getInstance().getUniqueId();
    }

    public static String deviceId() {
        return getDeviceId();
    }

    public static void setDeviceId(String id) {
        deviceIdOverride = id == null ? "" : id;
    }

    public static String getDid() {
        String value = did;
        return TextUtils.isEmpty(value) ? getDeviceId() : value;
    }

    public static void setDid(String value) {
        did = value;
    }

    public static String getPrivacyDeviceId() {
        return getDid();
    }

    public static String getDeviceKey() {
        return getDid();
    }

    public static String getGuid() {
        return DeviceFactory.getInstance().getUniqueEncode();
    }

    public static String getGUID() {
        return getGuid();
    }

    public static String getOaid() {
        return pref(PrefsKeys.deviceInfoOaid);
    }

    public static String oaid() {
        return getOaid();
    }

    /** The Google advertising id last stored for this install; "" when none was stored. */
    public static String getGaid() {
        return pref("pref_device_info_gaid");
    }

    public static String getAndroidId() {
        return DeviceFactory.getInstance().getAndroidId();
    }

    public static String getSequencePrefix() {
        return getDeviceId();
    }

    public static String getImei() {
        return DeviceFactory.getInstance().getSystemImei();
    }

    public static String getImei(int slotIndex) {
        return DeviceFactory.getInstance().getSystemImeiSlot(slotIndex);
    }

    public static String getMeid() {
        return DeviceFactory.getInstance().getSystemMeid();
    }

    public static String getMeid(int slotIndex) {
        return DeviceFactory.getInstance().getSystemMeidSlot(slotIndex);
    }

    public static String getDeviceId(int slotIndex) {
        return DeviceFactory.getInstance().getSystemDeviceIdSlot(slotIndex);
    }

    // endregion

    // region ---- hardware and system ----

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getMf() {
        return Build.MANUFACTURER;
    }

    public static String getCompany() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOs() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSver() {
        return Build.VERSION.RELEASE;
    }

    public static String getPlatformVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersionWithAphone() {
        return "aphone-" + Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** The security patch level, e.g. "2024-05-01". */
    public static String getAndroidPatch() {
        return Build.VERSION.SECURITY_PATCH;
    }

    public static String getBuildVersion() {
        return Build.DISPLAY;
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    public static String getChip() {
        return Build.HARDWARE;
    }

    public static String getChipType() {
        return Build.BOARD;
    }

    public static String getChipManufacturer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Build.SOC_MANUFACTURER;
        }
        return Build.HARDWARE;
    }

    /** The "Hardware" (or else "model name") line of /proc/cpuinfo, else the ABI. */
    public static String getCpuInfo() {
        String model = null;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                if ("Hardware".equals(key)) {
                    return line.substring(colon + 1).trim();
                }
                if (model == null && "model name".equals(key)) {
                    model = line.substring(colon + 1).trim();
                }
            }
        } catch (Exception e) {
            // unreadable: fall through
        }
        if (!TextUtils.isEmpty(model)) {
            return model;
        }
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getKernelVersion() {
        String version = System.getProperty("os.version");
        return version == null ? "" : version;
    }

    /** A one-line summary of the device: brand, model, system and app version. */
    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " (" + Build.VERSION.SDK_INT + ") " + getVersionName();
    }

    /** True if a decoder for VP9 video is present. */
    public static boolean supportVp9() {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (MediaFormat.MIMETYPE_VIDEO_VP9.equalsIgnoreCase(type)) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            // no codec list
        }
        return false;
    }

    public static boolean support3D() {
        return false;
    }

    /** Hardware decoding unless the player last reported soft decoding. */
    public static int isSoft() {
        return PrefsKeys.getInt("is_soft", 0);
    }

    public static String getDecoderType() {
        return pref("decoder_type");
    }

    public static int getMpType() {
        return PrefsKeys.getInt("playerType", 0);
    }

    public static String getMpVersion() {
        return pref(PrefsKeys.mpVersion);
    }

    public static String getMediaFormat() {
        return supportVp9() ? "vp9" : "h264";
    }

    // endregion

    // region ---- app ----

    public static String getPackageName() {
        Context c = context();
        return c != null ? c.getPackageName() : BuildInfo.APPLICATION_ID;
    }

    public static String getAppId() {
        return BuildInfo.APPLICATION_ID;
    }

    /** The version name: the one chosen in the back door when set, else the build's. */
    public static String getVersionName() {
        String custom = customVersionName;
        return TextUtils.isEmpty(custom) ? BuildInfo.VERSION_NAME : custom;
    }

    public static void setCustomVersionName(String name) {
        customVersionName = name;
    }

    public static void setVersionName(String name) {
        customVersionName = name;
    }

    public static void setVersion(String name) {
        customVersionName = name;
    }

    public static String versionName() {
        return getVersionName();
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    /** The version name, with the build time appended when {@code full} is true. */
    public static String getAppVersion(boolean full) {
        return full ? getFullVersionName() : getVersionName();
    }

    public static String getAppVersionName() {
        return getVersionName();
    }

    public static String getVersion() {
        return getVersionName();
    }

    public static String getAver() {
        return getVersionName();
    }

    public static String getAppVer() {
        return getVersionName();
    }

    public static String getVersionNameByTablet() {
        return getVersionName();
    }

    public static String getFullVersionName() {
        return getVersionName() + "." + BuildInfo.BUILD_TIME;
    }

    /** The part of the version name after its "_", e.g. "3" of "7.2.9_3"; "" when none. */
    public static String getAppVersionSuffix() {
        String name = getVersionName();
        int i = name.indexOf('_');
        return i < 0 ? "" : name.substring(i + 1);
    }

    public static boolean hasVersionPrefix() {
        return !TextUtils.isEmpty(getAppVersionSuffix());
    }

    public static int getVersionCode() {
        return BuildInfo.VERSION_CODE;
    }

    public static int getAppVersionCode() {
        return BuildInfo.VERSION_CODE;
    }

    public static String getPatchVersion() {
        return "0";
    }

    public static String getTestVersion() {
        return BuildInfo.DEBUG ? BuildInfo.BUILD_TIME : "";
    }

    public static String getChannel() {
        String ch = channel;
        return ch == null ? "" : ch;
    }

    public static void setChannel(String ch) {
        channel = ch;
    }

    public static String getChannelId() {
        return getChannel();
    }

    public static String getPlatformId() {
        return getChannel();
    }

    public static String getCid() {
        return getChannel();
    }

    public static boolean isGooglePlayChannel() {
        return getChannel().toLowerCase(Locale.ROOT).contains("google");
    }

    /** The source the app reports itself as: its flavor. */
    public static String getSrc() {
        return BuildInfo.FLAVOR;
    }

    public static String getSource() {
        return getSrc();
    }

    public static String getAppSource() {
        return getSrc();
    }

    public static String getEid() {
        return getSrc();
    }

    public static boolean isInterBuild() {
        return "overseas".equals(BuildInfo.FLAVOR);
    }

    public static boolean isOverseaBuild() {
        return isInterBuild();
    }

    public static boolean isDebug() {
        return BuildInfo.DEBUG;
    }

    public static boolean isDebugBuild() {
        return BuildInfo.DEBUG;
    }

    /** The debug switch of the back door, kept in PrefsKeys. */
    public static boolean isDebugMode() {
        return PrefsKeys.getBoolean(PrefsKeys.isDebugMode, false);
    }

    public static boolean getDebugMode() {
        return isDebugMode();
    }

    /** True on the first start of a fresh install. */
    public static boolean isNewInstall() {
        PackageInfo info = packageInfo();
        return info != null && info.firstInstallTime == info.lastUpdateTime;
    }

    /** True after an update over an earlier install. */
    public static boolean isUpgradeInstall() {
        PackageInfo info = packageInfo();
        return info != null && info.firstInstallTime != info.lastUpdateTime;
    }

    private static PackageInfo packageInfo() {
        Context c = context();
        if (c == null) {
            return null;
        }
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** True if an app that handles the given uri or package name is installed. */
    public static boolean canOpenApp(String uriOrPackage) {
        Context c = context();
        if (c == null || TextUtils.isEmpty(uriOrPackage)) {
            return false;
        }
        PackageManager pm = c.getPackageManager();
        if (uriOrPackage.contains("://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriOrPackage));
            return intent.resolveActivity(pm) != null;
        }
        return pm.getLaunchIntentForPackage(uriOrPackage) != null;
    }

    // endregion

    // region ---- user agent ----

    public static String getUserAgent() {
        String ua = userAgent;
        return TextUtils.isEmpty(ua) ? USER_AGENT_PREFIX + getVersionName() : ua;
    }

    public static void setUserAgent(String ua) {
        userAgent = ua;
    }

    /** The user agent set at start-up, or "" when none was set. */
    public static String getCustomUserAgent() {
        String ua = userAgent;
        return ua == null ? "" : ua;
    }

    /** " imgotv-aphone-&lt;version&gt;", with "-h" appended for the flagged build. */
    public static String getUserAgentSuffix(boolean flag) {
        return " " + USER_AGENT_PREFIX + getVersionName() + (flag ? "-h" : "");
    }

    // endregion

    // region ---- network ----

    public static String getIp() {
        return ipAddress;
    }

    public static String getIpAddress() {
        return ipAddress;
    }

    public static String getClientIp() {
        return ipAddress;
    }

    public static void setIpAddress(String ip) {
        ipAddress = ip == null ? "" : ip;
    }

    /** Formats the little-endian int that WifiInfo gives as "a.b.c.d". */
    public static String formatIpAddress(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    public static String getMac() {
        return macAddress;
    }

    public static String getMacAddress() {
        return macAddress;
    }

    public static void setMacAddress(String mac) {
        macAddress = mac == null ? "" : mac;
    }

    public static void saveMacAddress(String mac) {
        setMacAddress(mac);
    }

    /** The address Android reports to apps that may not read the hardware address. */
    public static String getDefaultMacAddress() {
        return "02:00:00:00:00:00";
    }

    public static String getSimOperator() {
        return DeviceFactory.getInstance().getSystemNetworkOperator();
    }

    public static String getOperatorCode() {
        return getSimOperator();
    }

    /** The network operator's name, "" when unknown. */
    public static String getCarrier() {
        Context c = context();
        try {
            TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getImsi() {
        return getSubscriberId();
    }

    public static int getPhoneType() {
        Context c = context();
        try {
            TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getPhoneType();
        } catch (Throwable e) {
            return TelephonyManager.PHONE_TYPE_NONE;
        }
    }

    // endregion

    // region ---- report hosts ----

    /** Huawei devices report to their own hosts. */
    public static boolean isHwDevice() {
        String mf = Build.MANUFACTURER;
        return "huawei".equalsIgnoreCase(mf) || "honor".equalsIgnoreCase(mf);
    }

    public static boolean isHwMobile() {
        return isHwDevice();
    }

    public static boolean useHwHost() {
        return isHwDevice();
    }

    public static boolean useHwEndpoint() {
        return isHwDevice();
    }

    public static boolean useHwReportHost() {
        return isHwDevice();
    }

    public static boolean useSecondaryHost() {
        return isHwDevice();
    }

    public static boolean useAlternateHost() {
        return isHwDevice();
    }

    public static boolean useAlternateReportHost() {
        return isHwDevice();
    }

    public static boolean isAlternateBuild() {
        return isHwDevice();
    }

    public static boolean useHdHost() {
        return !isHwDevice();
    }

    /** True while the privacy intercept holds device reads back (the user has not agreed yet). */
    public static boolean systemForceIntercept() {
        return DeviceFactory.getInstance().isIntercepting();
    }

    public static boolean isSystemForceIntercept() {
        return systemForceIntercept();
    }

    public static boolean isOverseas() {
        return systemForceIntercept();
    }

    public static boolean isAbroad() {
        return systemForceIntercept();
    }

    public static boolean isReportDisabled() {
        return systemForceIntercept();
    }

    // endregion

    // region ---- background ----

    /** Computes the cached ids once, off the main thread, so later reads are cheap. */
    public static void preloadInBackground() {
        getDeviceId();
        getGuid();
    }

    /** Reads the slower extras once so later reads come from the caches. */
    public static void preloadExtrasInBackground() {
        getAndroidId();
        getCarrier();
    }

    // endregion

    // region ---- telephony, gated by DeviceFactory ----

    public static int isMultiSimSupported() {
        return DeviceFactory.getInstance().isMultiSimSupported();
    }

    public static String getVoiceMailNumber() {
        return DeviceFactory.getInstance().getSystemVoiceMailNumber();
    }

    public static String getVoiceMailNumber(PhoneAccountHandle accountHandle) {
        return DeviceFactory.getInstance().getVoiceMailNumber(accountHandle);
    }

    public static boolean isVoiceMailNumber(PhoneAccountHandle accountHandle, String number) {
        return DeviceFactory.getInstance().isVoiceMailNumberOf(accountHandle, number);
    }

    public static CellLocation getCellLocation() {
        return DeviceFactory.getInstance().getCellLocation();
    }

    public static String getSimSerialNumber() {
        return DeviceFactory.getInstance().getSystemSimSerialNumber();
    }

    public static String getLine1Number() {
        return DeviceFactory.getInstance().getSystemLine1Number();
    }

    public static String getLine1Number(PhoneAccountHandle accountHandle) {
        return DeviceFactory.getInstance().getLine1Number(accountHandle);
    }

    public static String getSubscriberId() {
        return DeviceFactory.getInstance().getSystemSubscriberId();
    }

    public static List<CellInfo> getAllCellInfo() {
        return DeviceFactory.getInstance().getAllCellInfo();
    }

    public static int getDataNetworkType() {
        return DeviceFactory.getInstance().getDataNetworkType();
    }

    public static Map<Integer, List<EmergencyNumber>> getEmergencyNumberList() {
        return DeviceFactory.getInstance().getEmergencyNumbers();
    }

    public static PersistableBundle getCarrierConfig() {
        return DeviceFactory.getInstance().getCarrierConfig();
    }

    public static void requestCellInfoUpdate(Executor executor, TelephonyManager.CellInfoCallback callback) {
        DeviceFactory.getInstance().requestCellInfo(executor, callback);
    }

    public static PhoneAccountHandle getDefaultOutgoingPhoneAccount(String uriScheme) {
        return DeviceFactory.getInstance().getDefaultOutgoingPhoneAccount(uriScheme);
    }

    public static List<PhoneAccountHandle> getCallCapablePhoneAccounts() {
        return DeviceFactory.getInstance().getCallCapablePhoneAccounts();
    }

    public static List<PhoneAccountHandle> getSelfManagedPhoneAccounts() {
        return DeviceFactory.getInstance().getSelfManagedPhoneAccounts();
    }

    public static PhoneAccountHandle getUserSelectedOutgoingPhoneAccount() {
        return DeviceFactory.getInstance().getUserSelectedOutgoingPhoneAccount();
    }

    public static boolean isTtySupported() {
        return DeviceFactory.getInstance().isTtySupported();
    }

    public static boolean isInCall() {
        return DeviceFactory.getInstance().isInCall();
    }

    public static boolean isInManagedCall() {
        return DeviceFactory.getInstance().isInManagedCall();
    }

    public static void showInCallScreen(boolean showDialpad) {
        DeviceFactory.getInstance().showInCallScreen(showDialpad);
    }

    public static List<PackageInfo> getInstalledPackages(int flags) {
        return DeviceFactory.getInstance().getInstalledPackages(flags);
    }

    public static List<ApplicationInfo> getInstalledApplications(int flags) {
        return DeviceFactory.getInstance().getInstalledApplications(flags);
    }

    // endregion
}
