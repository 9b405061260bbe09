/*
 * Holds the configuration request's fixed defaults and the mutable static settings that
 * ConfigManager reads and overwrites at run time.
 */
package com.rallerel.config;

public class ConfigConstants {
    public static final String REQUEST_PARAM_CODE = "p2p_support,v3_p2pDetails,v3_dataSourceSDK,v3_drm,v3_audiotimestamp,"
            + "v3_smoothswitch,v3_mangzhen,v3_alphaplay,v3_flowreport,v3_videosr,v3_retamper,v3_highspeed,"
            + "v3_audioeffect,v3_hdr,v3_mgtvmediacodec,v3_enhancequality,v3_abrsdk,v3_p2pdatatype,v3_spatializer,v3_jbp,v3_ad,v3_live2";
    public static final String DEFUALT_DOMAIN = "https://mobile.api.example";
    public static final String GET_MEDIACONFIG_URL = "/config/play?_support=10100001";

    /**
     * 线上备用域名
     */
    public static final String DEFUALT_DOMAIN_BAC1 = "https://mobile1.api.example";
    /**
     * 线上备用域名
     */
    public static final String DEFUALT_DOMAIN_BAC2 = "https://mobile2.api.example";

    /**
     * url参数，请求方法名
     */
    public static String configRequestExtCode = REQUEST_PARAM_CODE;
    /**
     * The active primary and backup domains start at the defaults.
     * setRequestParamsForUseDefaultHttp replaces each one only after validation, and setMock swaps
     * the scheme of the primary only.
     */
    public static String configRequestDomain = DEFUALT_DOMAIN;
    public static String configRequestDomainBac = DEFUALT_DOMAIN_BAC1;

    /**
     * url参数
     */
    public static String did = "";
    public static String ticket = "";
    public static String channel = "";
    public static String abroad = "";
    /**
     * ConfigManager reads this to pick the fetch transport: 10 selects askConfigByMgNetwork.
     */
    public static int initPlatType = 10;
    public static String osType = "android";

    /**
     * Tracks the fetch lifecycle for ConfigManager, which compares the constants themselves;
     * value() exposes the integer codes 0 to 3.
     */
    public enum CONFIG_HTTP_STATUS {
        CONFIG_HTTP_IDEL(0), CONFIG_HTTP_REQUESTING(1), CONFIG_HTTP_SUCCESS(2), CONFIG_HTTP_FAILD(3);

        private int mValue;
        CONFIG_HTTP_STATUS(int value){
            mValue = value;
        }
        public int value(){
            return mValue;
        }
    }

}
