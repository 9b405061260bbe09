package event;

import com.cyvenor.mgdownloader.dao3.DownloadInfo;

/**
 * One state change of an apk download, handed from the downloader's thread to the main thread:
 * the download, its progress in percent, the error text of a failure, and whether its
 * notification is found by address alone (urlOnly) or by address and the notification id in
 * requestCode.
 */
public class DownloadEvent {
    public DownloadInfo task;
    public int progress;
    public String error;
    public boolean urlOnly = true;
    public int requestCode = -1;
}
