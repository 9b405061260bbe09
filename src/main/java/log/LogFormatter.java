/*
 * Turns a log type and event fields into text; trackKey may be null.
 */
package log;

import androidx.annotation.Nullable;

public interface LogFormatter {

    String formatLog(int type, String eventId, String pageName, @Nullable String trackKey);

}
