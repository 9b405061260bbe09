package task;

import java.io.Serializable;

/**
 * The downloader's record of one download task: what the app's download row
 * ({@code app.data2.DownloadTaskInfo}, converted by {@code DownloadModel}) hands the downloader, plus
 * what the downloader keeps while it runs the task (its key, format, sizes, speeds, MD5 values and
 * the codes it reports back through {@code DownloadListener2}).
 */
public class DownloadTask implements Serializable {

    private static final long serialVersionUID = 1L;

    // Columns shared with the app's download row.
    public Long taskId;
    public Integer videoId;
    public String fileName;
    public String filePath;
    public String videoUrl;
    public String localPath;
    public Long completeSize;
    public Long totalSize;
    public Integer status;
    public Long operateTime;
    public Integer percent;
    public Integer extraFlag;
    public String cdnUrl;
    public String md5;
    public String playToken;
    public Integer rootId;
    public Integer retryCount;
    public String savePath;
    public String tmpPath;
    public String clipId;
    public String plId;
    public Integer dataType;
    public Integer errorCode;
    public Integer definition;
    public String freeUrl;
    public String seriesId;
    public String vid;
    public String playPriority;
    public String cookie;
    public String albumId;
    public String channelId;
    public String sdkVersion;
    public Integer totalSeconds;
    public String name;

    /**
     * 1 for an HLS download, otherwise an MP4 file.
     */
    public Integer mediaType;
    /**
     * Whether the task may go through the easy-datasource downloader.
     */
    public boolean easyEnabled;
    /**
     * 1 when the downloader stores the task in its easy-datasource format, else 0.
     */
    public int offlineFormat;
    /**
     * 1 while the task is played offline.
     */
    public int playStatus;

    // Kept by the downloader while it runs the task.
    public String downloadKey;
    public long fileSize;
    public String fileSizeText;
    public long downloadSize;
    /**
     * Download speed in KB/s.
     */
    public int speed;
    public int vipSpeed;
    public int trialTime;
    public String fileMd5;
    public String fileMd5Cal;
    public String extInfo;
    public Integer reportCode;
    /**
     * 1 when the task is to be removed from the downloader once it ends.
     */
    public Integer deleteFlag;
    public long updateTime;

    public Integer getVideoId() {
        return videoId;
    }

    /**
     * The address the task downloads from.
     */
    public String getUrl() {
        return videoUrl;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public Long getCompleteSize() {
        return completeSize;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getDefinition() {
        return definition;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getDownloadKey() {
        return downloadKey;
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    /**
     * Sets the task's progress in percent.
     */
    public void setProgress(int progress) {
        this.percent = progress;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSizeText(String fileSizeText) {
        this.fileSizeText = fileSizeText;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setVipSpeed(int vipSpeed) {
        this.vipSpeed = vipSpeed;
    }

    public void setTrialTime(int trialTime) {
        this.trialTime = trialTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
