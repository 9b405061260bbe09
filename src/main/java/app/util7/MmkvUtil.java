/*
 * Wraps the MMKV key-value library in static helpers that read, write, check, remove and clear
 * typed values in stores picked by id, where a null or empty id means the default store. Each of
 * these helpers opens its store through getMmkv or getMmkvById, which resolve ids identically and
 * open the store in multi-process mode. When no store comes back, each falls back to the caller's
 * default, to null or to false. Writes of boxed values go through putValueToStore or
 * putValueToNamedStore, which dispatch on the runtime type. initAndMigrateDefault belongs before
 * the others, because MMKV needs initializing before a store is opened; it also imports the
 * default store's legacy SharedPreferences once.
 */
package app.util7;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Set;

import app.core.AppContext;

/**
 * Holds no state apart from the public static id fields below; they are mutable, so reassigning
 * defaultMmkvId redirects every later default-store call.
 */
public class MmkvUtil {

    public static final String TAG = "MMKVUtil";

    /**
     * Used whenever a null or empty id is given; it is also the name of the SharedPreferences file
     * migrated by initAndMigrateDefault.
     */
    public static String defaultMmkvId = "MGTVCommon";
    public static String multiMmkvId = "MGTVCommonMulti";
    // 记录哪些 SharedPreferences 已经迁移到 MMKV
    public static String importFlagsPrefs = "mgtv_import";

    /**
     * Call once early: MMKV.initialize sets the library up with the application context, and only
     * then can migrateLegacyPrefs open the default store and import its old SharedPreferences.
     */
    public static void initAndMigrateDefault() {
        MMKV.initialize(AppContext.getContext());
        migrateLegacyPrefs(defaultMmkvId);
    }

    public static String getStringFromDefault(String key, String defaultValue) {
        return getStringFromStore(null, key, defaultValue);
    }

    /**
     * Returns defaultValue both when the store can't be opened and, through decodeString, when the
     * key is absent; for example getStringFromStore(null, "k", "x") reads key k from the default
     * store and yields x if k was never written.
     */
    public static String getStringFromStore(String id, String key, String defaultValue) {
        MMKV store = getMmkv(id);
        if (store == null) {
            return defaultValue;
        }
        return store.decodeString(key, defaultValue);
    }

    public static boolean putStringToDefault(String key, String value) {
        return putValueToStore(null, key, value);
    }

    /**
     * Goes through putValueToNamedStore instead of putValueToStore, but getMmkv and getMmkvById
     * resolve a null id the same way, so the value lands in the same default store as
     * putStringToDefault.
     */
    public static boolean putStringToDefaultStore(String key, String value) {
        return putValueToNamedStore(null, key, value);
    }

    public static String getStringFromId(String id, String key, String defaultValue) {
        // 注意：传null和defaultMmkvId是一样的。
        MMKV store = getMmkvById(id);
        if (store == null) {
            return defaultValue;
        }
        return store.decodeString(key, defaultValue);
    }

    public static boolean putStringToNamedStore(String id, String key, String value) {
        return putValueToNamedStore(id, key, value);
    }

    public static boolean putStringToStore(String id, String key, String value) {
        return putValueToStore(id, key, value);
    }

    public static String getStringFromDefaultById(String key, String defaultValue) {
        return getStringFromId(null, key, defaultValue);
    }

    /**
     * As with the string reader, a missing key yields defaultValue through decodeLong rather than
     * an exception.
     */
    public static long getLongFromStore(String id, String key, long defaultValue) {
        MMKV store = getMmkv(id);
        if (store == null) {
            return defaultValue;
        }
        return store.decodeLong(key, defaultValue);
    }

    public static long getLongFromDefault(String key, long defaultValue) {
        return getLongFromStore(null, key, defaultValue);
    }

    public static long getLongFromId(String id, String key, long defaultValue) {
        MMKV store = getMmkvById(id);
        if (store == null) {
            return defaultValue;
        }
        return store.decodeLong(key, defaultValue);
    }

    public static long getLongFromDefaultStore(String key, long defaultValue) {
        return getLongFromId(null, key, defaultValue);
    }

