package listener;

/**
 * Told about one apk download, by the id of its task: its progress in percent, its end, and its
 * failure.
 */
public interface DownloadListener2 {

    void onProgress(String taskId, int progress);

    void onComplete(String taskId);

    void onError(String taskId);
}
