/*
 * Int codes for track log kinds; ApmLogFormatter names only 1 and 2.
 */
package track;

public interface TrackLogType {
    int typeAddTrack = 1;
    int typeTriggerEvent = 2;
    int typeUpdateTrack = 3;
    int typeRemoveTrack = 4;
}
