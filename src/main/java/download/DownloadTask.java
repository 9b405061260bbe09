package download;

import com.cyvenor.mgdownloader.dao3.DownloadInfo;

/**
 * A download the file downloader knows of: its record and, while it runs, the thread that does it.
 */
public class DownloadTask {

    private DownloadInfo info;
    private FileDownloader.DownloadThread thread;

    public DownloadInfo getInfo() {
        return info;
    }

    public void setInfo(DownloadInfo info) {
        this.info = info;
    }

    public FileDownloader.DownloadThread getThread() {
        return thread;
    }

    public void setThread(FileDownloader.DownloadThread thread) {
        this.thread = thread;
    }
}
