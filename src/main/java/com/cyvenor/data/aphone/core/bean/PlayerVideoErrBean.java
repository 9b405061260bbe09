/*
 * Builds the parameter map for a playback error event. The constructor pulls twelve entries out of
 * the caller's map through getMapValues into String fields, and keeps the map itself.
 * getPlayerVideoErrParams writes act, bid and those fields, then the inherited common parameters,
 * then getParameter(param). Each later step overwrites earlier values on the same key. Lookups use
 * each enum constant's name(), while output keys use getValue(), so the input and output key names
 * can differ.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放错误信息
 */
public class PlayerVideoErrBean extends BaseBean {

    public HashMap<String, String> param;
    public static String ACT_PERR = "perr";
    public static String BID_PERR = "55.8.3";
    public String et;
    public String act = ACT_PERR;
    public String sc;
    public String exr;
    public String dsc;
    public String decode_type;
    public String codec_type;
    public String current_position;
    public String resolution;
    public String fps;
    public String video_rate;
    public String hard_decode;
    public String ticket_time;

    public PlayerVideoErrBean(Context context, HashMap<String, String> param) {
        super(context, param);

        // Sets the inherited bid field, which getPlayerVideoErrParams reads back.
        this.bid = BID_PERR;
        // String.valueOf stores the text "null" when getMapValues yields null. A missing value
        // therefore still produces an entry and is never omitted.
        this.et = String.valueOf(getMapValues(param, KeysContants.PlayerErrParams.et.name()));
        this.sc = String.valueOf(getMapValues(param, KeysContants.PlayerErrParams.sc.name()));
        this.exr = String.valueOf(getMapValues(param, KeysContants.PlayerErrParams.exr.name()));
        this.dsc = String.valueOf(getMapValues(param, KeysContants.PlayerErrParams.dsc.name()));
        this.decode_type = String.valueOf(getMapValues(param, KeysContants.PlayerErrParams.decode_type.name()));
        this.codec_type = String.valueOf(getMapValues(param, KeysContants.PlayerErrParams.codec_type.name()));
        this.current_position = String.valueOf(getMapValues(param, KeysContants.PlayerErrParams.current_position.name()));
        this.resolution = String.valueOf(getMapValues(param, KeysContants.PlayerErrParams.resolution.name()));
        this.fps = String.valueOf(getMapValues(param, KeysContants.PlayerErrParams.fps.name()));
        this.video_rate = String.valueOf(getMapValues(param, KeysContants.PlayerErrParams.video_rate.name()));
        this.hard_decode = String.valueOf(getMapValues(param, KeysContants.PlayerErrParams.hard_decode.name()));
        this.ticket_time = String.valueOf(getMapValues(param, KeysContants.PlayerErrParams.ticket_time.name()));
        // Kept so getPlayerVideoErrParams can merge getParameter(param) after the named fields.
        this.param = param;
    }

    public Map<String, String> getPlayerVideoErrParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KeysContants.PlayerCommonParams.ACT.getValue(), act);
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        params.put(KeysContants.PlayerErrParams.et.getValue(), et);
        params.put(KeysContants.PlayerErrParams.sc.getValue(), sc);
        params.put(KeysContants.PlayerErrParams.exr.getValue(), exr);
        params.put(KeysContants.PlayerErrParams.dsc.getValue(), dsc);
        params.put(KeysContants.PlayerErrParams.decode_type.getValue(), decode_type);
        params.put(KeysContants.PlayerErrParams.codec_type.getValue(), codec_type);
        params.put(KeysContants.PlayerErrParams.current_position.getValue(), current_position);
        params.put(KeysContants.PlayerErrParams.resolution.getValue(), resolution);
        params.put(KeysContants.PlayerErrParams.fps.getValue(), fps);
        params.put(KeysContants.PlayerErrParams.video_rate.getValue(), video_rate);
        params.put(KeysContants.PlayerErrParams.hard_decode.getValue(), hard_decode);
        params.put(KeysContants.PlayerErrParams.ticket_time.getValue(), ticket_time);
        // Common parameters and then getParameter(param) are applied after the named fields. Any
        // of their keys that collide replace act, bid or the error values written above.
        params.putAll(getCommonParams());
        params.putAll(getParameter(param));
        return params;
    }
}