    public static boolean getBooleanFromStore(String id, String key, boolean defaultValue) {
        MMKV store = getMmkv(id);
        if (store == null) {
            return defaultValue;
        }
        return store.decodeBool(key, defaultValue);
    }

    public static boolean getBooleanFromDefault(String key, boolean defaultValue) {
        return getBooleanFromStore(null, key, defaultValue);
    }

    public static boolean getBooleanFromId(String id, String key, boolean defaultValue) {
        MMKV store = getMmkvById(id);
        if (store == null) {
            return defaultValue;
        }
        return store.decodeBool(key, defaultValue);
    }

    public static boolean putBooleanToNamedStore(String id, String key, boolean value) {
        return putValueToNamedStore(id, key, value);
    }

    public static boolean getBooleanFromDefaultById(String key, boolean defaultValue) {
        return getBooleanFromId(null, key, defaultValue);
    }

    public static double getDoubleFromStore(String id, String key, double defaultValue) {
        MMKV store = getMmkv(id);
        if (store == null) {
            return defaultValue;
        }
        return store.decodeDouble(key, defaultValue);
    }

    public static double getDoubleFromDefault(String key, double defaultValue) {
        return getDoubleFromStore(null, key, defaultValue);
    }

    public static double getDoubleFromId(String id, String key, double defaultValue) {
        MMKV store = getMmkvById(id);
        if (store == null) {
            return defaultValue;
        }
        return store.decodeDouble(key, defaultValue);
    }

    public static double getDoubleFromDefaultById(String key, double defaultValue) {
        return getDoubleFromId(null, key, defaultValue);
    }

    public static float getFloatFromStore(String id, String key, float defaultValue) {
        MMKV store = getMmkv(id);
        if (store == null) {
            return defaultValue;
        }
        return store.decodeFloat(key, defaultValue);
    }

    public static float getFloatFromDefault(String key, float defaultValue) {
        return getFloatFromStore(null, key, defaultValue);
    }

    public static float getFloatFromId(String id, String key, float defaultValue) {
        MMKV store = getMmkvById(id);
        if (store == null) {
            return defaultValue;
        }
        return store.decodeFloat(key, defaultValue);
    }

    public static float getFloatFromDefaultById(String key, float defaultValue) {
        return getFloatFromId(null, key, defaultValue);
    }

    public static int getIntFromStore(String id, String key, int defaultValue) {
        MMKV store = getMmkv(id);
        if (store == null) {
            return defaultValue;
        }
        return store.decodeInt(key, defaultValue);
    }

    public static int getIntFromDefault(String key, int defaultValue) {
        return getIntFromStore(null, key, defaultValue);
    }

    public static int getIntFromId(String id, String key, int defaultValue) {
        MMKV store = getMmkvById(id);
        if (store == null) {
            return defaultValue;
        }
        return store.decodeInt(key, defaultValue);
    }

    public static int getIntFromDefaultById(String key, int defaultValue) {
        return getIntFromId(null, key, defaultValue);
    }

    /**
     * Takes no default parameter: null comes back both when the store can't be opened and when the
     * key holds no bytes, so callers can't tell the two apart.
     */
    public static byte[] getBytesFromStore(String id, String key) {
        MMKV store = getMmkv(id);
        if (store == null) {
            return null;
        }
        return store.decodeBytes(key);
    }

    public static byte[] getBytesFromDefault(String key) {
        return getBytesFromStore(null, key);
    }

    public static byte[] getBytesFromId(String id, String key) {
        MMKV store = getMmkvById(id);
        if (store == null) {
            return null;
        }
        return store.decodeBytes(key);
    }

    public static byte[] getBytesFromDefaultById(String key) {
        return getBytesFromId(null, key);
    }

    /**
     * Returns false if the store can't be opened; otherwise asks MMKV whether the key exists,
     * which tells an absent key apart from one stored with a value like 0 or false that the typed
     * readers can't distinguish from their default.
     */
    public static boolean containsKeyInStore(String id, String key) {
        MMKV store = getMmkv(id);
        if (store == null) {
            return false;
        }
        return store.containsKey(key);
    }

    public static boolean containsKeyInDefault(String key) {
        return containsKeyInStore(null, key);
    }

