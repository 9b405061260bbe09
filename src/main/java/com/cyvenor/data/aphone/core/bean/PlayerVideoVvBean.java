/*
 * Builds the parameter map for a playback video-view event. The constructor copies five decoding
 * and timing entries from the caller's map through getMapValues and keeps the map.
 * getPlayerVideoVvParams writes act, bid and those five values, then the common parameters, then
 * getParameter(param), each step overriding the previous on a shared key.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.BigDataLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放vv
 */
public class PlayerVideoVvBean extends BaseBean {
    public HashMap<String, String> param;
    public static String ACT_PVV = "pvv";
    public static String BID_PVV = "55.8.2";
    public String codec_type;
    public String hard_decode;
    public String decode_type;
    public String cost_time;
    public String memory_play;
    public String act = ACT_PVV;

    public PlayerVideoVvBean(Context context, HashMap<String, String> param) {
        super(context, param);

        // Sets the inherited bid field read back by getPlayerVideoVvParams.
        this.bid = BID_PVV;
        // String.valueOf stores the text "null" for an absent value, so each of the five keys is
        // always present in the output.
        this.codec_type = String.valueOf(getMapValues(param, KeysContants.PlayerVvParams.codec_type.name()));
        this.cost_time = String.valueOf(getMapValues(param, KeysContants.PlayerVvParams.cost_time.name()));
        this.hard_decode = String.valueOf(getMapValues(param, KeysContants.PlayerVvParams.hard_decode.name()));
        this.decode_type = String.valueOf(getMapValues(param, KeysContants.PlayerVvParams.decode_type.name()));
        this.memory_play = String.valueOf(getMapValues(param, KeysContants.PlayerVvParams.memory_play.name()));
        // Retained for the getParameter call in getPlayerVideoVvParams.
        this.param = param;
        BigDataLog.error("big_data_sdk", "#############  PlayerVideoVvBean  act = " + act);
    }

    public Map<String, String> getPlayerVideoVvParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KeysContants.PlayerCommonParams.ACT.getValue(), act);
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        params.put(KeysContants.PlayerVvParams.codec_type.getValue(), codec_type);
        params.put(KeysContants.PlayerVvParams.cost_time.getValue(), cost_time);
        params.put(KeysContants.PlayerVvParams.hard_decode.getValue(), hard_decode);
        params.put(KeysContants.PlayerVvParams.decode_type.getValue(), decode_type);
        params.put(KeysContants.PlayerVvParams.memory_play.getValue(), memory_play);
        // Common parameters, then getParameter(param), are applied after the five fields, so their
        // keys can replace act, bid or the decoding values.
        params.putAll(getCommonParams());
        params.putAll(getParameter(param));
        BigDataLog.error("big_data_sdk", "#############  PlayerVideoVvBean getPlayerVideoVvParams()"
                + " act = " + act);
        return params;
    }
}
