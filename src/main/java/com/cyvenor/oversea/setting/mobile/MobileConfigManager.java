/*
 * Keeps the process-wide remote config as a string map and fans it out to pluggable subscribers.
 * init loads subscribers through ServiceLoader, merges their codes into one request and routes its
 * result to onConfigResult, which stores the map and calls each onSubscribe, or calls each onError
 * on failure. The getters read configs afterwards and give null or the default until a result
 * arrives, for empty or absent keys, and for unparsable numbers.
 */
package com.cyvenor.oversea.setting.mobile;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;

import app.util7.CollectionUtils;
import json.JsonUtils;

public class MobileConfigManager {
    public static final String TAG = "MobileConfigManager";
    /**
     * Eagerly created; getInstance returns this one object, shared by the initializer and every
     * subscriber.
     */
    public static final MobileConfigManager INSTANCE = new MobileConfigManager();

    public static MobileConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Refilled by registerSubscribers; onConfigResult notifies in this list's order.
     */
    public final List<MobileConfigSubscriber> subscribers = new ArrayList<>();
    /**
     * Null until the first successful result; each later success replaces the whole map instead of
     * merging.
     */
    @Nullable
    public Map<String, String> configs;

    public boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    /**
     * Accepts 1/0 exactly and true/false or yes/no ignoring case; e.g. "YES" gives true, while "2"
     * or a missing key gives defaultValue.
     */
    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        if (configs != null && !TextUtils.isEmpty(key)) {
            String value = configs.get(key);
            if ("1".equals(value)) {
                return true;
            } else if ("0".equals(value)) {
                return false;
            } else if ("true".equalsIgnoreCase(value)) {
                return true;
            } else if ("false".equalsIgnoreCase(value)) {
                return false;
            } else if ("yes".equalsIgnoreCase(value)) {
                return true;
            } else if ("no".equalsIgnoreCase(value)) {
                return false;
            }
        }
        return defaultValue;
    }

    /**
     * Returns null when configs are not loaded, the key is empty or the key is absent. Otherwise
     * the result comes from JsonUtils.fromJson.
     */
    public <T extends JsonInterface> T getJson(String key, @NonNull Class<T> cls) {
        if (configs != null && !TextUtils.isEmpty(key)) {
            String value = configs.get(key);
            if (null == value) return null;
            return JsonUtils.fromJson(value, cls);
        }
        return null;
    }

    public float getFloat(String key) {
        return getFloatOrDefault(key, 0f);
    }

    public float getFloatOrDefault(String key, float defaultValue) {
        if (configs != null && !TextUtils.isEmpty(key)) {
            String value = configs.get(key);
            if (null == value) return defaultValue;
            try {
                return Float.parseFloat(value);
            } catch (Exception ign) {
            }
        }
        return defaultValue;
    }

    public int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    /**
     * Integer.parseInt rejects "1.5" or "2147483648", and the caught exception yields
     * defaultValue; getFloatOrDefault swallows errors the same way.
     */
    public int getIntOrDefault(String key, int defaultValue) {
        if (configs != null && !TextUtils.isEmpty(key)) {
            String value = configs.get(key);
            if (null == value) return defaultValue;
            try {
                return Integer.parseInt(value);
            } catch (Exception ign) {
            }
        }
        return defaultValue;
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        // Clearing and reloading first keeps repeated init calls from piling up duplicate
        // subscribers.
        registerSubscribers();
        MobileConfigRequest request = new MobileConfigRequest(context);
        request.setCallback(this::onConfigResult);
        // The set merges codes shared by subscribers, so request order is unspecified; with no
        // codes at all requestConfig sends nothing and no callback follows.
        Set<String> set = new HashSet<>();
        for (MobileConfigSubscriber subscriber : subscribers) {
            set.addAll(subscriber.codeList());
        }
        request.requestConfig(new ArrayList<>(set));
    }

    public <T extends JsonInterface> List<T> getJsonList(String key, @NonNull Class<T> cls) {
        if (configs != null && !TextUtils.isEmpty(key)) {
            String value = configs.get(key);
            if (null == value) return null;
            return JsonUtils.parseList(value, cls);
        }
        return null;
    }

    @Nullable
    public String getString(@NonNull String key) {
        // An empty key yields null despite the non-null annotation.
        if (configs != null && !TextUtils.isEmpty(key)) return configs.get(key);
        return null;
    }

    /**
     * Only a null lookup falls back; a stored empty string is returned as is.
     */
    public String getStringOrDefault(@NonNull String key, @NonNull String defaultValue) {
        String value = getString(key);
        return value != null ? value : defaultValue;
    }

    public List<String> getStringList(String key) {
        if (configs != null && !TextUtils.isEmpty(key)) {
            String value = configs.get(key);
            if (null == value) return null;
            return JsonUtils.parseStringList(value);
        }
        return null;
    }

    public final void onConfigResult(int code, Map<String, String> data, Throwable error) {
        // EMPTY, and SUCCESS without data, match neither branch, so configs keeps its earlier
        // value and no subscriber hears anything.
        if (code == MobileConfigRequest.ConfigCallback.SUCCESS && data != null) {
            // Assigned before the loop so each onSubscribe reads the new values through the
            // getters.
            configs = data;
            for (MobileConfigSubscriber subscriber : subscribers) {
                subscriber.onSubscribe(this);
            }
        } else if (code == MobileConfigRequest.ConfigCallback.FAILURE) {
            for (MobileConfigSubscriber subscriber : subscribers) {
                subscriber.onError(error);
            }
        }
    }

    public boolean hasConfigs() {
        return !CollectionUtils.isEmptyMap(configs);
    }

    public final void registerSubscribers() {
        subscribers.clear();
        // Providers come from META-INF/services entries, such as the one @AutoService generates
        // for PicRetryHostsSubscriber.
        ServiceLoader<MobileConfigSubscriber> loader = ServiceLoader.load(MobileConfigSubscriber.class);
        Iterator<MobileConfigSubscriber> iterator = loader.iterator();
        if (iterator.hasNext()) {
            do {
                try {
                    // next throws ServiceConfigurationError for a provider that fails to load; the
                    // catch logs it and the loop moves on so the rest still register.
                    MobileConfigSubscriber subscriber = iterator.next();
                    subscribers.add(subscriber);
                } catch (ServiceConfigurationError error) {
                    Log.e(TAG, "registerSubscribers: ---------------------------------");
                    Log.e(TAG, "registerSubscribers: " + error.getMessage());
                    Log.e(TAG, "registerSubscribers: ---------------------------------");
                }
            } while (iterator.hasNext());
        }
    }
}
