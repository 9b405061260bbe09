/*
 * Declares string key names plus small integer kind and flag values for request parameters. It
 * holds only constants and no behaviour. The builders in this package write their keys as literals
 * rather than through these names, so renaming a constant here changes none of their output.
 */
package com.rallerel.mpdt.data;

/**
 * 接口定义的KEY声明类
 */

public class ParamKeys2 {

    public static final String KEY_TYPE = "type";
    /**
     * PlayStatParams sends its time under "t" rather than this key, while BaseRequestParams,
     * MobileDataParams and PvEventParams use "time".
     */
    public static final String KEY_TIME = "time";          //请求时间
    public static final String KEY_SUUID = "suuid";
    public static final String KEY_OAID  = "oaid";
    public static final String KEY_DID   = "did";

    public static final String KEY_D        = "d";
    public static final String KEY_SER_V    = "sver";      //系统版本
    public static final String KEY_CH       = "ch";
    /**
     * PlayStatParams sends the app version under "av"; the other builders in this package use
     * "aver".
     */
    public static final String KEY_AVER     = "aver";     //客户端的版本号
    public static final String KEY_PATVER   = "patver";     //补丁号
    public static final String KEY_VID      = "vid";

    public static final String KEY_Z        = "z";
    public static final String KEY_DRM      = "drm";
    public static final String KEY_A        = "a";
    public static final String KEY_B        = "b";
    public static final String KEY_L        = "l";
    public static final String KEY_ML       = "ml";
    public static final String KEY_C        = "c";
    public static final String KEY_MOD      = "mod";        //手机型号
    public static final String KEY_MF       = "mf";         //手机生产商
    public static final String KEY_M        = "m";
    public static final String KEY_SV       = "sv";
    public static final String KEY_I        = "i";
    public static final String KEY_PT       = "pt";
    public static final String KEY_CV       = "cv";
    public static final String KEY_N        = "n";
    public static final String KEY_EX       = "ex";
    public static final String KEY_CT       = "ct";
    public static final String KEY_UVIP     = "uvip";        //是否是会员
    public static final String KEY_SRC      = "src";         //渠道信息
    public static final String KEY_NET      = "net";         //网络类型
    public static final String KEY_HF       = "hf";
    public static final String KEY_HI       = "hi";
    public static final String KEY_SI       = "si";
    public static final String KEY_TK       = "tk";

    /**
     * KIND values run from 0 to 3 and FLAG values from 1 to 2, so the two groups overlap and
     * cannot be told apart by the number alone.
     */
    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;

    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;

    public static final String KEY_S = "s";

    public static final String KEY_E = "e";

    public static final String KEY_ST = "st";

    public static final String KEY_T = "t";

    public static final String KEY_H = "h";

    public static final String KEY_F = "f";

    public static final String KEY_U = "u";

    public static final String KEY_V = "v";
    public static final String KEY_P = "p";
}
