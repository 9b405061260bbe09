/*
 * Shared constant table for the ad code. It holds host roots, request paths, numeric result and
 * source codes, channel keys, third-party source keys, string prefixes and on/off flags. It also
 * holds two 64-bit feature masks, and getFeatureMask picks one of them from the boot config's
 * staging flag. Every field is public, static and final. Hosts and paths are built to be joined by
 * plain concatenation: every path starts with a slash and no host ends with one. The numeric codes
 * are compared by value only, so their order and grouping in the file carry no meaning.
 */
package ad.bidding;

import app.config6.BootConfigManager;

public class AdConstants {

    /**
     * Host roots carry a scheme and no trailing slash, so a full endpoint is a host plus one of
     * the paths below, e.g. SERVER_HOST + PLAYER_PATH.
     */
    public static final String HOST_IP = "http://203.0.113.10";
    public static final String SERVER_HOST = "https://mobile.ads.example";
    public static final String API_HOST_GLOBAL = "https://ads-global.example";
    public static final String ADLIVE_HOST = "https://adlive.ads.example";
    public static final String OX_HOST = "https://ox.ads.example";

    /**
     * Request paths each begin with a slash so they can be appended directly to a host root above.
     */
    public static final String PLAYER_PATH = "/app/player";
    public static final String REWARD_PATH = "/app/reward";
    public static final String PROGRESS_PATH = "/app/progress";
    public static final String AI_IMPLANT_PATH = "/app/ai_implant";
    public static final String FOCUS_PATH = "/app/focus";
    public static final String CHANNEL_RPRAIN_PATH = "/channel/rprain";
    public static final String PLAYER_RPRAIN_PATH = "/player/rprain";
    public static final String LIVE_PATH = "/app/live";
    public static final String LIVE_FLOAT_PATH = "/app/live/float";
    public static final String LOADING_PATH = "/player/loading";
    public static final String PAUSE_PATH = "/app/pause";
    public static final String EL_PATH = "/app/el";

    /**
     * MOBILE_HOST holds the same string as SERVER_HOST, so equals treats the two as one host.
     */
    public static final String MOBILE_HOST = "https://mobile.ads.example";
    public static final String OFF_PLAYER_PATH = "/off/player";

    /**
     * Further paths follow the same leading-slash rule.
     */
    public static final String SDK_CONFIG_PATH = "/sdk/config";
    public static final String CREATIVE_LIST_PATH = "/creative/list";
    public static final String PAGE_PATH = "/m/page";
    public static final String BOOT_PATH = "/json/app/boot";
    public static final String BDBOOT_PATH = "/json/app/bdboot";
    public static final String BARRAGE_PATH = "/app/barrage";
    public static final String APP_LIST_PATH = "/json/applist";
    public static final String CAST_STATUS_PATH = "/ssp/api/getCastStatus";

    /**
     * Both masks add the single bits 2^28 through 2^34 to a base constant below 2^28. Because the
     * base never reaches bit 28, the additions cannot carry, and the sum equals a bitwise OR of
     * the parts. Each Math.pow result is an exact power of two in double precision, so the casts
     * to long lose nothing. Unlike most constants here, these are computed when the class is
     * initialised.
     */
    public static final long FEATURE_MASK_ALT = ((long) Math.pow(2.0d, 28.0d)) + 100401151L + ((long) Math.pow(2.0d, 29.0d)) + ((long) Math.pow(2.0d, 30.0d)) + ((long) Math.pow(2.0d, 31.0d)) + ((long) Math.pow(2.0d, 32.0d)) + ((long) Math.pow(2.0d, 33.0d)) + ((long) Math.pow(2.0d, 34.0d));
    /**
     * Same high bits as FEATURE_MASK_ALT; only the base constant differs, so the two masks can
     * differ only in bits below 28.
     */
    public static final long FEATURE_MASK_DEFAULT = ((long) Math.pow(2.0d, 28.0d)) + 33292287 + ((long) Math.pow(2.0d, 29.0d)) + ((long) Math.pow(2.0d, 30.0d)) + ((long) Math.pow(2.0d, 31.0d)) + ((long) Math.pow(2.0d, 32.0d)) + ((long) Math.pow(2.0d, 33.0d)) + ((long) Math.pow(2.0d, 34.0d));

