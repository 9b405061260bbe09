/*
 * Gives static, tag-addressed access to preference files, each wrapped by a SharedPreferencesImp
 * held in one shared static map. init must run first: it opens every configured tag and fixes the
 * default tag. Each typed getter or putter resolves an empty tag to that default and looks the
 * wrapper up by tag. If no wrapper is registered for the tag, a read returns the caller's default
 * and a write does nothing. Before init the map is empty and the default tag is null, so reads
 * return their defaults and writes are dropped.
 */
package com.cyvenor.live.tools.toolkit.preference;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按tag缓存的SharedPreferences访问入口。
 * 未指定tag（为空）时，{@code getXxx}和{@code putXxx}方法使用默认tag；
 * 若{@code #init}时未设置默认tag，则使用包名作为默认tag。
 */
public class Perferences {

    /**
     * Maps each tag to its open wrapper. Lookups only ever use the resolved tag, so an entry
     * stored under an empty configured tag is never reached by the getters or putters.
     */
    private static final HashMap<String, SharedPreferencesImp> CACHE = new HashMap<>();
    /**
     * Holds the tag used whenever a caller passes no tag or an empty one. It is null until init
     * runs, and after init it is never empty.
     */
    private static String sDefaultTag;

    /**初始化，根据配置生成缓存*/
    public static void init(Context context, PerferenceConfig config) {
        initConfig(context, config);
    }

    /**初始化缓存*/
    private static void initConfig(final Context context, final PerferenceConfig config) {
        // If the list repeats a tag, the later entry's mode replaces the earlier wrapper in the
        // map.
        List<TagInfo> tagInfoList = config.mTagInfos;
        if (tagInfoList != null && !tagInfoList.isEmpty()) {
            for (TagInfo info : tagInfoList) {
                CACHE.put(info.mTag, SharedPreferencesImp.create(context, info.mTag, info.mMode));
            }
        }
        // The default tag falls back to the package name with dots replaced, e.g. "a.b.c" gives
        // "a_b_c". It is opened with MODE_PRIVATE only when the config list did not already
        // register it, so a configured mode for that tag is kept.
        sDefaultTag = getTag(context, config.mDefaultTag);
        if (!CACHE.containsKey(sDefaultTag)) {
            CACHE.put(sDefaultTag, SharedPreferencesImp.create(context, sDefaultTag));
        }
    }

    public static int getInt(final String key) {
        return getInt(sDefaultTag, key);
    }

    public static int getInt(final String tag, final String key) {
        // The shortest forms of the getters use these fallbacks when the key is absent or the tag
        // is unknown: int -1, long -1L, float -1F, boolean false, String null.
        return getInt(tag, key, -1);
    }

    /**
     * Java picks this overload over (tag, key) because the second argument is an int and not a
     * String.
     */
    public static int getInt(final String key, final int def) {
        return getInt(sDefaultTag, key, def);
    }

    public static int getInt(final String tag, final String key, final int def) {
        // Resolving the tag here, rather than in each shorter overload, also covers callers that
        // pass an empty tag explicitly.
        final String t = TextUtils.isEmpty(tag) ? sDefaultTag : tag;
        SharedPreferencesImp spImp = CACHE.get(t);
        if (spImp == null) {
            return def;
        }
        return spImp.getIntValue(key, def);
    }

    public static boolean getBoolean(final String key) {
        return getBoolean(sDefaultTag, key);
    }

    public static boolean getBoolean(final String tag, final String key) {
        return getBoolean(tag, key, false);
    }

    public static boolean getBoolean(final String key, final boolean def) {
        return getBoolean(sDefaultTag, key, def);
    }

    public static boolean getBoolean(final String tag, final String key, final boolean def) {
        final String t = TextUtils.isEmpty(tag) ? sDefaultTag : tag;
        SharedPreferencesImp spImp = CACHE.get(t);
        if (spImp == null) {
            return def;
        }
        return spImp.getBooleanValue(key, def);
    }

    public static long getLong(final String key) {
        return getLong(sDefaultTag, key);
    }

    public static long getLong(final String tag, final String key) {
        return getLong(tag, key, -1L);
    }

    public static long getLong(final String key, final long def) {
        return getLong(sDefaultTag, key, def);
    }

    public static long getLong(final String tag, final String key, final long def) {
        final String t = TextUtils.isEmpty(tag) ? sDefaultTag : tag;
        SharedPreferencesImp spImp = CACHE.get(t);
        if (spImp != null) {
            return spImp.getLongValue(key, def);
        }
        return def;
    }

    public static float getFloat(final String key) {
        return getFloat(sDefaultTag, key);
    }

    public static float getFloat(final String tag, final String key) {
        return getFloat(tag, key, -1F);
    }

    public static float getFloat(final String key, final float def) {
        return getFloat(sDefaultTag, key, def);
    }

    public static float getFloat(final String tag, final String key, final float def) {
        final String t = TextUtils.isEmpty(tag) ? sDefaultTag : tag;
        SharedPreferencesImp spImp = CACHE.get(t);
        if (spImp == null) {
            return def;
        }
        return spImp.getFloat(key, def);
    }

    public static String getString(final String key) {
        return getString(sDefaultTag, key);
    }

    public static String getString(final String tag, final String key) {
        // There is no (key, def) form for String, because it would have the same (String, String)
        // signature as (tag, key).
        return getString(tag, key, null);
    }

    public static String getString(final String tag, final String key, final String def) {
        final String t = TextUtils.isEmpty(tag) ? sDefaultTag : tag;
        SharedPreferencesImp spImp = CACHE.get(t);
        if (spImp == null) {
            return def;
        }
        return spImp.getString(key, def);
    }

    public static void putIntValue(String key, int value) {
        putIntValue(sDefaultTag, key, value);
    }

    /**
     * Writes to an unregistered tag are silently discarded, and the call returns before the value
     * is persisted.
     */
    public static void putIntValue(String tag, String key, int value) {
        final String t = TextUtils.isEmpty(tag) ? sDefaultTag : tag;
        SharedPreferencesImp spImp = CACHE.get(t);
        if (spImp != null) {
            spImp.putIntValue(key, value);
        }
    }

    public static void putFloatValue(String key, float value) {
        putFloatValue(sDefaultTag, key, value);
    }

    public static void putFloatValue(String tag, String key, float value) {
        final String t = TextUtils.isEmpty(tag) ? sDefaultTag : tag;
        SharedPreferencesImp spImp = CACHE.get(t);
        if (spImp != null) {
            spImp.putFloat(key, value);
        }
    }

    public static void putLongValue(String key, long value) {
        putLongValue(sDefaultTag, key, value);
    }

    public static void putLongValue(String tag, String key, long value) {
        final String t = TextUtils.isEmpty(tag) ? sDefaultTag : tag;
        SharedPreferencesImp spImp = CACHE.get(t);
        if (spImp != null) {
            spImp.putLongValue(key, value);
        }
    }

    public static void putBooleanValue(String key, boolean value) {
        putBooleanValue(sDefaultTag, key, value);
    }

    public static void putBooleanValue(String tag, String key, boolean value) {
        final String t = TextUtils.isEmpty(tag) ? sDefaultTag : tag;
        SharedPreferencesImp spImp = CACHE.get(t);
        if (spImp != null) {
            spImp.putBooleanValue(key, value);
        }
    }

    public static void putStringValue(String key, String value) {
        putStringValue(sDefaultTag, key, value);
    }

    public static void putStringValue(String tag, String key, String value) {
        final String t = TextUtils.isEmpty(tag) ? sDefaultTag : tag;
        SharedPreferencesImp spImp = CACHE.get(t);
        if (spImp != null) {
            spImp.putStringValue(key, value);
        }
    }

    public static void remove(final String key) {
        remove(sDefaultTag, key);
    }

    /**
     * Unlike the getters and putters, an empty tag is not replaced by the default tag here. The
     * call simply returns, which is also what remove(key) does before init, while the default tag
     * is still null.
     */
    public static void remove(final String tag, final String key) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        SharedPreferencesImp spImp = CACHE.get(tag);
        if (spImp != null) {
            spImp.remove(key);
        }
    }

    /**
     * Returns null both for an empty tag and for a tag that init never registered.
     */
    public static Map<String, ?> getAll(final String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        SharedPreferencesImp spImp = CACHE.get(tag);
        if (spImp == null) {
            return null;
        }
        return spImp.getAll();
    }

    /**
     * Clears every key in the tag's file. An empty or unregistered tag leaves all files untouched.
     */
    public static void clear(final String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        SharedPreferencesImp spImp = CACHE.get(tag);
        if (spImp != null) {
            spImp.clearSharedPreferences();
        }
    }

    /**
     * Logs at debug level whenever the package-name fallback is used.
     */
    private static String getTag(Context context, String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = context.getPackageName().replace('.', '_');
            Logger.d(Perferences.class.getSimpleName(), "没有设置默认的tag，使用包名作为默认的tag");
        }
        return tag;
    }
}
