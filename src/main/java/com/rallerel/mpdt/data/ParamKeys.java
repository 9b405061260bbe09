/*
 * Holds the short names used as request parameter keys, most of them one to three letters long.
 * Several values, such as ch, mod, mf and src, match keys that ActiveParams and ReportData write
 * as literals, so changing a value here does not change those requests.
 */
package com.rallerel.mpdt.data;

/**
 * 请求参数key
 */
public class ParamKeys {

    /**
     * 平台
     */
    public static final String KEY_PLATFORM = "p";

    /**
     * 版本号
     */
    public static final String KEY_VERSION = "v";

    /***
     * 更新号
     */
    public static final String KEY_CODE_VERSION = "cv";

    /**
     * 设备号
     */
    public static final String KEY_UID = "u";

    /**
     * 渠道来源
     */
    public static final String KEY_CHANNEL = "ch";

    /**
     * 操作系统
     */
    public static final String KEY_OS = "o";

    /**
     * 设备型号
     */
    public static final String KEY_MD = "mod";

    /**
     * 活动来源
     */
    public static final String KEY_SOURCE = "src";

    public static final String KEY_MODE = "m";

    public static final String KEY_HOST = "h";

    public static final String KEY_PT = "pt";

    public static final String KEY_TK = "tk";

    public static final String KEY_LOCATION = "l";

    public static final String KEY_UVIP = "uvip";

    public static final String KEY_RPT = "rpt";

    public static final String KEY_NET = "net";

    public static final String KEY_FROM = "f";

    public static final String KEY_REFERER = "r";

    public static final String KEY_EVENT = "e";

    /**
     * Short key b, distinct from the bid key that BidCodes.BID_KEY and ActiveParams use, so the
     * two keys are not interchangeable in a request.
     */
    public static final String KEY_BID = "b";

    public static final String KEY_TIME = "t";

    /**
     * 品牌
     */
    public static final String KEY_BRAND = "mf";

    public static final String KEY_ML = "ml";


    public static final String KEY_SDK_VERSION = "sv";


    public static final String KEY_CODE = "c";

    public static final String KEY_EXTRA = "ex";

    public static final String KEY_DLT = "dlt";

    public static final String KEY_SMT = "smt";

}
