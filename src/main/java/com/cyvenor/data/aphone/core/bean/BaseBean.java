package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.sdk.http.DataReporter2;

/**
 * Base of the big-data SDK's report beans: the context they were made with, their bid (report
 * format version) and the SDK's common parameters (device, app, network, session).
 */
public class BaseBean {

    public transient Context context;
    public String bid;
    /**
     * The common device, app and network fields of the beans that carry them in their JSON.
     */
    public String did;
    public String guid;
    public String uuid;
    public String sid;
    public String net;
    public String isdebug;
    public String mf;
    public String mod;
    public String sver;
    public String aver;
    public String ch;
    public String bdsv;

    public BaseBean() {
    }

    public BaseBean(Context context) {
        this.context = context;
    }

    /**
     * For the player beans, which read their fields from the player's parameter map themselves.
     */
    public BaseBean(Context context, @Nullable HashMap<String, String> param) {
        this(context);
    }

    /**
     * A copy of DataReporter2's common parameters as they are now; empty before it was set up.
     */
    public Map<String, String> getCommonParams() {
        Map<String, String> common = DataReporter2.getCommonParams();
        return common == null ? new HashMap<String, String>() : new HashMap<>(common);
    }

    /**
     * The caller's own parameters to send with a player event: a copy of the map without the
     * entries whose value is null. Empty for a null map.
     */
    public Map<String, String> getParameter(@Nullable Map<String, String> param) {
        Map<String, String> result = new HashMap<>();
        if (param != null) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    /**
     * The value of the key, null when the map or the key is missing.
     */
    @Nullable
    public String getMapValues(@Nullable Map<String, String> map, String key) {
        return map == null ? null : map.get(key);
    }

    /**
     * "" for null and for the text "null", else the text.
     */
    public String getStr(@Nullable String value) {
        return value == null || "null".equals(value) ? "" : value;
    }
}
