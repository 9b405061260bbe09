/*
 * Holds log protocol constants and a few tunables. The file-size and retry getters read the static
 * config once it is set and fall back to built-in defaults while it is null. config is a public
 * mutable field, so any code that assigns it changes every later getter result.
 */
package com.rallerel.imgo.log;

public class LogConstants {
    public final static byte CODE_10 = 10;
    public final static byte CODE_11 = 11;
    public final static byte CODE_12 = 12;
    public final static byte CODE_13 = 13;

    public final static byte CODE_20 = 20;
    public final static byte CODE_21 = 21;
    public final static byte CODE_22 = 22;
    public final static byte CODE_23 = 23;
    public final static byte CODE_24 = 24;
    public final static byte CODE_25 = 25;

    public static LogConfig config;

    /**
     * 1024 * 1024 = 1048576 bytes, returned only while config is null.
     */
    private final static long DEFAULT_MAX_LOG_FILE_SIZE = 1024 * 1024;//默认配置取1M文件大小
    private final static int DEFAULT_BATCH_SIZE = 10;//默认配置取10条

    public final static String[] HOSTS = {"mobile.api.broadcaster.example", "baidu.com", "qq.com"};

    public static String currentLogPath = null;
    public static final String LOG_CACHE_KEY = "LOG_CACHE";

    // default settings
    private static int feedbackRetryTimes = 3;// default setting, retry 3 times
    private static long minFeedbackRetryInterval = 30L;// default setting

    public static long getMaxLogFileSize() {
        return config == null ? DEFAULT_MAX_LOG_FILE_SIZE : config.getMaxLogFileSize();
    }

    /**
     * Unlike the other getters, this one ignores config and always returns 10.
     */
    public static long getDefaultBatchSize() {
        return DEFAULT_BATCH_SIZE;
    }

    public static long getFeedbackRetryTimes() {
        // With any non-null config, its value is returned as it is, without being compared to the
        // default of 3.
        return LogConstants.config == null ? LogConstants.feedbackRetryTimes
                : LogConstants.config.getFeedbackRetryTimes();
    }

    public static long getMinFeedbackRetryInterval() {
        return LogConstants.config == null ? LogConstants.minFeedbackRetryInterval
                : LogConstants.config.getMinFeedbackRetryInteval();
    }

    // limitations
    public static final int MAX_RECORD_COUNT = 10000;

    // status codes
    public class StatusCodes {
        /**
         * StatusCodes is an inner class, but these members are compile-time constants, so they are
         * read as LogConstants.StatusCodes.CODE_00 with no instance needed.
         */
        public static final String CODE_00 = "00";
        public static final String CODE_01 = "01";
        public static final String CODE_02 = "02";
    }

    //version
    public static final int VERSION_CODE = 0x2;

    /**
     * ImgoLogger passes TYPE_INFO, TYPE_WARN or TYPE_ERROR as the first LogData argument to mark
     * each packet's level.
     */
    public static final byte TYPE_INFO = 0x1;
    public static final byte TYPE_ERROR = 0x2;
    public static final byte TYPE_WARN = 0x3;
    public static final byte TYPE_DEBUG = 0x4;
}
