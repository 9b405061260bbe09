/*
 * Static facade that gathers device, app, network and signed-in user details, mostly by forwarding
 * to app utility classes, the session singletons and the Android framework. Many getters turn
 * missing values into an empty string, zero or a fixed fallback instead of null. Two builders put
 * these values into interactive bridge beans and serialize them to JSON, returning null if
 * anything throws. The encrypted identifier getters cache their result in public static fields, so
 * the first non-empty result is reused for the rest of the process.
 */
package ad.bidding;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import ad.landing.AdContext;
import app.ads2.SwitchState;
import app.config6.SdkInfoJson;
import app.util6.DeviceUtils;
import app.util6.NetworkUtils;
import app.util6.XxteaCipher;
import app.util7.ApiHostManager;
import app.util7.LocationCache;
import channel.AppSession;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.velroZo.bean.interactjsbridgebean.InteractDeviceInfo;
import com.velroZo.bean.interactjsbridgebean.InteractUserInfo;
import com.renvivel.mgutil.SourceKitLogger;
import json.JsonUtils;
import manager.NetworkObserver;
import pagefactory.DelegatingPageFactory;

import java.util.UUID;

public class DeviceInfo {

    /**
     * Process-wide channel id that is empty until setChannelId runs; getChannelId returns it as
     * stored.
     */
    public static String channelId = "";
    /**
     * These three hold cached encrypted identifiers. Empty means not computed yet, so the matching
     * getter retries the raw lookup on each call until that lookup yields a non-empty value.
     */
    public static String encryptedImei = "";
    public static String encryptedMac = "";
    public static String encryptedAndroidId = "";

    public static String getOs() {
        return DeviceUtils.getAndroidVersion();
    }

    public static String getAccessToken() {
        // A null or empty extra field on the session becomes an empty string.
        String extra = AppSession.getInstance().extra;
        return TextUtils.isEmpty(extra) ? "" : extra;
    }

    public static int getAppVersionCode(Context context) {
        return DeviceUtils.getDefaultBarSize(context);
    }

