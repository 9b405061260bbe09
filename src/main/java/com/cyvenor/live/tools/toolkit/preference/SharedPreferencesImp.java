/*
 * Wraps a single SharedPreferences file opened by name and mode, with typed reads and writes.
 * Instances are only built through the static create methods, and an empty name there falls back
 * to the underscored package name. Every write builds an editor, changes one key (or clears all),
 * and hands the editor to commit, which applies it asynchronously.
 */
package com.cyvenor.live.tools.toolkit.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.util.Map;

/**
 * Package-private, so it is only used through the facade in this package.
 */
class SharedPreferencesImp {

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    private SharedPreferencesImp(final Context context, final String tag, final int mode) {
        // Keeping the application context rather than the caller's context means the wrapper does
        // not hold on to a shorter-lived component such as an Activity.
        mContext = context.getApplicationContext();
        mSharedPreferences = mContext.getSharedPreferences(tag, mode);
    }

    int getIntValue(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    void putIntValue(String key, int value) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putInt(key, value);
            commit(editor);
        }
    }

    void putStringValue(String key, String value) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, value);
            // Only the key is logged, never the stored value.
            Logger.d("DDDD", "putStringValue," + key);
            commit(editor);
        }
    }

    /**
     * Unlike the other getters, this one checks for a missing SharedPreferences and returns the
     * default instead.
     */
    String getString(String key, String value) {
        if (mSharedPreferences != null) {
            return mSharedPreferences.getString(key, value);
        }
        return value;
    }

    float getFloat(String key, float defValue) {
        return mSharedPreferences.getFloat(key, defValue);
    }

    void putFloat(String key, float value) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putFloat(key, value);
            commit(editor);
        }
    }

    long getLongValue(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    void putLongValue(String key, long value) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putLong(key, value);
            commit(editor);
        }
    }

    boolean getBooleanValue(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    void putBooleanValue(String key, boolean value) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(key, value);
            commit(editor);
        }
    }

    void remove(String key) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.remove(key);
            commit(editor);
        }
    }

    void clearSharedPreferences() {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.clear();
            commit(editor);
        }
    }

    Map<String, ?> getAll() {
        if (mSharedPreferences != null) {
            return mSharedPreferences.getAll();
        }
        return null;
    }


    /**
     * The name is resolved the same way as the facade's default tag, e.g. package "a.b.c" opens
     * the file "a_b_c".
     */
    static SharedPreferencesImp create(final Context context, final String tag, final int mode) {
        String preTag;
        if (TextUtils.isEmpty(tag)) {
            preTag = context.getPackageName().replace('.', '_');
        } else {
            preTag = tag;
        }
        return new SharedPreferencesImp(context, preTag, mode);
    }

    /**
     * Opens the file with MODE_PRIVATE.
     */
    static SharedPreferencesImp create(final Context context, final String tag) {
        return create(context, tag, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so it gives
     * no success result and does not block the calling thread.
     */
    static void commit(SharedPreferences.Editor editor) {
        Logger.d("DDDD", "commit");
        if (editor != null) {
            editor.apply();
        }
    }
}
