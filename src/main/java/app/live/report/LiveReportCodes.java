package app.live.report;

/**
 * String constants for four report codes, each value equal to its constant's numeric suffix.
 */
public class LiveReportCodes {
    public static final String CODE_80401 = "80401";
    public static final String CODE_80402 = "80402";
    public static final String CODE_80403 = "80403";
    public static final String CODE_80410 = "80410";
}
