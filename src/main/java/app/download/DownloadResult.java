/*
 * Result of one download step, carrying URL, progress, task id and file path. The chained setters
 * let onProgress build a message in one expression, and the inherited error and data decide
 * success.
 */
package app.download;

import app.task2.TaskResult;

public class DownloadResult extends TaskResult<String> {
    public String url;
    public int progress;
    public String taskId;
    public String filePath;

    public String getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return progress;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public DownloadResult setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadResult setProgress(int progress) {
        this.progress = progress;
        return this;
    }
}
