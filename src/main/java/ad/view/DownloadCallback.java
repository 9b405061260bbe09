/*
 * Two-outcome download callback, which VoiceDownloader invokes on the main thread.
 */
package ad.view;

public interface DownloadCallback {
    void onDownloadSucceeded();

    void onDownloadFailed();
}