    public static boolean containsKeyById(String id, String key) {
        MMKV store = getMmkvById(id);
        if (store == null) {
            return false;
        }
        return store.containsKey(key);
    }

    public static boolean containsKeyInDefaultById(String key) {
        return containsKeyById(null, key);
    }

    /**
     * The boolean and numeric writers autobox their primitive argument so putValueToStore can pick
     * the matching encode overload; putIntToDefault("n", 5) becomes Integer 5, takes the Integer
     * branch and encodes 5 into the default store.
     */
    public static boolean putBooleanToStore(String id, String key, boolean value) {
        return putValueToStore(id, key, value);
    }

    public static boolean putBooleanToDefault(String key, boolean value) {
        return putValueToStore(null, key, value);
    }

    public static boolean putBooleanToDefaultById(String key, boolean value) {
        return putValueToNamedStore(null, key, value);
    }

    public static boolean putIntToStore(String id, String key, int value) {
        return putValueToStore(id, key, value);
    }

    public static boolean putIntToDefault(String key, int value) {
        return putValueToStore(null, key, value);
    }

    public static boolean putIntToNamedStore(String id, String key, int value) {
        return putValueToNamedStore(id, key, value);
    }

    public static boolean putIntToDefaultById(String key, int value) {
        return putValueToNamedStore(null, key, value);
    }

    public static boolean putLongToStore(String id, String key, long value) {
        return putValueToStore(id, key, value);
    }

    public static boolean putLongToDefault(String key, long value) {
        return putValueToStore(null, key, value);
    }

    public static boolean putLongToNamedStore(String id, String key, long value) {
        return putValueToNamedStore(id, key, value);
    }

    public static boolean putLongToDefaultById(String key, long value) {
        return putValueToNamedStore(null, key, value);
    }

    public static boolean putFloatToStore(String id, String key, float value) {
        return putValueToStore(id, key, value);
    }

    public static boolean putFloatToDefault(String key, float value) {
        return putValueToStore(null, key, value);
    }

    public static boolean putFloatToNamedStore(String id, String key, float value) {
        return putValueToNamedStore(id, key, value);
    }

    public static boolean putFloatToDefaultById(String key, float value) {
        return putValueToNamedStore(null, key, value);
    }

    public static boolean putDoubleToStore(String id, String key, double value) {
        return putValueToStore(id, key, value);
    }

    public static boolean putDoubleToDefault(String key, double value) {
        return putValueToStore(null, key, value);
    }

    public static boolean putDoubleToNamedStore(String id, String key, double value) {
        return putValueToNamedStore(id, key, value);
    }

    public static boolean putDoubleToDefaultById(String key, double value) {
        return putValueToNamedStore(null, key, value);
    }

    /**
     * Byte arrays are encoded directly because putValueToStore has no byte[] branch and would only
     * log the type and return false.
     */
    public static boolean putBytesToStore(String id, String key, byte[] value) {
        MMKV store = getMmkv(id);
        if (store == null) {
            return false;
        }
        return store.encode(key, value);
    }

    public static boolean putBytesToDefault(String key, byte[] value) {
        return putBytesToStore(null, key, value);
    }

    public static boolean putBytesToNamedStore(String id, String key, byte[] value) {
        MMKV mmkvById = getMmkvById(id);
        if (mmkvById == null) {
            return false;
        }
        return mmkvById.encode(key, value);
    }

    public static boolean putBytesToDefaultById(String key, byte[] value) {
        return putBytesToNamedStore(null, key, value);
    }

    /**
     * Parcelables are also encoded directly, bypassing the type dispatch; reading one back needs
     * getParcelableFromStore with the same concrete class.
     */
    public static boolean putParcelableToStore(String id, String key, Parcelable value) {
        MMKV store = getMmkv(id);
        if (store == null) {
            return false;
        }
        return store.encode(key, value);
    }

    public static boolean putParcelableToDefault(String key, Parcelable value) {
        return putParcelableToStore(null, key, value);
    }

    public static boolean putParcelableToStoreId(String id, String key, Parcelable value) {
        MMKV store = getMmkvById(id);
        if (store == null) {
            return false;
        }
        return store.encode(key, value);
    }

