/*
 * Builds the parameter map for an offline playback heartbeat event. The constructor records the
 * screen orientation once and keeps the caller's map. getPlayerVideoHeartbeatParams then layers
 * entries so that later puts win on a shared key: isfull and the list entry come first, then the
 * inherited common parameters, then the caller's map, and bid and act last.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.BigDataLog;
import app.paramcheck.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 离线播放心跳
 */
public class PlayerDorviVexHBBean extends BaseBean {

    public HashMap<String, String> param;
    public static String ACT_OFLHB = "oflhb";
    /**
     * Declares its own bid, which hides the inherited bid field that other beans set through
     * this.bid; code in BaseBean that reads bid sees the inherited field, not this value.
     */
    public String bid = "55.3.10";
    public String isfull;
    public String act = ACT_OFLHB;

    public PlayerDorviVexHBBean(Context context, HashMap<String, String> param) {
        super(context, param);
        // Evaluated only at construction, so a later rotation does not change the reported value.
        this.isfull = DeviceInfo.isLandscape(context) ? "1" : "0";
        this.param = param;
    }

    /**
     * Copies the map, deleting every occurrence of "service" from each key and turning null values
     * into "". For example, "serviceid" becomes "id". If two keys reduce to the same name, the one
     * iterated later overwrites the other. Null or empty input gives an empty map, and any
     * exception is logged and the entries copied so far are returned.
     */
    private HashMap<String, String> getNotServiceValue(HashMap<String, String> params) {

        HashMap<String, String> p = new HashMap<>();

        if (params == null || params.isEmpty()) {
            return p;
        }
        try {
            for (HashMap.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key.contains("service")) {
                    key = key.replace("service", "");
                }
                if (value == null) {
                    value = "";
                }
                p.put(key, value);
            }
        } catch (Exception e) {
            BigDataLog.error("big_data_sdk", "####################  getNotServiceValue()   e.toString():" + e.toString());
        }
        return p;
    }

    public Map<String, String> getPlayerVideoHeartbeatParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KeysContants.OffLineHb.ISFULL.getValue(), isfull);
        if (param != null) {
            // String.valueOf turns a missing entry into the four-character text "null" rather than
            // leaving it out.
            String value = String.valueOf(param.get(KeysContants.OffLineHb.LIST.getValue()));
            params.put(KeysContants.OffLineHb.LIST.getValue(), value);
        }
        params.putAll(getCommonParams());
        // Caller entries override isfull, the list value and common parameters that share their
        // keys.
        params.putAll(param);
        // bid and act are written last, so no caller entry can replace them.
        params.put(KeysContants.OffLineHb.BID.getValue(), bid);
        params.put(KeysContants.PlayerCommonParams.ACT.getValue(), act);
        return params;
    }
}
