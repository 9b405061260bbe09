/*
 * Reporting contract for events keyed by an id: start, end, play, pause, click, exposure, errors,
 * and custom data maps.
 */
package app.stats3;

import java.util.Map;

public interface StatsReporter {
    void reportStart(String id);
    void reportEnd(String id);
    void reportCustom(String id, String info, Map<String, Object> data);
    void reportError(String id, String info);
    void reportPlay(String id, String info);
    void reportPause(String id, String info);
    void reportClick(String id, String info);
    void reportExposure(String id, String info, String extra);
}
