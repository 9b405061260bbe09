/*
 * Builds the parameter map for a playback-end event. The constructor hands the caller's map to
 * BaseBean, sets the fixed act and bid, and copies ten playback statistics out of the map into
 * string fields. getPlayerVideoEndParams writes those fields back under their output key names,
 * then merges BaseBean's common parameters and getParameter's result for the original map.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import java.util.HashMap;
import java.util.Map;

public class PlayerVideoEndBean extends BaseBean {
    public static String ACT_PEND = "pend";
    public static String BID_PEND = "55.8.4";
    public String act;

    public String end_type; // 播放结束的原因 play_complete:播放完成 play_cancel:播放未完成用户主动结束
                             // play_exception:播放异常
    public String decode_type; // 软解 or 硬解
    public String codec_type; // 解码器名字
    public String resolution; // 宽x高 如：1280x720
    public String fps; // 帧率
    public String video_rate; // 码流
    public String hard_decode;
    public String buffer_count; // 缓冲次数 不含初始化缓冲
    public String seek_count; // seek次数
    public String ticket_time; // 播放耗时
    public HashMap<String,String> param;

    public PlayerVideoEndBean(Context context, HashMap<String,String> map) {
        super(context, map);
        this.act = ACT_PEND;
        this.bid = BID_PEND;

        // Lookups use each PlayerEndParams constant's name(), while output uses its getValue(), so
        // the incoming and outgoing keys for one statistic can differ. String.valueOf turns a null
        // lookup result into the four letters null, so a missing statistic is still sent rather
        // than left out.
        this.end_type = String.valueOf(getMapValues(map,KeysContants.PlayerEndParams.end_type.name()));
        this.decode_type = String.valueOf(getMapValues(map,KeysContants.PlayerEndParams.decode_type.name()));

        this.codec_type = String.valueOf(getMapValues(map,KeysContants.PlayerEndParams.codec_type.name()));
        this.resolution = String.valueOf(getMapValues(map,KeysContants.PlayerEndParams.resolution.name()));
        this.fps = String.valueOf(getMapValues(map,KeysContants.PlayerEndParams.fps.name()));
        this.video_rate = String.valueOf(getMapValues(map,KeysContants.PlayerEndParams.video_rate.name()));
        this.hard_decode = String.valueOf(getMapValues(map,KeysContants.PlayerEndParams.hard_decode.name()));
        this.buffer_count = String.valueOf(getMapValues(map,KeysContants.PlayerEndParams.buffer_count.name()));
        this.seek_count = String.valueOf(getMapValues(map,KeysContants.PlayerEndParams.seek_count.name()));
        this.ticket_time = String.valueOf(getMapValues(map,KeysContants.PlayerEndParams.ticket_time.name()));
        // The same map object is kept rather than a copy, so getParameter sees the map as it
        // stands when getPlayerVideoEndParams runs, while the ten fields above stay as captured.
        this.param = map;
    }


    public Map<String, String> getPlayerVideoEndParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(KeysContants.PlayerCommonParams.ACT.getValue(), this.act);
        map.put(KeysContants.PlayerCommonParams.BID.getValue(), this.bid);
        map.put(KeysContants.PlayerEndParams.end_type.getValue(), this.end_type);
        map.put(KeysContants.PlayerEndParams.decode_type.getValue(), this.decode_type);
        map.put(KeysContants.PlayerEndParams.codec_type.getValue(), this.codec_type);
        map.put(KeysContants.PlayerEndParams.resolution.getValue(), this.resolution);
        map.put(KeysContants.PlayerEndParams.fps.getValue(), this.fps);
        map.put(KeysContants.PlayerEndParams.video_rate.getValue(), this.video_rate);
        map.put(KeysContants.PlayerEndParams.hard_decode.getValue(), this.hard_decode);
        map.put(KeysContants.PlayerEndParams.buffer_count.getValue(), this.buffer_count);
        map.put(KeysContants.PlayerEndParams.seek_count.getValue(), this.seek_count);
        map.put(KeysContants.PlayerEndParams.ticket_time.getValue(), this.ticket_time);
        // Merge order decides conflicts: common parameters replace the statistics above on
        // matching keys, and getParameter's entries, added last, replace both.
        map.putAll(getCommonParams());
        map.putAll(getParameter(param));

        return map;
    }

}
