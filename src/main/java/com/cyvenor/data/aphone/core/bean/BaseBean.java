package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.DateUtils;
import app.sdk.http.DataReporter2;
import channel.AppSession;
import com.rallerel.imgo.global.PlayerSettings;
import session.RunSessionHolder;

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
    /**
     * The session's fields some beans send, read when the bean is made: data-centre code,
     * session id, time, overseas flag and system language (as the SDK's session parameters).
     */
    public String rdc;
    public String sessionid;
    public String time;
    public String abroad;
    public String syslang;

    public BaseBean() {
    }

    public BaseBean(Context context) {
        this.context = context;
        String rdcValue = AppSession.getInstance().getRdc();
        this.rdc = rdcValue == null ? "" : rdcValue;
        this.sessionid = RunSessionHolder.getInstance().getSessionId();
        this.time = DateUtils.formatFullCompact(System.currentTimeMillis());
        String softLimit = PlayerSettings.getSoftLimitText();
        this.abroad = "-1".equals(softLimit) ? "0" : softLimit;
        this.syslang = PlayerSettings.getUserAgent();
    }

    /**
     * The player's parameter map of a player bean; null for other beans.
     */
    @Nullable
    public transient Map<String, String> playerParams;

    /**
     * For the player beans, which read their fields from the player's parameter map.
     */
    public BaseBean(Context context, @Nullable HashMap<String, String> param) {
        this(context);
        this.playerParams = param;
    }

    /**
     * A copy of DataReporter2's common parameters as they are now; empty before it was set up.
     */
    public Map<String, String> getCommonParams() {
        Map<String, String> common = DataReporter2.getCommonParams();
        return common == null ? new HashMap<String, String>() : new HashMap<>(common);
    }

    /**
     * The common parameters of the event {@code eventName}; the same for every event.
     */
    public Map<String, String> getCommonParams(String eventName) {
        return getCommonParams();
    }

    /**
     * The player-common fields (KeysContants.PlayerCommonParams) found in the player's map.
     */
    public Map<String, String> getPlayerCommon() {
        Map<String, String> result = new HashMap<>();
        for (KeysContants.PlayerCommonParams key : KeysContants.PlayerCommonParams.values()) {
            putFromPlayer(result, key.getValue());
        }
        return result;
    }

    /**
     * The heart-beat fields (KeysContants.Hb) found in the player's map.
     */
    public Map<String, String> getPlayerHbCommon() {
        Map<String, String> result = new HashMap<>();
        for (KeysContants.Hb key : KeysContants.Hb.values()) {
            putFromPlayer(result, key.getValue());
        }
        return result;
    }

    private void putFromPlayer(Map<String, String> result, String key) {
        String value = getMapValues(playerParams, key);
        if (value != null) {
            result.put(key, value);
        }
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
