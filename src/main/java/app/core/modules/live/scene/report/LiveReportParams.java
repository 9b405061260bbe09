package app.core.modules.live.scene.report;

/**
 * The page-view ids the scene live room reports under (written from its page, SceneLiveActivity,
 * which takes them from the report session when it sends its page view).
 */
public class LiveReportParams {
    public static String currentPvId;
    public static String lastPvId;
}