    /**
     * Result codes in the 500xxx range, kept as plain ints and compared by value.
     */
    public static final int ERROR_500100 = 500100;
    public static final int ERROR_500103 = 500103;
    public static final int ERROR_500101 = 500101;
    public static final int ERROR_500102 = 500102;
    public static final int ERROR_500013 = 500013;
    public static final int ERROR_500020 = 500020;
    public static final int ERROR_500021 = 500021;
    public static final int ERROR_500022 = 500022;
    public static final int ERROR_500023 = 500023;
    public static final int ERROR_500014 = 500014;

    public static final int ERROR_500015 = 500015;
    public static final int ERROR_500016 = 500016;
    public static final int ERROR_500017 = 500017;
    public static final int ERROR_500018 = 500018;
    public static final int ERROR_500024 = 500024;
    public static final int ERROR_500025 = 500025;
    public static final int CODE_45843 = 45843;

    public static final int ERROR_500033 = 500033;
    public static final int ERROR_500034 = 500034;

    /**
     * Small type values; TYPE_3 through TYPE_9 follow further down, and there is no TYPE_7.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_10 = 10;
    public static final int TYPE_2 = 2;



    /**
     * Source codes spaced by thousands in the 1xx000 and 2xx000 ranges.
     */
    public static final int SOURCE_101000 = 101000;
    public static final int SOURCE_102000 = 102000;
    public static final int SOURCE_103000 = 103000;
    public static final int SOURCE_104000 = 104000;
    public static final int SOURCE_110000 = 110000;

    public static final int SOURCE_105000 = 105000;

    public static final int SOURCE_106000 = 106000;
    public static final int SOURCE_107000 = 107000;
    public static final int TYPE_3 = 3;
    public static final int SOURCE_205000 = 205000;
    public static final int SOURCE_206000 = 206000;
    public static final int SOURCE_207000 = 207000;
    /**
     * Prefixes end in a dot, so prefix plus suffix keeps the separator, e.g. PREFIX_700 + "1"
     * gives "700.1".
     */
    public static final String PREFIX_700 = "700.";
    public static final String PREFIX_701 = "701.";
    public static final String PREFIX_702 = "702.";
    public static final String PREFIX_703 = "703.";
    public static final String PREFIX_705 = "705.";
    public static final String PREFIX_706 = "706.";
    public static final String PREFIX_707 = "707.";
    public static final String PREFIX_800 = "800.";
    /**
     * Integer codes interleaved with other groups. Several of them repeat a value declared
     * elsewhere here, so a switch cannot list both names of such a pair as separate cases.
     */
    public static final int CODE_900001 = 900001;
    public static final int CODE_700001 = 700001;
    public static final int CODE_700002 = 700002;
    public static final int CODE_700003 = 700003;
    public static final int CODE_700004 = 700004;
    public static final int CODE_700005 = 700005;
    public static final int CODE_700006 = 700006;
    public static final int CODE_700007 = 700007;
    public static final int CODE_300000 = 300000;
    public static final int CODE_700008 = 700008;
    public static final int CODE_108000 = 108000;
    public static final int CODE_700009 = 700009;


    public static final int CODE_301000 = 301000;


    public static final int CODE_304001 = 304001;

    public static final int CODE_301004 = 301004;
    /**
     * RETRY_500003 and TIMEOUT_500003 both equal 500003, so a code with that value cannot tell the
     * two names apart.
     */
    public static final int RETRY_500003 = 500003;
    public static final int CODE_301005 = 301005;
    public static final int TIMEOUT_500003 = 500003;
    public static final int CODE_301006 = 301006;
    public static final int CODE_900000 = 900000;
    public static final int CODE_301007 = 301007;
    public static final int CODE_900011 = 900011;
    public static final int TYPE_4 = 4;
    public static final int CODE_301008 = 301008;
    public static final int LIMIT_25 = 25;
    public static final int CODE_301010 = 301010;

