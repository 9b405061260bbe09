/*
 * Holds shared settings for the logging and reporting code: record-type and event codes, size and
 * batch limits, the log directory set at startup, and getters that prefer values from a LogConfig
 * when one has been assigned and otherwise fall back to the defaults declared here.
 */
package app.log;

import com.rallerel.imgo.log.LogConfig;

public class LogConstants {

    /**
     * While null, getMaxLogFileSize, getRetryTimes and getMinFeedbackInterval return the built-in
     * defaults.
     */
    public static LogConfig config;
    /**
     * 上报信息类型
     */
    public static final byte TYPE_INFO = 1;

    /**
     * 上报调试信息类型
     */
    public static final byte TYPE_DEBUG = 2;

    /**
     * 上报警告信息类型
     */
    public static final byte TYPE_WARNING = 3;

    /**
     * 上报错误信息类型
     */
    public static final byte TYPE_ERROR = 4;

    /**
     * 日志记录所能允许的最大数量
     */
    public static final int MAX_RECORD_COUNT = 10000;

    /**
     * 日志最大大小
     */
    public static final long MAX_LOG_FILE_SIZE = 1024 * 1024; //默认1MB

    /**
     * 上报时每次需要上传的日志记录数量
     */
    public static final int DEFAULT_BATCH_SIZE = 10;

    /**
     * Records written to a log file between two checks of its size.
     */
    public static final int SIZE_CHECK_INTERVAL = 100;

    /**
     * 最大线程数
     */
    public static final int DEFAULT_THREAD_COUNT = 2;

    /**
     * 日志缓存文件目录名
     */
    public static final String CACHE_DIR_NAME = "LOG_CACHE";

    public static final String[] TRUSTED_HOSTS = new String[]{"mobile.api.streaming.example", "baidu.com", "qq.com"};

    /**
     * 日志保存目录
     */
    public static String logDir = null;
    /**
     * Fallback values read by getRetryTimes and getMinFeedbackInterval when config is null; being
     * non-final, they can be changed at runtime.
     */
    public static int defaultRetryTimes = 3;
    public static long defaultRetryInterval = 30;


    /**
     * 限制单文件大小，单位为 byte
     *
     * @return bytes
     */
    public static long getMaxLogFileSize() {
        // With no config the limit is MAX_LOG_FILE_SIZE, 1024 * 1024 = 1048576 bytes.
        return config == null ? MAX_LOG_FILE_SIZE : config.getMaxLogFileSize();
    }

    /**
     * How many records a log file takes between two checks of its size.
     */
    public static long getSizeCheckInterval() {
        // Fixed at SIZE_CHECK_INTERVAL regardless of config.
        return SIZE_CHECK_INTERVAL;
    }

    /**
     * 上报重试次数
     *
     * @return 次数
     */
    public static long getRetryTimes() {
        return config == null ? defaultRetryTimes : config.getFeedbackRetryTimes();
    }

    /**
     * 每次上报含最多条数
     *
     * @return 条数
     */
    public static long getBatchInterval() {
        // Returns a fixed 10 without consulting config or DEFAULT_BATCH_SIZE.
        return 10;
    }

    /**
     * 上报的最小时间间隔
     *
     * @return 最小上报间隔
     */
    public static long getMinFeedbackInterval() {
        return config == null ? defaultRetryInterval : config.getMinFeedbackRetryInteval();
    }

    public class Codes {

        /**
         * The codes sit in a non-static inner class, yet as compile-time constants they are still
         * reachable as LogConstants.Codes.CODE_00.
         */
        public static final String CODE_00 = "00";
        public static final String CODE_01 = "01";
        public static final String CODE_02 = "02";
    }

    public static final byte EVENT_CODE_10 = 10;

    public static final byte EVENT_CODE_11 = 11;

    public static final byte EVENT_CODE_12 = 12;

    public static final byte EVENT_CODE_13 = 13;

    public static final byte EVENT_CODE_20 = 20;

    public static final byte EVENT_CODE_21 = 21;

    public static final byte EVENT_CODE_22 = 22;

    public static final byte EVENT_CODE_23 = 23;

    public static final byte EVENT_CODE_24 = 24;

    public static final byte EVENT_CODE_25 = 25;

}
