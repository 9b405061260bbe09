/*
 * Defines a second set of short key strings for statistics fields. No two values in this class are
 * equal. Some values repeat ParamKeys for the same field, such as "p", "v", "cv", "sv", "pt",
 * "uvip" and "net". Others reuse a ParamKeys string for a differently named field, such as "m" for
 * MEDIA against MODULE.
 */
package com.cyvenor.downloader.statistics.data;

/**
 * 短参数 Key
 */
public class ShortParamKeys {
    /**
     * 手机平台
     */
    public static final String PLATFORM = "p";

    /**
     * 版本号
     */
    public static final String VERSION = "v";

    /**
     * Holds "u", the same string as ParamKeys.USER.
     */
    public static final String UUID = "u";

    public static final String FILE = "f";

    /**
     * 请求地址
     */
    public static final String REQUEST = "r";

    public static final String LOAD = "l";

    public static final String HASH = "h";

    /**
     * 时间
     */
    public static final String TIME = "t";

    /**
     * 客户端类型
     */
    public static final String CLIENT = "c";

    /**
     * 用户操作
     */
    public static final String OPERATION = "o";

    /**
     * 缓存
     */
    public static final String BUFFER = "b";

    /**
     * 错误码
     */
    public static final String ERROR_CODE = "e";

    /**
     * Shares "ex" with ParamKeys.EXTRA, so the two cannot sit in one map without one value
     * replacing the other.
     */
    public static final String EXCEPTION = "ex";

    /**
     * 客户端版本号
     */
    public static final String CLIENT_VERSION = "cv";

    /**
     * 模块列表
     */
    public static final String MODULE_LIST = "ml";

    /**
     * 系统版本号
     */
    public static final String SYSTEM_VERSION = "sv";

    /**
     * 手机型号
     */
    public static final String MOBILE_FLAG = "mf";

    /**
     * Holds "mod", which ParamKeys uses for MODULE_ALIAS.
     */
    public static final String MODEL = "mod";

    public static final String MEDIA = "m";

    /**
     * 播放类型
     */
    public static final String PLAY_TYPE = "pt";


    public static final String UVIP = "uvip";
    /**
     * 网络
     */
    public static final String NETWORK = "net";
}
