/*
 * Receives a report's parameters once they are formatted into string pairs.
 */
package report3;

import android.util.ArrayMap;

public interface DeliverCallback {
    void deliver(ArrayMap<String, String> formattedReportParams);
}
