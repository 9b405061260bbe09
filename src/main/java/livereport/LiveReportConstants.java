package livereport;

/**
 * Values the live play reports start from.
 */
public class LiveReportConstants {

    /**
     * The from-page name and id of a live source before the page it was opened from is known
     * (a camera switch takes them from AppSession): none.
     */
    public static final String DEFAULT_FPN = "";
    public static final String DEFAULT_FPID = "";
}
