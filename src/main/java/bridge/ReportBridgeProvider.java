package bridge;

/**
 * Where ShareReportHelper looks for a {@link ReportBridge}. No module of this app hands the share
 * reports on, so there is none and the helper sends them through its own reporters.
 */
public final class ReportBridgeProvider {

    private static final ReportBridgeProvider INSTANCE = new ReportBridgeProvider();

    private ReportBridgeProvider() {
    }

    public static ReportBridgeProvider getInstance() {
        return INSTANCE;
    }

    public ReportBridge getBridge() {
        return null;
    }
}
