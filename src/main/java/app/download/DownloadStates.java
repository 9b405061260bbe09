/*
 * Integer codes for FileDownloadInfo.status; toggleTask compares against 2 directly.
 */
package app.download;

public interface DownloadStates {
    int STATE_FINISHED = 1;
    int STATE_DOWNLOADING = 2;
    int STATE_ERROR = 3;
    int STATE_PAUSED = 4;

}
