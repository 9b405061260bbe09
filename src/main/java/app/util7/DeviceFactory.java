/*
 * Gates reads of device identifiers, telephony and telecom state and installed-app lists behind
 * one process-wide intercept flag. The getSystem* getters and the telephony, telecom and package
 * wrappers each call refreshIntercept first. While intercept is true they return an empty string,
 * null, false, zero or an empty collection without touching any system service. Otherwise
 * proxyMode decides how identifier values are sourced: read fresh on each call, taken from memory
 * or preferences before the system, or read once and kept in memory. Each read* helper turns null
 * into an empty string and writes it to preferences so the preferred mode can reuse it, while
 * separate paths build persistent unique IDs from the Android ID or device ID and fall back to
 * random UUIDs.
 */
package app.util7;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.emergency.EmergencyNumber;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.core.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Reached through the lazily created getInstance singleton, but the constructor is public, so
 * further instances can exist and would load and overwrite the same preference keys.
 */
public final class DeviceFactory {

    /**
     * Three exclusive proxy modes. They are distinct bits, but setProxyMode accepts only these
     * single values, so a combination such as 3 (REALTIME with PREFERRED) is ignored.
     */
    public static final int MODE_REALTIME = 1;
    public static final int MODE_PREFERRED = 1 << 1;
    public static final int MODE_SYSTEM = 1 << 2;

    public static final String TAG = "DeviceFactory";
    /**
     * Upper bound for IDs built by generateUniqueId and setRandomUniqueId; longer candidates keep
     * only their first 16 characters.
     */
    public static final int MAX_UNIQUE_ID_LENGTH = 16;
    /**
     * Mode in effect until a stored or explicit mode replaces it: read from the system once per
     * instance, then serve from memory.
     */
    public static final int MODE_SYSTEM_DEFAULT = MODE_SYSTEM;
    /**
     * Blacklist of identifier strings that the unique-ID builders treat as unusable and replace
     * with a random UUID. It is public and mutable, so entries added elsewhere also take effect.
     */
    public static final HashSet<String> FAKE_IMEIS = new HashSet<>();

    static {
        FAKE_IMEIS.add("000000000000000");
        FAKE_IMEIS.add("012345678912345");
        FAKE_IMEIS.add("812345678912345");
        FAKE_IMEIS.add("867731020001006");
        FAKE_IMEIS.add("865407010000009");
        FAKE_IMEIS.add("00000000");
        FAKE_IMEIS.add("812345678912343");
        FAKE_IMEIS.add("0");
        FAKE_IMEIS.add("111111111111111");
        FAKE_IMEIS.add("111111111111119");
        FAKE_IMEIS.add("865166026030406");
        FAKE_IMEIS.add("864892020288317");
    }

    /**
     * Guards the telephony calls used below that need API level 29 (Q) or later.
     */
    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    @Nullable
    public volatile static DeviceFactory instance;
    @NonNull
    public Context context;

    /**
     * Filled once in the constructor from the display metrics of that moment; later rotation or
     * display changes are not reflected.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Shared cache for getUniqueId and generateUniqueId, which persist under the same key;
     * whichever fills it first fixes the value the other then returns.
     */
    @Nullable
    public String uniqueId;
    /**
     * Cache for getUniqueEncode, kept apart from uniqueId under its own preference key.
     */
    public String uniqueEncode;
    /**
     * Cache for getImei; any non-empty value, including the fallback "0", is returned without
     * reading again.
     */
    public String imei;
    public String androidId;
    /**
     * The first null check avoids locking once the instance exists; the second, under the class
     * lock, stops two threads that both saw null from each building one.
     */
    @NonNull
    public static DeviceFactory getInstance() {
        if (instance == null) {
            synchronized (DeviceFactory.class) {
                if (instance == null) instance = new DeviceFactory();
            }
        }
        return instance;
    }

    /**
     * Per-identifier caches for the getSystem* methods. Null means not yet resolved in this
     * instance, while an empty string is a resolved value meaning unavailable.
     */
    public String voiceMailNumber;
    public String line1Number;
    public String networkOperator;
    public String subscriberId;
    public String simSerialNumber;
    public String systemDeviceId;
    public String systemDeviceIdSlot;
    public String systemImei;
    public String systemImeiSlot;
    public String meid;
    public String meidSlot;

    /**
     * One of MODE_REALTIME, MODE_PREFERRED or MODE_SYSTEM; chooses where each getSystem* method
     * takes its value from.
     */
    public int proxyMode = MODE_SYSTEM_DEFAULT;

    /**
     * Starts true, so no system data is read until intercept is cleared by setIntercept(false) or
     * a stored false value.
     */
    public boolean intercept = true;

    /**
     * Loads screen size and previously persisted IDs, then restores mode and intercept only when
     * their keys exist, so the field defaults stand otherwise.
     */
    public DeviceFactory() {
        this.context = AppContext.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        uniqueId = PrefsKeys.getString("pref_device_info_unique_id_v1", null);
        imei = PrefsKeys.getString("pref_device_info_imei", null);
        androidId = PrefsKeys.getString("pref_device_info_android_id", null);
        uniqueEncode = PrefsKeys.getString("pref_device_info_unique_encode", null);

        // Goes through setProxyMode so an invalid stored number is dropped; restoring the mode
        // that is already set skips the preference write.
        if (PrefsKeys.hasKey("pref_system_proxy_mode")) {
            setProxyMode(PrefsKeys.getInt("pref_system_proxy_mode", MODE_SYSTEM_DEFAULT));
        }

        if (PrefsKeys.hasKey("pref_system_force_intercept")) {
            intercept = PrefsKeys.getBoolean("pref_system_force_intercept", true);
        }
    }

