/*
 * Builds the parameter map for an in-play heartbeat. The caller's map is copied first. Act, bid,
 * ht, idx, isfull and then the common, player-common and heartbeat-common parameters are written
 * over it, so every one of them overrides a caller entry with the same key.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放器心跳
 */
public class PlayerVideoHeartbeatBean extends BaseBean {

    public HashMap<String, String> param;
    public static String ACT_HB = "hb";
    public static String BID_HB = "55.1.25";
    public String ht;
    public String idx;
    public String isfull;
    public String act = ACT_HB;

    public PlayerVideoHeartbeatBean(Context context,HashMap<String, String> param, String ht, String idx) {
        super(context, param);

        this.bid = BID_HB;
        this.ht = ht;
        this.idx = idx;
        // Orientation is sampled once at construction as "1" for landscape and "0" otherwise.
        this.isfull = DeviceInfo.isLandscape(context) ? "1" : "0";
        this.param = param;
    }

    public Map<String, String> getPlayerVideoHeartbeatParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(param);
        params.put(KeysContants.PlayerCommonParams.ACT.getValue(), act);
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        params.put(KeysContants.Hb.HT.getValue(), ht);
        params.put(KeysContants.Hb.IDX.getValue(), idx);
        params.put(KeysContants.Hb.ISFULL.getValue(), isfull);
        params.putAll(getCommonParams());
        // The player and heartbeat common sets go last, so their keys take precedence over
        // everything added before them.
        params.putAll(getPlayerCommon());
        params.putAll(getPlayerHbCommon());
        return params;
    }
}
