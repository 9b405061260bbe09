package adjumpdata;

/**
 * Where an ad click leads: the jump kind and target id (with the second-level channel id for kind
 * "7"), the page URL, whether the ad lets the user leave the app (1 when it forbids it), and the
 * clicked ad's widget info.
 */
public class MelraFenInfo {
    public String jumpKind;
    public String jumpId;
    public String childId;
    public String pageUrl;
    public int adAwayAppType;
    public Object widgetInfo;
}