    /**
     * 判断用户是否授予了定位权限
     * Check whether user has fine location permission
     */
    public final boolean hasFineLocationPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断用户是否授予了手机状态权限 Check whether user has read phone stat permission
     */
    public final boolean hasPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks whichever permission name InitTickListenerRunnable.getRequiredPermission returns.
     */
    public final boolean hasConfiguredPermission() {
        return ContextCompat.checkSelfPermission(context, InitTickListenerRunnable.getRequiredPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only ASCII digits and Latin letters pass; accented or other Unicode letters fail, so
     * generateUniqueId replaces them too.
     */
    public final boolean isAlphanumeric(char ch) {
        return (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z');
    }

    /**
     * Generate alphanumeric char randomly
     *
     * @return alphanumeric char
     */
    public final char randomAlphanumericChar() {
        // Picks one of three classes with equal chance, then a character inside it, so each digit
        // has probability 1/30 while each letter has 1/78; 48, 65 and 97 are the ASCII codes of
        // '0', 'A' and 'a'.
        Random r = new Random();
        int i = r.nextInt(3);//0或者1或者2
        char c;
        if (0 == i) {
            c = (char) (48 + r.nextInt(10));  //取得数字
        } else if (1 == i) {
            c = (char) (65 + r.nextInt(26)); //取得大写字母
        } else {
            c = (char) (97 + r.nextInt(26)); //取得小写字母
        }
        return c;
    }

    /**
     * 获取全局唯一ID
     */
    @NonNull
    public String getUniqueId() {
        // A cached non-empty value returns at once, so the ID is derived at most once per stored
        // key. getAndroidId returns an empty string while intercepting, so calling this before
        // intercept is cleared persists an ID built from a random UUID, and later calls keep
        // returning it.
        if (!TextUtils.isEmpty(uniqueId)) return uniqueId;
        String androidId = null;
        try {
            androidId = getAndroidId();//可能获取到脏数据, 一律 md5
            // This one specific Android ID value is treated as absent, sending the flow to the
            // UUID fallback.
            if (TextUtils.equals("9774d56d682e549c", androidId)) androidId = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // check them
        // 1. if empty
        // 2. if in blacklist
        if (TextUtils.isEmpty(androidId) || FAKE_IMEIS.contains(androidId)) {
            androidId = UUID.randomUUID().toString();
        }
        // Persisting under the v1 key lets the constructor restore the same ID in later runs
        // instead of hashing again.
        uniqueId = HashUtils.md5HexCharset(androidId);
        PrefsKeys.putString("pref_device_info_unique_id_v1", uniqueId);

        return uniqueId;
    }

    @NonNull
    public final String generateUniqueId() {
        // Shares the uniqueId cache and key with getUniqueId, so if that ran first this returns
        // its hash instead of building a device-derived ID.
        if (!TextUtils.isEmpty(uniqueId)) return uniqueId;
        try {
            String netImei = null;
            // When AdExtension reports device IDs as restricted, nothing is read and the UUID
            // fallback below always applies.
            if (!AdExtension.isDeviceIdRestricted()) {
                // readDeviceIdSafely prefers a stored device ID, returned hashed, and only then
                // asks TelephonyManager.
                netImei = readDeviceIdSafely();
                if (TextUtils.isEmpty(netImei)) {
                    // Falls back to the Android ID, which is empty while intercepting and then
                    // leads to the UUID path.
                    netImei = getAndroidId();
                    if (TextUtils.equals("9774d56d682e549c", netImei)) netImei = null;
                }
            }
            // check them
            // 1. if empty
            // 2. if in blacklist
            // 如果无法获取，那么就获取UUID随机数
            if (TextUtils.isEmpty(netImei) || FAKE_IMEIS.contains(netImei)) {
                netImei = UUID.randomUUID().toString();
            }
            // Example: a 36-character UUID "123e4567-e89b-12d3-a456-426614174000" is cut to
            // "123e4567-e89b-12".
            if (netImei.length() > MAX_UNIQUE_ID_LENGTH) {
                netImei = netImei.substring(0, MAX_UNIQUE_ID_LENGTH);
            }
            int length = netImei.length();
            StringBuilder newImeiBuilder = new StringBuilder();
            // Keeps the length while swapping each non-alphanumeric character for a random one; in
            // "123e4567-e89b-12" the hyphens at indexes 8 and 13 become random characters, giving
            // 16 alphanumerics.
            for (int i = 0; i < length; i++) {
                char c = netImei.charAt(i);
                if (isAlphanumeric(c)) {
                    newImeiBuilder.append(c);
                } else {
                    char random = randomAlphanumericChar();
                    newImeiBuilder.append(random);
                }
            }
            // Stored under the same key as getUniqueId, so the constructor reloads it on the next
            // start.
            uniqueId = newImeiBuilder.toString();
            PrefsKeys.putString("pref_device_info_unique_id_v1", uniqueId);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return uniqueId;
    }


    /**
     * "i" plus a 36-character UUID is 37 characters, so the result is "i" followed by the first 15
     * UUID characters, which still include the hyphen at UUID index 8. Only the field changes; no
     * preference is written, so a new instance reloads the previously stored ID.
     */
    public void setRandomUniqueId() {
        uniqueId = "i" + UUID.randomUUID().toString();
        if (uniqueId.length() > MAX_UNIQUE_ID_LENGTH) {
            uniqueId = uniqueId.substring(0, MAX_UNIQUE_ID_LENGTH);
        }
    }

    /**
     * Meid的获取要求设备基于Android版本为8.0或更高
     *
     * @param slotId 多卡手机的情况 0 代表第一个卡槽
     */
    public String getSystemMeidSlot(int slotId) {
        // The cached meidSlot and its preference key do not depend on slotId, so in PREFERRED and
        // SYSTEM modes a call for another slot returns the first value resolved.
        refreshIntercept();

        if (intercept) {
            // While intercepting nothing is read and the cache is left untouched, ready for when
            // intercept is cleared.
            return "";
        } else {
            switch (proxyMode) {
                // REALTIME reads the system on every call and overwrites the cache.
                case MODE_REALTIME:
                    meidSlot = readMeidSlot(slotId);
                    break;
                // PREFERRED tries memory, then the value a previous read persisted, and only then
                // the system; a stored empty string counts as a valid value and stops the read.
                case MODE_PREFERRED:
                    if (meidSlot == null) {
                        if (PrefsKeys.hasKey("pref_system_meid_slot")) {
                            meidSlot = PrefsKeys.getString("pref_system_meid_slot", "");
                        } else {
                            meidSlot = readMeidSlot(slotId);
                        }
                    }
                    break;
                // SYSTEM skips preferences and reads once per instance, keeping the result in
                // memory.
                case MODE_SYSTEM:
                    if (meidSlot == null) meidSlot = readMeidSlot(slotId);
                    break;
            }

            Logger2.info(TAG, "getSystemMeid()  mSystemMeidSlot = " + meidSlot);
            return meidSlot;
        }
    }

    /**
     * Without READ_PHONE_STATE, below API 26 (O), or when the call throws, the result stays null
     * and is stored as an empty string. Every call overwrites the stored value, which is what
     * PREFERRED mode reads later.
     */
    @SuppressLint("MissingPermission")
    public final String readMeidSlot(int slotId) {
        String result = null;
        if (hasPhoneStatePermission()) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    result = telManager.getMeid(slotId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (result == null) result = "";
        PrefsKeys.putString("pref_system_meid_slot", result);
        return result;
    }

    /**
     * 主要获取设备上的meid，Meid的获取要求设备基于Android版本为8.0或更高
     */
    public String getSystemMeid() {
        // Same dispatch as getSystemMeidSlot, using the slot-less meid field and the
        // pref_system_meid key that readMeid writes.
        refreshIntercept();

        if (intercept) {
            return "";
        } else {
            switch (proxyMode) {
                case MODE_REALTIME:
                    meid = readMeid();
                    break;
                case MODE_PREFERRED:
                    if (meid == null) {
                        if (PrefsKeys.hasKey("pref_system_meid")) {
                            meid = PrefsKeys.getString("pref_system_meid", "");
                        } else {
                            meid = readMeid();
                        }
                    }
                    break;
                case MODE_SYSTEM:
                    if (meid == null) meid = readMeid();
                    break;
            }

            Logger2.info(TAG, "getSystemMeid()  mSystemMeid = " + meid);
            return meid;
        }
    }

    /**
     * Like readMeidSlot but asks for the default MEID; the empty string it stores on failure stops
     * PREFERRED mode from asking the system again.
     */
    @SuppressLint("MissingPermission")
    public final String readMeid() {
        String result = null;
        if (hasPhoneStatePermission()) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    result = telManager.getMeid();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (result == null) result = "";
        PrefsKeys.putString("pref_system_meid", result);
        return result;
    }

    /**
     * 针对android O 8.0及更高版本的设备，对于有多个SIM的设备，
     * 使用 getImei (int slotIndex),  Imei的获取要求设备基于Android版本为8.0或更高
     *
     * @param slotId 多卡手机的情况 0 代表第一个卡槽
     */
    @SuppressLint("MissingPermission")
    public String getSystemImeiSlot(int slotId) {
        // One cached value serves every slotId in PREFERRED and SYSTEM modes; only REALTIME passes
        // each new slot to the system.
        refreshIntercept();

        if (intercept) {
            return "";
        } else {
            switch (proxyMode) {
                case MODE_REALTIME:
                    systemImeiSlot = readImeiSlot(slotId);
                    break;
                case MODE_PREFERRED:
                    if (systemImeiSlot == null) {
                        if (PrefsKeys.hasKey("pref_system_imei_slot")) {
                            systemImeiSlot = PrefsKeys.getString("pref_system_imei_slot", "");
                        } else {
                            systemImeiSlot = readImeiSlot(slotId);
                        }
                    }
                    break;
                case MODE_SYSTEM:
                    if (systemImeiSlot == null) systemImeiSlot = readImeiSlot(slotId);
                    break;
            }

            Logger2.info(TAG, "getSystemImei()  mSystemIMEISlot = " + systemImeiSlot);
            return systemImeiSlot;
        }
    }

    /**
     * 使用 getImei(),  Imei的获取要求设备基于Android版本为8.0或更高
     */
    @SuppressLint("MissingPermission")
    public String getSystemImei() {
        // PREFERRED mode here reads pref_system_imei, the key readImei writes, separate from the
        // slot variant's key.
        refreshIntercept();

        if (intercept) {
            return "";
        } else {
            switch (proxyMode) {
                case MODE_REALTIME:
                    systemImei = readImei();
                    break;
                case MODE_PREFERRED:
                    if (systemImei == null) {
                        if (PrefsKeys.hasKey("pref_system_imei")) {
                            systemImei = PrefsKeys.getString("pref_system_imei", "");
                        } else {
                            systemImei = readImei();
                        }
                    }
                    break;
                case MODE_SYSTEM:
                    if (systemImei == null) systemImei = readImei();
                    break;
            }

            Logger2.info(TAG, "getSystemImei()  mSystemIMEI = " + systemImei);
            return systemImei;
        }
    }

    /**
     * @param slotId 多卡手机的情况 0 代表第一个卡槽
     */
    @SuppressLint("MissingPermission")
    public final String readImeiSlot(int slotId) {
        // Requires API 26 (O) and READ_PHONE_STATE; otherwise, or on an exception, an empty string
        // is stored and returned.
        String result = null;
        if (hasPhoneStatePermission()) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    result = telManager.getImei(slotId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (result == null) result = "";
        PrefsKeys.putString("pref_system_imei_slot", result);
        return result;
    }

    /**
     * 获取设备上的相关手机信息，首先需要获取 READ_PHONE_STATE 权限。
     * Imei的获取要求设备基于Android版本为8.0或更高
     */
    @SuppressLint("MissingPermission")
    public final String readImei() {
        // Every path ends with a non-null string being persisted, so PREFERRED mode never sees
        // null from here.
        String result = null;
        if (hasPhoneStatePermission()) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    result = telManager.getImei();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (result == null) result = "";
        PrefsKeys.putString("pref_system_imei", result);
        return result;
    }

    /**
     * @param slotId 多卡手机的情况 0 代表第一个卡槽
     * @return 其对应的deviceId，获取不到返回空字符串。
     */
    public String getSystemDeviceIdSlot(int slotId) {
        // Slot-specific device ID resolved with the same three modes; the cache again ignores
        // slotId once it is filled.
        refreshIntercept();

        if (intercept) {
            return "";
        } else {
            switch (proxyMode) {
                case MODE_REALTIME:
                    systemDeviceIdSlot = readDeviceIdSlot(slotId);
                    break;
                case MODE_PREFERRED:
                    if (systemDeviceIdSlot == null) {
                        if (PrefsKeys.hasKey("pref_system_device_id_SLOT")) {
                            systemDeviceIdSlot = PrefsKeys.getString("pref_system_device_id_SLOT", "");
                        } else {
                            systemDeviceIdSlot = readDeviceIdSlot(slotId);
                        }
                    }
                    break;
                case MODE_SYSTEM:
                    if (systemDeviceIdSlot == null) systemDeviceIdSlot = readDeviceIdSlot(slotId);
                    break;
            }

            Logger2.info(TAG, "getSystemDeviceId()  mSystemDeviceIdSlot = " + systemDeviceIdSlot);
            return systemDeviceIdSlot;
        }
    }

    /**
     * Calls the deprecated per-slot getDeviceId without a version check; an exception it throws is
     * caught and yields an empty string.
     */
    @SuppressWarnings("deprecation")
    public final String readDeviceIdSlot(int slotId) {
        String result = null;
        if (hasPhoneStatePermission()) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                result = telManager.getDeviceId(slotId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (result == null) result = "";
        PrefsKeys.putString("pref_system_device_id_SLOT", result);
        return result;
    }

    /**
     * @return 其对应的deviceId，获取不到返回空字符串。
     */
    public String getSystemDeviceId() {
        // PREFERRED reads pref_system_device_id, which readDeviceId rewrites on each call.
        refreshIntercept();

        if (intercept) {
            return "";
        } else {
            switch (proxyMode) {
                case MODE_REALTIME:
                    systemDeviceId = readDeviceId();
                    break;
                case MODE_PREFERRED:
                    if (systemDeviceId == null) {
                        if (PrefsKeys.hasKey("pref_system_device_id")) {
                            systemDeviceId = PrefsKeys.getString("pref_system_device_id", "");
                        } else {
                            systemDeviceId = readDeviceId();
                        }
                    }
                    break;
                case MODE_SYSTEM:
                    if (systemDeviceId == null) systemDeviceId = readDeviceId();
                    break;
            }

            Logger2.info(TAG, "getSystemDeviceId()  mSystemDeviceId = " + systemDeviceId);
            return systemDeviceId;
        }
    }

    /**
     * Only READ_PHONE_STATE is checked before the deprecated getDeviceId call; a null or failed
     * result is stored as an empty string.
     */
    @SuppressWarnings("deprecation")
    public final String readDeviceId() {
        String result = null;
        if (hasPhoneStatePermission()) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                result = telManager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (result == null) result = "";
        PrefsKeys.putString("pref_system_device_id", result);
        return result;
    }

    /**
     * Unlike the other getSystem* methods nothing is logged. The field may already hold the value
     * the constructor loaded from preferences, in which case PREFERRED and SYSTEM modes return it
     * without reading the system.
     */
    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        refreshIntercept();

        if (intercept) {
            return "";
        } else {
            switch (proxyMode) {
                case MODE_REALTIME:
                    androidId = readAndroidId();
                    break;
                case MODE_PREFERRED:
                    if (androidId == null) {
                        if (PrefsKeys.hasKey("pref_device_info_android_id")) {
                            androidId = PrefsKeys.getString("pref_device_info_android_id", "");
                        } else {
                            androidId = readAndroidId();
                        }
                    }
                    break;
                case MODE_SYSTEM:
                    if (androidId == null) androidId = readAndroidId();
                    break;
            }

            return androidId;
        }
    }

    /**
     * An exception stores "0" rather than an empty string, while a null from Settings stores an
     * empty string; either counts as found for PREFERRED mode and both lead the unique-ID builders
     * to their UUID fallback.
     */
    public final String readAndroidId() {
        String result = null;
        try {
            // 获取AndroidId，如果发生异常，直接设置为"0"
            Log.d("hegui", "getAndroidIdInner");
            result = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            result = "0";
        }

        if (result == null) result = "";
        PrefsKeys.putString("pref_device_info_android_id", result);
        return result;
    }

    /**
     * Rejects anything but the three single values, so 0 or 3 return with no change, and setting
     * the current mode again skips the write. Cached fields are not cleared, so switching to
     * REALTIME refreshes values on later calls while switching away keeps what is cached.
     */
    public void setProxyMode(int mode) {
        if (mode != MODE_PREFERRED && mode != MODE_REALTIME && mode != MODE_SYSTEM) {
            return;
        }
        if (proxyMode == mode) return;
        proxyMode = mode;
        PrefsKeys.putInt("pref_system_proxy_mode", mode);
    }

    /**
     * Same derivation as getUniqueId but with its own field and key; with a usable Android ID both
     * hold the same hash, while the UUID fallback gives each a different random source.
     */
    public String getUniqueEncode() {
        if (!TextUtils.isEmpty(uniqueEncode)) return uniqueEncode;
        String androidId = null;
        try {
            androidId = getAndroidId();
            if (TextUtils.equals("9774d56d682e549c", androidId)) androidId = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(androidId) || FAKE_IMEIS.contains(androidId)) {
            androidId = UUID.randomUUID().toString();
        }
        uniqueEncode = HashUtils.md5HexCharset(androidId);
        PrefsKeys.putString("pref_device_info_unique_encode", uniqueEncode);

        return uniqueEncode;
    }

    /**
     * 获取设备当前使用的IMEI号（International Mobile Equipment Identity）。IMEI
     * 号是 GSM 网络中每一部手机的序列号，具有全球唯一性。
     *
     * @return IMEI，如果失败则返回 "0"
     */
    @SuppressWarnings("deprecation")
    public String getImei() {
        // Ignores intercept and proxyMode, unlike the getSystem* methods. Because the fallback "0"
        // is non-empty and persisted, a failed read is cached and not retried, neither in this
        // instance nor after the constructor reloads it.
        if (!TextUtils.isEmpty(imei)) return imei;
        if (!hasPhoneStatePermission()) {
            imei = "0";
        }
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telManager.getDeviceId();
            if (imei == null) imei = "0";
        } catch (Exception e) {
            e.printStackTrace();
            imei = "0";
        }

        PrefsKeys.putString("pref_device_info_imei", imei);
        return imei;
    }

    /**
     * 优先使用已保存的设备ID(md5)，否则通过 TelephonyManager 读取 device id
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @NonNull
    public final String readDeviceIdSafely() {
        // A device ID stored by AdStateCallback wins and comes back hashed by md5Radix32, so the
        // result is not the raw telephony value in that case. Only when nothing is stored is
        // TelephonyManager queried, with no permission or intercept check; any Throwable leaves
        // the empty string.
        String thisImei = "";
        try {
            String stored = getStoredDeviceId();
            if (!TextUtils.isEmpty(stored)) {
                thisImei = HashUtils.md5Radix32(stored);
            }
            if (!TextUtils.isEmpty(thisImei)) return thisImei;
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            thisImei = telManager.getDeviceId();
            if (thisImei == null) thisImei = "";
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return thisImei;
    }

    /**
     * just read the stored device id
     */
    public String getStoredDeviceId() {
        // Delegates to the AdStateCallback singleton without an intercept check.
        return AdStateCallback.getInstance().getDeviceId();
    }

    /**
     * add device id listener
     */
    @Deprecated
    public void addIdListener(AdStateCallback.IdListener l) {
        // Registration is forwarded to AdStateCallback; this class keeps no listener state.
        AdStateCallback.getInstance().addIdListener(l);
    }

    /**
     * @see android.telephony.TelephonyManager#getNetworkOperator()
     */
    public String getSystemNetworkOperator() {
        // MODE_PREFERRED here uses pref_system_network_operator, which readNetworkOperator
        // rewrites on every read.
        refreshIntercept();

        if (intercept) {
            return "";
        } else {
            switch (proxyMode) {
                case MODE_REALTIME:
                    networkOperator = readNetworkOperator();
                    break;
                case MODE_PREFERRED:
                    if (networkOperator == null) {
                        if (PrefsKeys.hasKey("pref_system_network_operator")) {
                            networkOperator = PrefsKeys.getString("pref_system_network_operator", "");
                        } else {
                            networkOperator = readNetworkOperator();
                        }
                    }
                    break;
                case MODE_SYSTEM:
                    if (networkOperator == null) networkOperator = readNetworkOperator();
                    break;
            }

            Logger2.info(TAG, "getSystemNetworkOperator()  mSystemNetworkOperator = " + networkOperator);
            return networkOperator;
        }
    }

    @SuppressLint("MissingPermission")
    public final String readNetworkOperator() {
        // No API level check, unlike the IMEI and MEID readers; only the permission gate and the
        // exception catch produce the empty fallback.
        String result = null;
        if (hasPhoneStatePermission()) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                result = telManager.getNetworkOperator();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (result == null) result = "";
        PrefsKeys.putString("pref_system_network_operator", result);
        return result;
    }

    /**
     * @see android.telephony.TelephonyManager#getLine1Number()
     */
    public String getSystemLine1Number() {
        refreshIntercept();

        if (intercept) {
            return "";
        } else {
            switch (proxyMode) {
                case MODE_REALTIME:
                    line1Number = readLine1Number();
                    break;
                case MODE_PREFERRED:
                    if (line1Number == null) {
                        if (PrefsKeys.hasKey("pref_system_line1_number")) {
                            line1Number = PrefsKeys.getString("pref_system_line1_number", "");
                        } else {
                            line1Number = readLine1Number();
                        }
                    }
                    break;
                case MODE_SYSTEM:
                    if (line1Number == null) line1Number = readLine1Number();
                    break;
            }

            Logger2.info(TAG, "getSystemLine1Number()  mSystemLine1Number = " + line1Number);
            return line1Number;
        }
    }

    @SuppressLint("MissingPermission")
    public final String readLine1Number() {
        // A phone number that the system returns as null is stored as an empty string, which
        // PREFERRED mode then treats as final.
        String result = null;
        if (hasPhoneStatePermission()) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                result = telManager.getLine1Number();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (result == null) result = "";
        PrefsKeys.putString("pref_system_line1_number", result);
        return result;
    }

    /**
     * @see android.telephony.TelephonyManager#getVoiceMailNumber()
     */
    public String getSystemVoiceMailNumber() {
        // While intercepting the voicemail number is the empty string, not null as in
        // getVoiceMailNumber(PhoneAccountHandle).
        refreshIntercept();

        if (intercept) {
            return "";
        } else {
            switch (proxyMode) {
                case MODE_REALTIME:
                    voiceMailNumber = readVoiceMailNumber();
                    break;
                case MODE_PREFERRED:
                    if (voiceMailNumber == null) {
                        if (PrefsKeys.hasKey("pref_system_voicemail_number")) {
                            voiceMailNumber = PrefsKeys.getString("pref_system_voicemail_number", "");
                        } else {
                            voiceMailNumber = readVoiceMailNumber();
                        }
                    }
                    break;
                case MODE_SYSTEM:
                    if (voiceMailNumber == null) voiceMailNumber = readVoiceMailNumber();
                    break;
            }

            Logger2.info(TAG, "getSystemVoiceMailNumber()  mSystemVoiceMailNumber = " + voiceMailNumber);
            return voiceMailNumber;
        }
    }

    @SuppressLint("MissingPermission")
    public final String readVoiceMailNumber() {
        // Each call rewrites pref_system_voicemail_number, including with an empty string when
        // permission is missing.
        String result = null;
        if (hasPhoneStatePermission()) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                result = telManager.getVoiceMailNumber();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (result == null) result = "";
        PrefsKeys.putString("pref_system_voicemail_number", result);
        return result;
    }

    /**
     * @see android.telephony.TelephonyManager#getSimSerialNumber()
     */
    public String getSystemSimSerialNumber() {
        // SIM serial lookup with the shared mode dispatch; a value cached before a SIM change is
        // kept in SYSTEM and PREFERRED modes.
        refreshIntercept();

        if (intercept) {
            return "";
        } else {
            switch (proxyMode) {
                case MODE_REALTIME:
                    simSerialNumber = readSimSerialNumber();
                    break;
                case MODE_PREFERRED:
                    if (simSerialNumber == null) {
                        if (PrefsKeys.hasKey("pref_system_sim_serial_number")) {
                            simSerialNumber = PrefsKeys.getString("pref_system_sim_serial_number", "");
                        } else {
                            simSerialNumber = readSimSerialNumber();
                        }
                    }
                    break;
                case MODE_SYSTEM:
                    if (simSerialNumber == null) simSerialNumber = readSimSerialNumber();
                    break;
            }

            Logger2.info(TAG, "getSystemSimSerialNumber()  mSystemSimSerialNumber = " + simSerialNumber);
            return simSerialNumber;
        }
    }

    @SuppressLint("MissingPermission")
    public final String readSimSerialNumber() {
        // Stores an empty string when permission is absent or the call fails, so a later grant is
        // only seen in REALTIME mode or after the cache is gone.
        String result = null;
        if (hasPhoneStatePermission()) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                result = telManager.getSimSerialNumber();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (result == null) result = "";
        PrefsKeys.putString("pref_system_sim_serial_number", result);
        return result;
    }

    /**
     * @see android.telephony.TelephonyManager#getSubscriberId()
     */
    public String getSystemSubscriberId() {
        // Subscriber ID lookup; like the other getters it returns the empty string, not null,
        // while intercepting.
        refreshIntercept();

        if (intercept) {
            return "";
        } else {
            switch (proxyMode) {
                case MODE_REALTIME:
                    subscriberId = readSubscriberId();
                    break;
                case MODE_PREFERRED:
                    if (subscriberId == null) {
                        if (PrefsKeys.hasKey("pref_system_subscriber_id")) {
                            subscriberId = PrefsKeys.getString("pref_system_subscriber_id", "");
                        } else {
                            subscriberId = readSubscriberId();
                        }
                    }
                    break;
                case MODE_SYSTEM:
                    if (subscriberId == null) subscriberId = readSubscriberId();
                    break;
            }

            Logger2.info(TAG, "getSystemSubscriberId()  mSystemSubscriberId = " + subscriberId);
            return subscriberId;
        }
    }

    @SuppressLint("MissingPermission")
    public final String readSubscriberId() {
        // Null from TelephonyManager and a caught exception both end as an empty stored string.
        String result = null;
        if (hasPhoneStatePermission()) {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                result = telManager.getSubscriberId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (result == null) result = "";
        PrefsKeys.putString("pref_system_subscriber_id", result);
        return result;
    }

    /**
     * Telecom queries fall back to fixed defaults, false here, when intercepting, without
     * permission or on an exception, so a real false cannot be told from a blocked call. Results
     * are not cached.
     */
    public boolean isVoiceMailNumberOf(PhoneAccountHandle accountHandle, String accountNumber) {
        refreshIntercept();

        Logger2.info(TAG, "isVoiceMailNumber()  mIntercept = " + intercept);
        if (intercept) {
            return false;
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.isVoiceMailNumber(accountHandle, accountNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Returns null on every blocked or failed path, unlike getSystemVoiceMailNumber, which returns
     * an empty string.
     */
    public String getVoiceMailNumber(PhoneAccountHandle accountHandle) {
        refreshIntercept();

        Logger2.info(TAG, "getVoiceMailNumber()  mIntercept = " + intercept);
        if (intercept) {
            return null;
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.getVoiceMailNumber(accountHandle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Null stands for no selected account as well as for a blocked or failed lookup.
     */
    public PhoneAccountHandle getUserSelectedOutgoingPhoneAccount() {
        refreshIntercept();

        Logger2.info(TAG, "getUserSelectedOutgoingPhoneAccount()  mIntercept = " + intercept);
        if (intercept) {
            return null;
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.getUserSelectedOutgoingPhoneAccount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Per-account line number straight from TelecomManager, with an empty string on blocked or
     * failed paths.
     */
    public String getLine1Number(PhoneAccountHandle accountHandle) {
        refreshIntercept();

        Logger2.info(TAG, "getLine1Number()  mIntercept = " + intercept);
        if (intercept) {
            return "";
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.getLine1Number(accountHandle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return "";
        }
    }

    /**
     * Needs API 26 (O); below that it reports false even with permission.
     */
    public boolean isInManagedCall() {
        refreshIntercept();

        Logger2.info(TAG, "isInManagedCall()  mIntercept = " + intercept);
        if (intercept) {
            return false;
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                        return telecomManager.isInManagedCall();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Plain pass-through to TelecomManager.isInCall behind the intercept and permission gates.
     */
    public boolean isInCall() {
        refreshIntercept();

        Logger2.info(TAG, "getVoiceMailNumber()  mIntercept = " + intercept);
        if (intercept) {
            return false;
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.isInCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Reports false whenever the query cannot be made.
     */
    public boolean isTtySupported() {
        refreshIntercept();

        Logger2.info(TAG, "isTtySupported()  mIntercept = " + intercept);
        if (intercept) {
            return false;
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    return telecomManager.isTtySupported();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * The blocked, pre-Q and failure paths all report MULTISIM_NOT_SUPPORTED_BY_HARDWARE, so
     * callers see a single-SIM device in those cases.
     */
    public int isMultiSimSupported() {
        refreshIntercept();

        Logger2.info(TAG, "isMultiSimSupported()  mIntercept = " + intercept);
        if (intercept) {
            return TelephonyManager.MULTISIM_NOT_SUPPORTED_BY_HARDWARE;
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (isAndroid10OrLater()) return telephonyManager.isMultiSimSupported();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return TelephonyManager.MULTISIM_NOT_SUPPORTED_BY_HARDWARE;
        }
    }

    /**
     * Needs API 24 (N); earlier versions, interception and missing permission all return 0.
     */
    public int getDataNetworkType() {

        refreshIntercept();

        Logger2.info(TAG, "getDataNetworkType()  mIntercept = " + intercept);
        if (intercept) {
            return 0;
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        return telephonyManager.getDataNetworkType();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;//TelephonyManager.NETWORK_TYPE_UNKNOWN
        }
    }

    /**
     * Only READ_PHONE_STATE is checked here; the fine location permission checked elsewhere in
     * this class is not consulted, and a refusal surfaces as a caught exception and null.
     */
    public CellLocation getCellLocation() {
        refreshIntercept();

        Logger2.info(TAG, "getCellLocation()  mIntercept = " + intercept);
        if (intercept) {
            return null;
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    return telephonyManager.getCellLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Null covers interception, missing permission and failures alike; callers must handle it
     * before iterating.
     */
    public List<CellInfo> getAllCellInfo() {
        refreshIntercept();

        Logger2.info(TAG, "getAllCellInfo()  mIntercept = " + intercept);
        if (intercept) {
            return null;
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    return telephonyManager.getAllCellInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * When intercepting, without permission or below Q, nothing is requested and the callback is
     * never invoked, so callers waiting on it must not block.
     */
    public void requestCellInfo(Executor executor, final TelephonyManager.CellInfoCallback callback) {
        refreshIntercept();

        Logger2.info(TAG, "requestCellInfoUpdate()  mIntercept = " + intercept);
        if (intercept) {
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (isAndroid10OrLater()) telephonyManager.requestCellInfoUpdate(executor, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Blocked and failed paths return a new empty list each time, so callers can iterate without a
     * null check.
     */
    public List<PhoneAccountHandle> getCallCapablePhoneAccounts() {
        refreshIntercept();

        Logger2.info(TAG, "getCallCapablePhoneAccounts()  mIntercept = " + intercept);
        if (intercept) {
            return new ArrayList<PhoneAccountHandle>();
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelecomManager telMgr = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    return telMgr.getCallCapablePhoneAccounts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new ArrayList<PhoneAccountHandle>();
        }
    }

    /**
     * No permission check or exception handling here, so PackageManager failures reach the caller;
     * uses the AppContext context rather than the context field.
     */
    public List<PackageInfo> getInstalledPackages(int flags) {
        refreshIntercept();

        Logger2.info(TAG, "getInstalledPackages()  mIntercept = " + intercept);
        if (intercept) {
            return new ArrayList<>();
        } else {
            return AppContext.getContext().getPackageManager().getInstalledPackages(flags);
        }
    }

    /**
     * Same gating as getInstalledPackages: an empty list while intercepting, otherwise
     * PackageManager's list unchanged.
     */
    public List<ApplicationInfo> getInstalledApplications(int flags) {
        refreshIntercept();

        Logger2.info(TAG, "getInstalledApplications()  mIntercept = " + intercept);
        if (intercept) {
            return new ArrayList<>();
        } else {
            return AppContext.getContext().getPackageManager().getInstalledApplications(flags);
        }
    }

    /**
     * Needs API 26 (O); null means intercepted, unsupported or failed.
     */
    public PersistableBundle getCarrierConfig() {
        refreshIntercept();

        Logger2.info(TAG, "getCarrierConfig()  mIntercept = " + intercept);
        if (intercept) {
            return null;
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        return telephonyManager.getCarrierConfig();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * A new empty list stands for intercepted, pre-O, missing permission or failure.
     */
    public List<PhoneAccountHandle> getSelfManagedPhoneAccounts() {
        refreshIntercept();

        Logger2.info(TAG, "getSelfManagedPhoneAccounts()  mIntercept = " + intercept);
        if (intercept) {
            return new ArrayList<>();
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                        return telecomManager.getSelfManagedPhoneAccounts();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new ArrayList<>();
        }
    }

    /**
     * Null covers both no default account for the scheme and a blocked or failed lookup.
     */
    public PhoneAccountHandle getDefaultOutgoingPhoneAccount(String uriScheme) {
        refreshIntercept();

        Logger2.info(TAG, "getCallCapablePhoneAccounts()  mIntercept = " + intercept);
        if (intercept) {
            return null;
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelecomManager telMgr = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    return telMgr.getDefaultOutgoingPhoneAccount(uriScheme);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Does nothing while intercepting or without permission; failures are only printed.
     */
    public void showInCallScreen(boolean showDialpad) {
        refreshIntercept();

        Logger2.info(TAG, "showInCallScreen()  mIntercept = " + intercept);
        if (intercept) {
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    telecomManager.showInCallScreen(showDialpad);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each blocked or failed path returns a fresh empty map, so callers can read it without a null
     * check; needs Q.
     */
    public Map<Integer, List<EmergencyNumber>> getEmergencyNumbersForSlot(int slot) {
        refreshIntercept();

        Logger2.info(TAG, "getEmergencyNumberList()  mIntercept = " + intercept);
        if (intercept) {
            return new HashMap<>();
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (isAndroid10OrLater()) return telephonyManager.getEmergencyNumberList(slot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new HashMap<>();
        }
    }

    /**
     * Unfiltered variant of getEmergencyNumbersForSlot with the same empty-map fallbacks.
     */
    public Map<Integer, List<EmergencyNumber>> getEmergencyNumbers() {
        refreshIntercept();

        Logger2.info(TAG, "getEmergencyNumberList()  mIntercept = " + intercept);
        if (intercept) {
            return new HashMap<>();
        } else {
            if (hasPhoneStatePermission()) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (isAndroid10OrLater()) return telephonyManager.getEmergencyNumberList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new HashMap<>();
        }
    }

    /**
     * Reads the in-memory flag only; unlike the gated getters it does not refresh from preferences
     * first.
     */
    public boolean isIntercepting() {
        return intercept;
    }

    /**
     * Persisting lets refreshIntercept and later constructors pick up the flag. Setting true makes
     * every gated getter return defaults at once, while cached fields keep their values for when
     * it is cleared.
     */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
        PrefsKeys.putBoolean("pref_system_force_intercept", intercept);
    }

    /**
     * 如果被强制拦截，重新读取一遍
     */
    public final void refreshIntercept() {
        // 一旦拦截，检查是否还要拦截
        if (intercept && PrefsKeys.hasKey("pref_system_force_intercept")) {
            // Only a true flag is re-read, so once false in memory it stays false until
            // setIntercept(true), whatever is stored later; while true, a false stored elsewhere
            // clears it on the next gated call.
            intercept = PrefsKeys.getBoolean("pref_system_force_intercept", true);
        }
    }
}
