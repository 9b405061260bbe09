/*
 * Shared constants for the VAST ad code: the type and version strings, status and code values,
 * event name strings and error codes.
 */
package ad.vast;

public class VastConstants {
    public static final String VAST_TYPE="VAST";
    public static final String VERSION="2";
    public static final int STATUS_OK = 1;
    public static final int CODE_UNKNOWN = -1;
    public static final int CODE_INVALID = -2;
    /**
     * Event name strings; several are abbreviated, such as dlSt and insFin, so compare against
     * these constants instead of retyping the literals.
     */
    public static final class EventName {
        public static final String LANDING_CLICK="landClick";
        public static final String START="start";
        public static final String FIRST_QUARTILE="firstQuartile";
        public static final String MIDPOINT = "midpoint";
        public static final String THIRD_QUARTILE = "thirdQuartile";
        public static final String COMPLETE = "complete";
        public static final String VIEW="view";
        public static final String CLOSE="close";
        public static final String SKIP="skip";
        public static final String CLICK="click";
        public static final String DOWNLOAD_START="dlSt";
        public static final String DOWNLOAD_FINISH="dlFin";
        public static final String INSTALL_START="insSt";
        public static final String INSTALL_FINISH="insFin";
        public static final String CONVERT="convert";
        public static final String MUTE="mute";
        public static final String UNMUTE="unmute";
        public static final String FEEDBACK="fb";
        public static final String ERROR="err";
        public static final String FAVOR = "favor";
        public static final  String FEED_PLAY="feed_play";
        public static final  String FEED_OVER="feed_over";
        public static final  String FEED_BREAK="feed_break";
        public static final  String TRACE="Trace";
        public static final  String INTERACT_TRACE="interactTrace";
        public static final  String FULLSCREEN="full";
        public static final  String LANDING_CLOSE="landClose";
    }
    /**
     * Offset added to the error codes in CalleLiaTask; for example, ERROR_BASE + 1000 + 404 gives
     * 101404, which keeps those codes far above 4580 and 4590.
     */
    public static final int ERROR_BASE = 100000;
    /**
     * Same value as the default error code in AdRequest2.
     */
    public static final int ERROR_TIMEOUT = 4580;
    public static final int ERROR_PARSE = 4590;
    public static final int ERROR_LOAD = 110110;
}
