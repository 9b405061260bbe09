package com.rallerel.mpdt.data;

/**
 * 统计参数字段集名称定义
 */
public class ReportParamKeys {

    /**
     * SDK版本号
     */
    public static final String KEY_VERSION = "v";

    /**
     * 用户的唯一ID
     */
    public static final String KEY_UUID = "u";

    /**
     * SDK的加密版本号
     */
    public static final String KEY_CODE_VERSION = "cv";

    /**
     * 设备型号
     */
    public static final String KEY_MODEL = "mod";

    /**
     * 平台号
     */
    public static final String KEY_PLATFORM = "p";

    /**
     * 渠道
     */
    public static final String KEY_CHANNEL = "c";

    /**
     * SDK版本
     */
    public static final String KEY_SDK_VERSION = "sv";

    /**
     * 厂商
     */
    public static final String KEY_MF = "mf";

    /**
     * 联网方式
     */
    public static final String KEY_NETWORK = "net";

    /**
     * 渠道来源
     */
    public static final String KEY_SOURCE = "src";

    /**
     * 运营商
     */
    public static final String KEY_OPERATOR = "o";

    /**
     * 应用来源
     */
    public static final String KEY_FORMAT = "f";

    /**
     * 渠道编号
     */
    public static final String KEY_HOST = "h";

    /**
     * 平台品牌
     */
    public static final String KEY_BRAND = "b";

    /**
     * MGUID
     */
    public static final String KEY_TOKEN = "tk";

    /**
     * 上报方式
     */
    public static final String KEY_REPORT = "rpt";

    /**
     * 所有错误
     */
      public static final String KEY_ERROR = "e";

    /**
     * 调用失败时返回的错误信息
     */
    public static final String KEY_MESSAGE = "m";

    /**
     * http错误码
     */
    public static final String KEY_RESULT = "r";

    /**
     * 用户的VIP类型
     */
    public static final String KEY_UVIP = "uvip";

    /**
     * 位置
     */
    public static final String KEY_LOCATION = "l";

    /**
     * 上传时间的时间戳
     */
    public static final String KEY_TIME = "t";

    /**
     * 拓展参数
     */
    public static final String KEY_EXTRA = "ex";

    /**
     * DLT
     */
    public static final String KEY_DLT = "dlt";

    /**
     * ML
     */
    public static final String KEY_ML = "ml";

    /**
     * PT
     */
    public static final String KEY_PT = "pt";

    /**
     * SMT
     */
    public static final String KEY_SMT = "smt";
}
