/*
 * Builds one-line log text tagged MGDC_APM for the trigger-event and add-track log types.
 */
package log;

import androidx.annotation.Nullable;

import track.TrackLogType;

public class ApmLogFormatter implements LogFormatter {

    @Override
    public String formatLog(int type, String eventId, String pageName, @Nullable String trackKey) {
        if (type == TrackLogType.typeTriggerEvent) {
            return String.format("%s, trigger event : %s, pageName: %s", "MGDC_APM", eventId, pageName);
        } else if (type == TrackLogType.typeAddTrack) {
            // A null trackKey prints as the word null.
            return String.format("%s, add track info, eventId: %s, trackKey: %s, pageName: %s", "MGDC_APM", eventId, trackKey, pageName);
        } else {
            // Update, remove and any other code land here, so eventId, pageName and trackKey are
            // dropped.
            return String.format("%s,unknown log type : %d", "MGDC_APM", type);
        }
    }
}
