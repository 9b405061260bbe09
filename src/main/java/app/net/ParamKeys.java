/*
 * Holds only int and String constants in named groups, with no methods or state. All of them are
 * static final literals, so the compiler copies their values into the code that uses them, and a
 * changed value only reaches that code when it is recompiled. Many groups share numbers: TYPE_1,
 * OPTION_1, INDEX_1, ORDER_1, STATE_1, LEVEL_1 and RESULT_1 all equal 1, so a bare int does not
 * show which group it came from. Compare a value only against the group its source uses.
 */
package app.net;

public class ParamKeys {
    /**
     * The values skip from 6 to 10 and from 11 to 30, so this group cannot be treated as a
     * contiguous range or used as array indices.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_30 = 30;
    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    /**
     * This group starts at 5, has no 1 to 4, and EVENT_10 and EVENT_11 equal TYPE_10 and TYPE_11.
     */
    public static final int EVENT_5 = 5;
    public static final int EVENT_6 = 6;
    public static final int EVENT_7 = 7;
    public static final int EVENT_8 = 8;
    public static final int EVENT_9 = 9;
    public static final int EVENT_10 = 10;
    public static final int EVENT_11 = 11;
    public static final int EVENT_12 = 12;
    public static final int EVENT_13 = 13;
    public static final int EVENT_14 = 14;
    public static final int EVENT_100 = 100;
    public static final int EVENT_101 = 101;
    public static final int EVENT_102 = 102;

    /**
     * These are lowercase string keys, some with underscores; any code that reads them back must
     * use the same exact spelling.
     */
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_GUID = "guid";
    public static final String KEY_DID = "did";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_SID = "sid";
    public static final String KEY_NET = "net";
    public static final String KEY_IS_DEBUG = "isdebug";
    public static final String KEY_MF = "mf";
    public static final String KEY_MOD = "mod";
    public static final String KEY_SVER = "sver";
    public static final String KEY_AVER = "aver";
    public static final String KEY_GPS = "gps";
    public static final String KEY_CH = "ch";
    public static final String KEY_IMEI = "imei";
    public static final String KEY_MAC = "mac";
    public static final String KEY_IS_VIP = "is_vip";
    public static final String KEY_UA = "ua";
    public static final String KEY_TRIAL_TIME = "trial_time";
    public static final String KEY_MOBILE_COMPANY = "mobile_company";
    public static final String KEY_NETWORK_TYPE = "network_type";
    public static final String KEY_EXPRESS_DOWNLOAD = "express_download";
    public static final String KEY_MAX_USE_MEMORY_MB = "max_use_memory_mb";
    public static final String KEY_MAX_CACHE_SIZE_MB = "max_cache_size_mb";
    public static final String KEY_OFFLINE_LIMIT_SPEED = "offline_limit_speed";

    /**
     * The values are unrelated and out of numeric order, so nothing here depends on their
     * ordering.
     */
    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10005 = 10005;
    public static final int CODE_10011 = 10011;
    public static final int CODE_69632 = 69632;
    public static final int CODE_69660 = 69660;
    public static final int CODE_69645 = 69645;
    public static final int CODE_69662 = 69662;

    /**
     * This group runs from -1 to -7, then skips to -10 through -16; -8 and -9 have no ERROR
     * constant here.
     */
    public static final int ERROR_MINUS_1 = -1;
    public static final int ERROR_MINUS_2 = -2;
    public static final int ERROR_MINUS_3 = -3;
    public static final int ERROR_MINUS_4 = -4;
    public static final int ERROR_MINUS_5 = -5;
    public static final int ERROR_MINUS_6 = -6;
    public static final int ERROR_MINUS_7 = -7;
    public static final int ERROR_MINUS_10 = -10;
    public static final int ERROR_MINUS_11 = -11;
    public static final int ERROR_MINUS_12 = -12;
    public static final int ERROR_MINUS_13 = -13;
    public static final int ERROR_MINUS_14 = -14;
    public static final int ERROR_MINUS_15 = -15;
    public static final int ERROR_MINUS_16 = -16;

    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;

    /**
     * RESULT_MINUS_1 to RESULT_MINUS_16 hold the same numbers as the ERROR_MINUS constants, so one
     * int can match both groups. This group covers -1 to -22 without gaps, plus the separate -555.
     */
    public static final int RESULT_1 = 1;
    public static final int RESULT_0 = 0;
    public static final int RESULT_MINUS_1 = -1;
    public static final int RESULT_MINUS_2 = -2;
    public static final int RESULT_MINUS_3 = -3;
    public static final int RESULT_MINUS_4 = -4;
    public static final int RESULT_MINUS_5 = -5;
    public static final int RESULT_MINUS_6 = -6;
    public static final int RESULT_MINUS_7 = -7;
    public static final int RESULT_MINUS_8 = -8;
    public static final int RESULT_MINUS_9 = -9;
    public static final int RESULT_MINUS_10 = -10;
    public static final int RESULT_MINUS_11 = -11;
    public static final int RESULT_MINUS_12 = -12;
    public static final int RESULT_MINUS_13 = -13;
    public static final int RESULT_MINUS_14 = -14;
    public static final int RESULT_MINUS_15 = -15;
    public static final int RESULT_MINUS_16 = -16;
    public static final int RESULT_MINUS_17 = -17;
    public static final int RESULT_MINUS_18 = -18;
    public static final int RESULT_MINUS_19 = -19;
    public static final int RESULT_MINUS_20 = -20;
    public static final int RESULT_MINUS_21 = -21;
    public static final int RESULT_MINUS_22 = -22;
    public static final int RESULT_MINUS_555 = -555;

    /**
     * Levels 0 to 3 form the only range here with no gaps, apart from STATE 0 to 2.
     */
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;

    /**
     * The values are not in numeric order, since 18718 and 18731 sit between 18118 and 18119.
     */
    public static final int CODE_18116 = 18116;
    public static final int CODE_18117 = 18117;
    public static final int CODE_18118 = 18118;
    public static final int CODE_18718 = 18718;
    public static final int CODE_18731 = 18731;
    public static final int CODE_18119 = 18119;
    public static final int CODE_18120 = 18120;
    public static final int CODE_19212 = 19212;
    public static final int CODE_19304 = 19304;
    public static final int CODE_91230 = 91230;
    public static final int CODE_91231 = 91231;

    /**
     * Indices start at 1, not 0.
     */
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 4;
    public static final int INDEX_5 = 5;
    public static final int INDEX_6 = 6;
    public static final int INDEX_7 = 7;
    public static final int INDEX_8 = 8;

    public static final int ORDER_1 = 1;
    public static final int ORDER_2 = 2;
    public static final int ORDER_3 = 3;
}
