/*
 * Defines the string keys under which statistics fields are written. Each constant is only a key
 * name. No two values in this class are equal, so fields stored under these keys in one map never
 * overwrite each other.
 */
package com.cyvenor.downloader.statistics.data;

/**
 * 参数 key
 */
public class ParamKeys {

    /**
     * 扩展数据
     */
    public static final String EXTRA = "ex";

    /**
     * Content-Type
     */
    public static final String CONTENT_TYPE = "ct";

    /**
     * Holds "uvip", the same string as ShortParamKeys.UVIP.
     */
    public static final String UVIP = "uvip";

    /**
     * 网络
     */
    public static final String NETWORK = "net";

    /**
     * 设备标识
     */
    public static final String DEVICE_ID = "did";

    /**
     * 会话标识
     */
    public static final String SESSION_UUID = "suuid";

    /**
     * 时间
     */
    public static final String TIME = "time";
    /**
     * Uses the full word "type", which stays distinct from TIMESTAMP_TYPE's "t".
     */
    public static final String EVENT_TYPE = "type";
    /**
     * CHANNEL_CODE ("ch") and CHANNEL ("c") are separate keys, so both can appear in the same map.
     */
    public static final String CHANNEL_CODE = "ch";
    public static final String SDK_VERSION = "sver";
    public static final String APP_VERSION = "aver";
    public static final String DATA = "d";
    public static final String VIDEO_ID = "vid";
    public static final String OAID = "oaid";

    /**
     * session_id
     */
    public static final String SESSION = "s";

    /**
     * 手机平台
     */
    public static final String PLATFORM = "p";

    /**
     * 版本号
     */
    public static final String VERSION = "v";

    /**
     * Holds "u", the same string that ShortParamKeys.UUID uses.
     */
    public static final String USER = "u";

    public static final String FROM = "f";

    public static final String HOST = "h";

    /**
     * 错误码
     */
    public static final String ERROR = "e";

    /**
     * Holds "t", while TIME holds "time", so the two keys do not collide.
     */
    public static final String TIMESTAMP_TYPE = "t";


    /**
     * 客户端版本号
     */
    public static final String CLIENT_VERSION = "cv";

    /**
     * http码
     */
    public static final String HTTP_FLAG = "hf";


    /**
     * 命中
     */
    public static final String HIT = "hi";

    /**
     * 视频集ID
     */
    public static final String SERIES_ID = "si";

    /**
     * 区号
     */
    public static final String ZONE = "z";

    /**
     * 行为，事件
     */
    public static final String ACTION = "a";

    /**
     * 视频码率
     */
    public static final String BITRATE = "b";

    /**
     * 长度
     */
    public static final String LENGTH = "l";

    /**
     * Holds "ml", the same string as ShortParamKeys.MODULE_LIST.
     */
    public static final String MOBILE_LINE = "ml";

    /**
     * 渠道号
     */
    public static final String CHANNEL = "c";

    /**
     * 系统版本号
     */
    public static final String SYSTEM_VERSION = "sv";

    /**
     * 手机厂家
     */
    public static final String MANUFACTURER = "mf";

    /**
     * MODULE_ALIAS ("mod") and MODULE ("m") are distinct keys, and "mod" is also the value of
     * ShortParamKeys.MODEL.
     */
    public static final String MODULE_ALIAS = "mod";

    public static final String MODULE = "m";

    /**
     * 分辨率
     */
    public static final String RESOLUTION = "r";

    /**
     * 播放类型
     */
    public static final String PLAY_TYPE = "pt";

    /**
     * 名称
     */
    public static final String NAME = "n";

    public static final String INDEX = "i";
}