    public static final int TYPE_5 = 5;
    public static final int LIMIT_14 = 14;
    public static final int CODE_301011 = 301011;
    public static final int TYPE_6 = 6;
    public static final int CODE_302001 = 302001;
    public static final int TYPE_8 = 8;
    public static final int CODE_303000 = 303000;
    public static final int TYPE_9 = 9;
    public static final int CODE_303001 = 303001;
    public static final int CODE_41729 = 41729;
    public static final int CODE_306001 = 306001;

    public static final int CODE_45825 = 45825;
    public static final int CODE_303002 = 303002;
    public static final int CODE_45826 = 45826;
    public static final int CODE_303003 = 303003;
    public static final int CODE_45833 = 45833;

    public static final int CODE_300001 = 300001;
    public static final int CODE_45827 = 45827;
    public static final int CODE_300002 = 300002;
    public static final int CODE_45828 = 45828;
    public static final int CODE_600001 = 600001;
    public static final int CODE_45829 = 45829;

    /**
     * Unlike the int codes around it, SOURCE_ID_302000 is a String and has to be compared with
     * equals.
     */
    public static final String SOURCE_ID_302000 = "302000";
    public static final int CODE_45830 = 45830;
    public static final int CODE_400502 = 400502;

    public static final int CODE_45831 = 45831;
    public static final int CODE_500001 = 500001;
    public static final int CODE_45832 = 45832;

    public static final int CODE_500002 = 500002;
    /**
     * CODE_45833_B repeats the value of CODE_45833.
     */
    public static final int CODE_45833_B = 45833;
    public static final int CODE_500011 = 500011;
    public static final int CODE_45840 = 45840;
    public static final int CODE_500030 = 500030;
    public static final int CODE_733201 = 733201;
    public static final int CODE_500012 = 500012;
    public static final int CODE_45842 = 45842;

    /**
     * Mode values include two negatives; MODE_MINUS_1_ALT below repeats -1, so both names match
     * the same mode.
     */
    public static final int MODE_MINUS_1 = -1;
    public static final int MODE_MINUS_999 = -999;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    /**
     * Lower-case channel keys; matching them is case-sensitive unless the caller uses
     * equalsIgnoreCase.
     */
    public static final String CHANNEL_A1001 = "a1001";
    public static final String CHANNEL_A1003 = "a1003";
    public static final String CHANNEL_A1002 = "a1002";
    public static final String CHANNEL_A1005 = "a1005";
    public static final String CHANNEL_SC_ROOM = "sc_room";

    public static final String CHANNEL_FEED = "feed";

    public static final String CHANNEL_MGMIAD = "mgmiad";

    public static final int MODE_MINUS_1_ALT = -1;

    public static final int MODE_4 = 4;

    /**
     * String forms of type values for fields that carry types as text; TYPE_STR_3 here, and 0, 1,
     * 4, 5 and 6 below.
     */
    public static final String TYPE_STR_3 = "3";

    /**
     * Lower-case keys naming third-party ad sources.
     */
    public static final String SOURCE_GDT = "gdt";
    public static final String SOURCE_GOOGLE = "google";
    public static final String SOURCE_ADMOB = "admob";
    public static final String SOURCE_IMA = "ima";
    public static final String SOURCE_OPPO = "opposdk";
    public static final String SOURCE_TOUTIAO = "toutiao";

    public static final String SOURCE_YLH = "ylh";
    public static final String SOURCE_MIMENG = "mimeng";
    public static final String TYPE_STR_1 = "1";
    public static final String TYPE_STR_5 = "5";
    public static final String TYPE_STR_4 = "4";
    public static final String TYPE_STR_6 = "6";
    public static final String TYPE_STR_0 = "0";

    /**
     * FLAG_ON and FLAG_OFF encode a boolean switch as 1 and 0.
     */
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;

    public static final String PACKAGE_NAME = "vn.mangoplus";

    /**
     * Returns FEATURE_MASK_ALT when the boot config reports staging and FEATURE_MASK_DEFAULT
     * otherwise. The check runs on every call rather than once at class load.
     */
    public static long getFeatureMask() {
        return BootConfigManager.getInstance().isStaging() ? FEATURE_MASK_ALT : FEATURE_MASK_DEFAULT;
    }
}
