package bridge;

import java.util.Map;

/**
 * A reporter that the share module's reports can be handed to instead of its own click and CV
 * reports.
 */
public interface ReportBridge {

    void reportEvent(String eventId, String action, String ext);

    void reportLob(String eventId, Map<String, String> params);
}
