/*
 * String constants for share-popup analytics reports, grouped into nested holder classes: an event
 * name and key, channel type codes, and result codes. The event name and key hold the same value,
 * and every value is a string.
 */
package com.rallerel.oversea.share.report;

public class ShareReportConstants {

    /**
     * 事件名称 常量
     * 事件名称(en)：c_sharepop
     * 事件名称(cn)：分享弹窗
     */
    public static class SharePopEventName {
        public static final String SHARE_POP_EVENT_NAME = "c_sharepop";
    }

    /**
     * 事件KEY 常量
     * 事件KEY(en)：c_sharepop
     * 事件KEY(cn)：分享弹窗
     */
    public static class SharePopEventKey {
        public static final String SHARE_POP_EVENT_KEY = "c_sharepop";
    }

    /**
     * 渠道
     */
    public static class ShareTypeCode {
        /**
         * Each constant's name ends in its own string value, so TYPE_24 holds "24".
         */
        public static final String TYPE_1 = "1";
        public static final String TYPE_2 = "2";
        public static final String TYPE_3 = "3";
        public static final String TYPE_4 = "4";
        public static final String TYPE_5 = "5";
        public static final String TYPE_24 = "24";
        public static final String TYPE_7 = "7";
        public static final String TYPE_8 = "8";
        public static final String TYPE_26 = "26";
        public static final String TYPE_27 = "27";
    }

    /**
     * 结果
     */
    public static class ResultCode {
        /**
         * Results are the text codes "1" and "2", not booleans.
         */
        public static final String RESULT_SUCCESS = "1";
        public static final String RESULT_FAILURE = "2";
    }
}
