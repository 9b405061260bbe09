/*
 * Holds four named integer state codes whose values are not contiguous.
 */
package app.download.constants;

/**
 * 状态码
 */
public class DownloadStateCodes {
    public static final int STATE_15 = 15;

    public static final int STATE_1 = 1;

    public static final int STATE_2 = 2;

    public static final int STATE_16 = 16;
}
