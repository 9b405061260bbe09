package com.rallerel.imgo.log;

import com.rallerel.imgo.log.entity.Header;

/**
 * The server's settings for log files and feedback uploads: the largest log file, how often a
 * failed feedback upload is retried and how long to wait between tries. It travels to the log
 * service as three little-endian longs (see {@link #toByteArray()}).
 */
public class LogConfig {

    /** Size of the marshalled form in bytes. */
    private static final int SIZE = 24;

    /** 1 when the network diagnosis goes with the next log upload. */
    public static int netDiagoUpload;

    public long feedbackRetryTimes;
    public long maxLogFileSize;
    public long minFeedbackRetryInteval;

    public long getFeedbackRetryTimes() {
        return feedbackRetryTimes;
    }

    public long getMaxLogFileSize() {
        return maxLogFileSize;
    }

    public long getMinFeedbackRetryInteval() {
        return minFeedbackRetryInteval;
    }

    /** Whether every setting is usable (a positive file size, no negative counts). */
    public boolean isValid() {
        return maxLogFileSize > 0 && feedbackRetryTimes >= 0 && minFeedbackRetryInteval >= 0;
    }

    /** The header of a config packet. */
    public Header getProtocolStruct() {
        return new Header(LogConstants.CODE_12, SIZE);
    }

    public byte[] toByteArray() {
        byte[] b = new byte[SIZE];
        ByteCodec.writeLong(b, maxLogFileSize, 0);
        ByteCodec.writeLong(b, feedbackRetryTimes, 8);
        ByteCodec.writeLong(b, minFeedbackRetryInteval, 16);
        return b;
    }

    /**
     * Reads a config written by {@link #toByteArray()} from the first {@code length} bytes; null
     * when they are too few.
     */
    public static LogConfig unmarshall(byte[] b, int length) {
        if (b == null || length < SIZE || b.length < SIZE) {
            return null;
        }
        LogConfig config = new LogConfig();
        config.maxLogFileSize = ByteCodec.readLong(b, 0);
        config.feedbackRetryTimes = ByteCodec.readLong(b, 8);
        config.minFeedbackRetryInteval = ByteCodec.readLong(b, 16);
        return config;
    }
}