    public static boolean putParcelableToDefaultById(String key, Parcelable value) {
        return putParcelableToStoreId(null, key, value);
    }

    /**
     * Shared writer: it resolves the store, rejects a null key or value with false, then tests the
     * runtime type in the order Boolean, Integer, Long, Float, Double, String, Set and returns the
     * result of the matching encode call.
     */
    public static boolean putValueToStore(String id, String key, Object value) {
        MMKV store = getMmkv(id);
        if (store == null) {
            return false;
        }
        // Checked after the store is opened, so a null key still opens it; a null value does not
        // remove the key, which takes removeKeyFromStore instead.
        if (key == null || value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return store.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            return store.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            return store.encode(key, (Long) value);
        } else if (value instanceof Float) {
            return store.encode(key, (Float) value);
        } else if (value instanceof Double) {
            return store.encode(key, (Double) value);
        } else if (value instanceof String) {
            return store.encode(key, (String) value);
        } else if (value instanceof Set<?>) {
            return store.encode(key, (Set<String>) value);
        } else {
            // Any other type, such as Character or byte[], is logged with its class and falls
            // through to return false.
            Logger2.error(TAG, "unknown type: " + value.getClass());
        }
        return false;
    }

    /**
     * Same dispatch as putValueToStore, but the store is opened with getMmkvById; keep the two
     * branch lists identical when adding a type.
     */
    public static boolean putValueToNamedStore(String id, String key, Object value) {
        MMKV mmkvById = getMmkvById(id);
        if (mmkvById == null) {
            return false;
        }
        if (key == null || value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return mmkvById.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            return mmkvById.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            return mmkvById.encode(key, (Long) value);
        } else if (value instanceof Float) {
            return mmkvById.encode(key, (Float) value);
        } else if (value instanceof Double) {
            return mmkvById.encode(key, (Double) value);
        } else if (value instanceof String) {
            return mmkvById.encode(key, (String) value);
        } else if (value instanceof Set<?>) {
            return mmkvById.encode(key, (Set<String>) value);
        } else {
            Logger2.error(TAG, "unknown type: " + value.getClass());
        }
        return false;
    }

    /**
     * decodeParcelable needs the concrete class to rebuild the object; null comes back if the
     * store can't be opened or the key is absent.
     */
    public static <T extends Parcelable> T getParcelableFromStore(String id, String key, Class<T> tClass) {
        MMKV store = getMmkv(id);
        if (store == null) {
            return null;
        }
        return store.decodeParcelable(key, tClass);
    }

    public static <T extends Parcelable> T getParcelableFromDefault(String key, Class<T> tClass) {
        return getParcelableFromStore(null, key, tClass);
    }

    public static <T extends Parcelable> T getParcelableFromId(String id, String key, Class<T> tClass) {
        MMKV store = getMmkvById(id);
        if (store == null) {
            return null;
        }
        return store.decodeParcelable(key, tClass);
    }

    public static <T extends Parcelable> T getParcelableFromDefaultById(String key, Class<T> tClass) {
        return getParcelableFromId(null, key, tClass);
    }

    /**
     * Does nothing if the store can't be opened; removing an absent key has no effect.
     */
    public static void removeKeyFromStore(String id, String key) {
        MMKV mmkv = getMmkv(id);
        if (mmkv != null) {
            mmkv.remove(key);
        }
    }

    public static void removeKeyFromDefault(String key) {
        removeKeyFromStore(null, key);
    }

    public static void removeKeyFromMmkvById(String id, String key) {
        MMKV mmkv = getMmkvById(id);
        if (mmkv != null) {
            mmkv.remove(key);
        }
    }

    public static void removeKeyFromDefaultById(String key) {
        removeKeyFromMmkvById(null, key);
    }

    /**
     * Deletes every key in the resolved store, so clearStore(null) wipes the whole default store.
     */
    public static void clearStore(String id) {
        MMKV mmkv = getMmkv(id);
        if (mmkv != null) {
            mmkv.clear();
        }
    }

    public static void clearDefaultStore() {
        clearStore(null);
    }

    public static void clearMmkvById(String id) {
        MMKV mmkv = getMmkvById(id);
        if (mmkv != null) {
            mmkv.clear();
        }
    }

