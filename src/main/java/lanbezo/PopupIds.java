/*
 * Names five popups by string identifiers, each a lowercase word with a c_ prefix, for use
 * wherever these popups are referenced.
 */
package lanbezo;

public class PopupIds {
    public static final String DISCONNECTION_POP = "c_disconnectionpop";
    public static final String WIFI_CUT_FLOW_POP = "c_wificutflowpop";
    public static final String NO_POINTS_POP ="c_nopointspop";
    public static final String LIVE_HOST_MSG_POP = "c_liverhostmsgpop";
    public static final String LIVE_TAB_POP = "c_livetabpop";
}