    /**
     * 设备id
     */
    public static String getDeviceId() {
        // The fallback UUID is not written back to the session, so each call made while deviceUuid
        // is empty returns a different random id.
        String deviceId = AppSession.getInstance().deviceUuid;
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    public static String getImei() {
        String imei = AppSession.getInstance().playId;
        // Null and empty playId both map to an empty string, so callers never get null from this
        // method.
        if (imei == null || TextUtils.isEmpty(imei)) {
            return "";
        } else {
            return imei;
        }
    }

    public static String getPackageChannel(Context context) {
        return DeviceUtils.getScreenResolution(context);
    }

    public static String getOsCodename() {
        // Build.VERSION.CODENAME is "REL" on release builds and a preview codename otherwise.
        return Build.VERSION.CODENAME;
    }

    /**
     * app 屏幕的高度
     */
    @Deprecated
    public static int getScreenHeight(Context context) {
        // Returns -1 if reading the display metrics throws, for example with a null context.
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.heightPixels;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * app 屏幕的宽度
     */
    @Deprecated
    public static int getScreenWidth(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getMac() {
        String id = AppSession.getInstance().userId;
        return id;
    }


    public static String getBuildVersion() {
        return app.util7.DeviceInfo.getBuildVersion();
    }

    public static String getLocalIp() {
        if (AdContext.getContext() != null) {
            return DeviceUtils.getUserAgent(AdContext.getContext());
        } else {
            return DeviceUtils.buildUserAgent();
        }
    }

    public static int getUid() {
        UserInfo user = SessionManager.getInstance().getUserInfoCopy();
        // uid stays 0 whenever getUserInfoCopy returns null.
        int uid = 0;
        if (user != null) {
            uid = user.uid;
        }
        return uid;
    }

    public static String getUserInfoJson() {
        // Fills the bridge user bean field by field. With no user info, only avatar (as an empty
        // string), uid and uuid are set. Any Throwable, including one from JSON conversion,
        // returns null rather than partial JSON.
        try {
            UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
            InteractUserInfo info = new InteractUserInfo();
            info.avatar = userInfo == null ? "" : userInfo.getAvatar();
            if (userInfo != null) {
                info.email = userInfo.email;
                if (userInfo.vipinfo != null) {
                    // growth is copied from the growth level, and balance is set from
                    // getLoginType, but both only when the vipinfo.growth block exists.
                    if (userInfo.vipinfo.growth != null) {
                        info.growth = userInfo.vipinfo.growth.level;
                        info.balance = String.valueOf(getLoginType());
                    }
                }
                info.nickname = userInfo.nickname;
                info.phone = userInfo.mobile;
                if (userInfo.vipinfo != null) {
                    info.vip_id = userInfo.vipinfo.type;
                }
                // isvip is "1" or "0" according to SessionManager.isVipUser, reached through
                // isLogin.
                info.isvip = isLogin() ? "1" : "0";
                info.ticket = userInfo.ticket;
            }
            // Both uid and uuid carry the device uuid from app.util7.DeviceInfo, not the numeric
            // account uid that getUid returns.
            info.uid = getUuid();
            info.uuid = getUuid();
            return JsonUtils.toJson(info);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getUuid() {
        return app.util7.DeviceInfo.getUuid();
    }

    public static String getAppVersionName() {
        // When the SdkInfoJson cache is enabled, the full version name is returned as given;
        // otherwise a fixed product prefix is put in front of the plain version name.
        if (SdkInfoJson.isCacheEnabled()) {
            return app.util7.DeviceInfo.getFullVersionName();
        } else {
            return "imgotv-aphone-" + app.util7.DeviceInfo.getVersionName();
        }
    }

    public static String getBaseVersion() {
        return app.util7.DeviceInfo.getVersionName();
    }

    public static String getChannelId() {
        return channelId;
    }

    public static void setChannelId(String id) {
        channelId = id;
    }

    /**
     * sessionkey ID
     */
    public static String getSessionKey() {
        String id = AppSession.getInstance().sessionId;
        // Null and empty session ids both become an empty string.
        if (null == id) {
            return "";
        } else if (TextUtils.isEmpty(id)) {
            return "";
        } else {
            return id;
        }
    }

    public static String getEmptyString() {
        return "";
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isMinor() {
        // True only when the age-mode enum constant has ordinal 3, so the result depends on that
        // enum's declaration order; reordering its constants changes who counts as a minor.
        return AgeDataModel.getInstance().getAgeMode().ordinal() == 3;
    }

    public static int getDebugFlag() {
        return app.util7.DeviceInfo.isDebug() ? 1 : 0;
    }

    public static String getModel() {
        return DeviceUtils.getModel();
    }


    public static String getNetworkOperator(Context context) {
        // Any exception from the location cache yields an empty string; the context argument is
        // not consulted.
        try {
            return LocationCache.getInstance().getMessageText();
        } catch (Exception e) {

        }
        return "";
    }


    public static int getNetworkType(Context context) {
        // The value starts at 1 so that a lookup that throws still returns 1.
        int network = 1;
        try {
            network = app.util7.NetworkUtils.getCurrentNetworkType();
            SourceKitLogger.debug("getNetworkType", "getNetworkType = " + network);
            // 类型6统一按5返回
            if (network == 6) {
                network = 5;
            }
        } catch (Exception e) {
        }
        return network;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            // Returns null if the service lookup or the call on it throws, including the
            // NullPointerException raised when getSystemService returns null.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSsid(Context context) {
        return DeviceUtils.getOperatorCode(context);
    }

    public static boolean isLogin() {
        return SessionManager.isVipUser();
    }

    public static String getNickname() {
        UserInfo user = SessionManager.getInstance().getUserInfoCopy();
        String nickName = "";
        if (user != null) {
            nickName = user.nickname;
        }
        return nickName;
    }

    public static int getUserSex() {
        UserInfo user = SessionManager.getInstance().getUserInfoCopy();
        int sex = 0;
        if (user != null) {
            sex = user.sex;
        }
        return sex;
    }

    public static String getServerHost(Context context) {

        String host = null;
        try {
            // If getHost throws, the literal marker "apierror" is returned instead; a null from
            // getHost itself passes through unchanged.
            host = ApiHostManager.getInstance().getHost();
        } catch (Exception e) {
            host = "apierror";
        }
        return host;
    }


    public static int getLoginType() {
        return SessionManager.getInstance().getMode();
    }
    
    public static boolean isWifi(Context context) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        // Returns false with no active network. Otherwise it compares the network type with
        // TYPE_WIFI, so cellular, ethernet and other transports all return false.
        if (activeNetworkInfo == null) {
            return false;
        }
        return ConnectivityManager.TYPE_WIFI == activeNetworkInfo.getType();
    }

    public static String getPlatformId() {
        String pid = app.util7.DeviceInfo.getPlatformId();
        return pid;
    }

    public static int getStoredCount() {
        // Builds a new DelegatingPageFactory on every call and returns that object's page count.
        int s = new DelegatingPageFactory().getPageCount();
        return s;
    }

    /**
     * 播放器类型
     */
    public static int getPlayerType(Context context) {
        boolean isEnableSail = SwitchState.getInstance().isEnabled();
        // Returns 3 whenever the SwitchState singleton reports enabled; otherwise the value comes
        // from DeviceUtils.getOrientation.
        if (isEnableSail) {
            return 3;
        } else {
            return DeviceUtils.getOrientation(context);
        }
    }

    public static int getDeviceType(Context context) {
        int density = DeviceUtils.getDensityDpi(context);
        return density;
    }

    public static String getDeviceKey(Context ctx) {
        String deviceKey = app.util7.DeviceInfo.getDeviceKey();
        return deviceKey;
    }

    public static int getAbroadFlag() {
        int aboard = PlayerSettings.getSoftLimit();
        return aboard;
    }

    public static String buildDeviceInfoJson() {
        // version and appVersion both receive getAppVersionName, network comes from
        // NetworkObserver, and any Throwable returns null instead of JSON.
        try {
            InteractDeviceInfo deviceInfo = new InteractDeviceInfo();
            deviceInfo.brand = getBrand();
            deviceInfo.os = getOs();
            deviceInfo.model = getModel();
            deviceInfo.network = NetworkObserver.getNetworkTypeName();
            deviceInfo.version = getAppVersionName();
            deviceInfo.appVersion = getAppVersionName();
            deviceInfo.did = getDeviceKey(AdContext.getContext());
            deviceInfo.aboard = getAbroadFlag();
            return JsonUtils.toJson(deviceInfo);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getBrand() {
        String brand = DeviceUtils.getBrand();
        return brand;
    }


    public static String getEncryptedDeviceIdValue(Context context) {
        // Lazy cache: a non-empty stored value is returned without another device lookup. The raw
        // id is encrypted with XxteaCipher under the same key string that the IMEI and MAC getters
        // use.
        if (!TextUtils.isEmpty(encryptedAndroidId)) {
            return encryptedAndroidId;
        }
        String deviceIdValue = DeviceUtils.getDeviceId(context);
        // When the raw id is empty, the cache stays empty and an empty string is returned, so the
        // next call tries again.
        if (!TextUtils.isEmpty(deviceIdValue)) {
            encryptedAndroidId = XxteaCipher.encryptWithKeyToText(deviceIdValue, "ENCRYPTION_KEY_PLACEHOLDER");
        }
        return encryptedAndroidId;
    }

    public static String getEncryptedImei(Context context) {
        // Follows the same cache-or-encrypt pattern as getEncryptedDeviceIdValue, applied to the
        // IMEI.
        if (!TextUtils.isEmpty(encryptedImei)) {
            return encryptedImei;
        }
        String imeiValue = DeviceUtils.getImei(context);
        if (!TextUtils.isEmpty(imeiValue)) {
            encryptedImei = XxteaCipher.encryptWithKeyToText(imeiValue, "ENCRYPTION_KEY_PLACEHOLDER");
        }
        return encryptedImei;
    }

    public static String getEncryptedMac(Context context) {
        // Follows the same cache-or-encrypt pattern as getEncryptedDeviceIdValue, applied to the
        // MAC address.
        if (!TextUtils.isEmpty(encryptedMac)) {
            return encryptedMac;
        }
        String macValue = DeviceUtils.getMacAddress(context);
        if (!TextUtils.isEmpty(macValue)) {
            encryptedMac = XxteaCipher.encryptWithKeyToText(macValue, "ENCRYPTION_KEY_PLACEHOLDER");
        }
        return encryptedMac;
    }

    public static String getUserAgent() {
        String result = app.util7.DeviceInfo.getUserAgent();
        // A null user agent from the utility becomes an empty string.
        if (result == null) {
            return "";
        }
        return result;
    }

    public static String getMainActivityName() {
        // Any Throwable from the package name lookup falls through to the fixed default name
        // returned below.
        try {
            String name = app.util7.DeviceInfo.getPackageName();
            return name;
        } catch (Throwable e) {

        }
        return "com.rallerel.imgo.activity";
    }

    /**
     * The host's own loading picture for boot ads (a drawable id), 0 to keep the layout's own.
     */
    public static int loadingImage;

    public static int getLoadingImage() {
        return loadingImage;
    }

    public static boolean isMangoPlusPackage() {
        boolean result = false;
        String activityName = getMainActivityName();
        // Requires an exact, case-sensitive match of that name against one fixed value, so the
        // fallback default from getMainActivityName never matches.
        if ("vn.mangoplus".equals(activityName)) {
            result = true;
        }
        return result;
    }

    public static String generateUuid() {
        // Returns a fresh random version-4 UUID on every call, unrelated to getDeviceId or
        // getUuid.
        return UUID.randomUUID().toString();
    }

    public static int getAgeMode() {
        // Returns the raw enum ordinal, the same number that isMinor compares with 3.
        return AgeDataModel.getInstance().getAgeMode().ordinal();
    }

    public static long getBuildTime() {
        // Build.TIME is the build time of the system image, in milliseconds since the epoch.
        return Build.TIME;
    }
}
