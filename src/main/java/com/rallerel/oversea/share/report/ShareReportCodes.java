/*
 * Holds the analytics constants of the share module: action codes, event IDs and the sharetype
 * values that ShareReportHelper writes into its report strings.
 */
package com.rallerel.oversea.share.report;

/**
 * 存放share模块使用的埋点代码（events、sharetype等）
 */
public class ShareReportCodes {

    public static class ActionCodes {
        public static final String CODE_CLICK = "1";  // 点击代码
        public static final String CODE_SHARE_RESULT = "2";  // 分享结果代码
    }

    public static class ClickEventCodes {
        /**
         * Clicks, results and the menu-shown report all use the same event ID; the action code or
         * the report method tells them apart.
         */
        public static final String EVENT_ID = "c_sharepop";  // 点击事件ID
    }

    public static class PopupEventCodes {
        public static final String EVENT_ID = "c_sharepop";  // 弹窗事件ID
    }

    /**
     * These are report values, not ShareChannel.type() ints: reportCv maps type 4 to FACEBOOK
     * ("24") and type 6 to ZALO ("27").
     */
    public static class ShareTypeCodes {
        public static final String MOMENTS = "1";  // 朋友圈
        public static final String WECHAT = "2";   // 微信
        public static final String WEIBO = "3";    // 微博
        public static final String CODE_4 = "4";
        public static final String CODE_5 = "5";
        public static final String FACEBOOK = "24";  // Facebook
        public static final String CODE_7 = "7";
        public static final String CODE_8 = "8";
        public static final String INS = "26";     // Instagram
        public static final String ZALO = "27";    // Zalo
    }
}
