/*
 * Keeps update data in the private SharedPreferences file "app_update": one serialized
 * UpdateConfig and one remind timestamp per version. open() must be called first. Until then every
 * write does nothing and every read returns null or 0.
 */
package com.cyvenor.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvenor.update.entity.UpdateConfig;

/**
 * 存储
 */
public class UpdateStorage {
    private static final String TAG = "b";
    private static final boolean DEBUG = false;

    private static final String PREFS_NAME = "app_update";
    private static final String KEY_UPDATE_INFO = "key_update_info";
    /**
     * Each version gets its own key, e.g. version "5.2" is stored under
     * "key_remind_user_time_5.2".
     */
    private static final String KEY_REMIND_PREFIX = "key_remind_user_time_";

    private SharedPreferences prefs;

    public UpdateStorage() {
    }

    public void open(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores config.toString(), which loadConfig turns back with UpdateConfig.valueOf. Null
     * configs and empty text are skipped, and apply() writes asynchronously.
     */
    public void saveConfig(UpdateConfig config) {
        if (!isReady()) {
            return;
        }
        if (config == null) {
            return;
        }
        String content = config.toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        SharedPreferences.Editor se = prefs.edit();
        se.putString(KEY_UPDATE_INFO, content);
        se.apply();
    }

    public UpdateConfig loadConfig() {
        if (!isReady()) {
            return null;
        }
        String content = prefs.getString(KEY_UPDATE_INFO, null);
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        return UpdateConfig.valueOf(content);
    }

    public void clearConfig() {
        if (!isReady()) {
            return;
        }
        SharedPreferences.Editor se = prefs.edit();
        se.remove(KEY_UPDATE_INFO);
        se.apply();
    }

    /**
     * An empty version or a timestamp of 0 or less is refused. That keeps 0 free to mean "nothing
     * saved", which is what getRemindTime returns for a missing key.
     */
    public void saveRemindTime(String version, long timestamp) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        if (timestamp <= 0) {
            return;
        }
        if (!isReady()) {
            return;
        }
        SharedPreferences.Editor se = prefs.edit();
        se.putLong(KEY_REMIND_PREFIX + version, timestamp);
        se.apply();
    }

    public long getRemindTime(String version) {
        if (TextUtils.isEmpty(version)) {
            return 0L;
        }
        if (!isReady()) {
            return 0L;
        }
        return prefs.getLong(KEY_REMIND_PREFIX + version, 0);
    }

    private boolean isReady() {
        return prefs != null;
    }
}
