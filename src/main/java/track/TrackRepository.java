/*
 * Store of FileDownloadInfo records used as tracks, to add, update, remove, find by key, or list
 * all or those since a timestamp.
 */
package track;

import dalreria.FileDownloadInfo;

import java.util.List;

public interface TrackRepository {
    List<FileDownloadInfo> getTracksSince(long timestamp);

    FileDownloadInfo findTrackByKey(String trackKey);

    void addTrack(FileDownloadInfo track);

    void removeTrack(FileDownloadInfo track);

    List<FileDownloadInfo> getAllTracks();

    void updateTrack(FileDownloadInfo track);
}