    public static void clearDefaultMmkv() {
        clearMmkvById(null);
    }

    /**
     * TextUtils.isEmpty maps both null and "" to defaultMmkvId, so getMmkv(null) and getMmkv("")
     * open the same store; MULTI_PROCESS_MODE lets several processes of the app share it.
     */
    public static MMKV getMmkv(String id) {
        if (TextUtils.isEmpty(id)) {
            return MMKV.mmkvWithID(defaultMmkvId, MMKV.MULTI_PROCESS_MODE);
        } else {
            return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
        }
    }

    /**
     * Equivalent to getMmkv(null) or getMmkv("").
     */
    public static MMKV getDefaultMmkv() {
        return MMKV.mmkvWithID(defaultMmkvId, MMKV.MULTI_PROCESS_MODE);
    }

    public static MMKV getMmkvById(String id) {
        if (TextUtils.isEmpty(id)) {
            return MMKV.mmkvWithID(defaultMmkvId, MMKV.MULTI_PROCESS_MODE);
        } else {
            return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
        }
    }

    public static MMKV getDefaultMmkvInstance() {
        return MMKV.mmkvWithID(defaultMmkvId, MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Migrates the SharedPreferences file with the same name as id and then deletes its contents.
     */
    public static void migrateLegacyPrefs(String id) {
        migrateLegacySharedPrefs(id, true);
    }

    /**
     * One-shot import: it skips an empty id and any id already flagged true in the
     * importFlagsPrefs file, copies every entry of the same-named SharedPreferences file into the
     * MMKV store, optionally clears that file, and finally sets the flag.
     */
    public static void migrateLegacySharedPrefs(String id, boolean deleteOldSharedPrefs) {
        if (TextUtils.isEmpty(id)) return;
        try {
            MMKV mmkv = getMmkv(id);
            SharedPreferences flags = AppContext.getContext()
                    .getSharedPreferences(importFlagsPrefs, Context.MODE_PRIVATE);
            // The flag is keyed by the store id, so each store migrates on its own; once the key
            // for defaultMmkvId is true, later startups return here without touching the old file.
            if (flags == null || flags.getBoolean(id, false)) {
                return;
            }
            SharedPreferences oldPrefs = AppContext.getContext().getSharedPreferences(id, Context.MODE_PRIVATE);
            // An empty old file imports nothing, but the flag below is still set so the check
            // isn't repeated on the next call.
            if (oldPrefs.getAll() != null && oldPrefs.getAll().size() > 0) {
                mmkv.importFromSharedPreferences(oldPrefs);
                if (deleteOldSharedPrefs) {
                    // The file is cleared only after importFromSharedPreferences has returned, so
                    // an import that throws leaves the old data in place; commit writes
                    // synchronously, so the file is empty before the flag is recorded.
                    oldPrefs.edit().clear().commit();
                }
            }
            // Written last: if anything above throws, the flag stays unset and the next call
            // retries the import.
            flags.edit().putBoolean(id, true).commit();
        } catch (Exception ex) {
            // The exception is only printed, so a failed migration does not propagate to the
            // caller.
            ex.printStackTrace();
        }
    }

    public static void migrateLegacyPrefsById(String id) {
        migrateLegacySharedPrefsById(id, true);
    }

    /**
     * Same one-shot import as migrateLegacySharedPrefs, but without the empty-id guard and with
     * the store opened through getMmkvById.
     */
    public static void migrateLegacySharedPrefsById(String id, boolean deleteOldSharedPrefs) {
        try {
            MMKV mmkv = getMmkvById(id);
            SharedPreferences flags = AppContext.getContext().getSharedPreferences(importFlagsPrefs, Context.MODE_PRIVATE);
            if (flags == null || flags.getBoolean(id, false)) {
                return;
            }
            SharedPreferences oldPrefs = AppContext.getContext().getSharedPreferences(id, Context.MODE_PRIVATE);
            if (oldPrefs.getAll() != null && oldPrefs.getAll().size() > 0) {
                mmkv.importFromSharedPreferences(oldPrefs);
                if (deleteOldSharedPrefs) {
                    oldPrefs.edit().clear().commit();
                }
            }
            flags.edit().putBoolean(id, true).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
