/*
 * Shared constants for the analytics code: three run states, query separators and signs, scope and
 * key names, two levels, a log tag and three priority levels.
 */
package analytics4;

public class AnalyticsConstants {
    /**
     * The run states are numbered 0, 1 and 2 in the order idle, running and done.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;

    public static final String AND_SEPARATOR = " AND ";
    public static final String OR_SEPARATOR = " OR ";
    public static final String PLUS_SIGN = "+";
    public static final String MINUS_SIGN = "-";

    /**
     * GLOBAL_SCOPE and GLOBAL_KEY hold the same text, so a value compares equal to either one.
     */
    public static final String GLOBAL_SCOPE = "global";
    public static final String GLOBAL_KEY = "global";
    public static final String PAGE_NAME_KEY = "$page_name";
    public static final String EVENT_NAME_KEY = "$event_name";

    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;

    public static final String LOG_TAG = "MGDC_APM";

    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_MEDIUM = 2;
    public static final int PRIORITY_HIGH = 3;
}
