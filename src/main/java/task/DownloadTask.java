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
    /**
     * The task's file id in the downloaders (video id and definition, or the file name and range).
     */
    public String downloadKey;
    /**
     * The file's size in bytes as the server gave it, as text.
     */
    public String fileSize;
    public long downloadSize;
    /**
     * Download speed in KB/s.
     */
    public long speed;
    public long vipSpeed;
    /**
     * The data centre the dispatch server sent the download to.
     */
    public String idc;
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
    public long finishTime;
    /**
     * Whether the task goes through the easy-datasource SDK rather than this downloader's own
     * HTTP download.
     */
    public boolean useNewSdk;
    /**
     * The format the easy-datasource SDK stored the video in; -1 until it reports one.
     */
    public int videoFormat = -1;
    /**
     * Whether the user chose to continue this download over a mobile network.
     */
    public boolean clickContinueDownload;
    /**
     * Comma-separated hosts that failed for this task, sent along when the address is asked again.
     */
    public String failedHosts;
    /**
     * Comma-separated hosts the task may download from.
     */
    public String domains;
    public String nid;
    /**
     * "1" when the downloaded file's MD5 matched, "0" when not.
     */
    public String md5CheckResult;

    public DownloadTask() {
    }

    /**
     * A copy of {@code other} that the downloader can change without touching the caller's record.
     */
    public DownloadTask(DownloadTask other) {
        taskId = other.taskId;
        videoId = other.videoId;
        fileName = other.fileName;
        filePath = other.filePath;
        videoUrl = other.videoUrl;
        localPath = other.localPath;
        completeSize = other.completeSize;
        totalSize = other.totalSize;
        status = other.status;
        operateTime = other.operateTime;
        percent = other.percent;
        extraFlag = other.extraFlag;
        cdnUrl = other.cdnUrl;
        md5 = other.md5;
        playToken = other.playToken;
        rootId = other.rootId;
        retryCount = other.retryCount;
        savePath = other.savePath;
        tmpPath = other.tmpPath;
        clipId = other.clipId;
        plId = other.plId;
        dataType = other.dataType;
        errorCode = other.errorCode;
        definition = other.definition;
        freeUrl = other.freeUrl;
        seriesId = other.seriesId;
        vid = other.vid;
        playPriority = other.playPriority;
        cookie = other.cookie;
        albumId = other.albumId;
        channelId = other.channelId;
        sdkVersion = other.sdkVersion;
        totalSeconds = other.totalSeconds;
        name = other.name;
        mediaType = other.mediaType;
        easyEnabled = other.easyEnabled;
        offlineFormat = other.offlineFormat;
        playStatus = other.playStatus;
        downloadKey = other.downloadKey;
        fileSize = other.fileSize;
        downloadSize = other.downloadSize;
        speed = other.speed;
        vipSpeed = other.vipSpeed;
        trialTime = other.trialTime;
        fileMd5 = other.fileMd5;
        fileMd5Cal = other.fileMd5Cal;
        extInfo = other.extInfo;
        reportCode = other.reportCode;
        deleteFlag = other.deleteFlag;
        updateTime = other.updateTime;
        finishTime = other.finishTime;
        useNewSdk = other.useNewSdk;
        videoFormat = other.videoFormat;
        clickContinueDownload = other.clickContinueDownload;
        failedHosts = other.failedHosts;
        domains = other.domains;
        idc = other.idc;
        nid = other.nid;
        md5CheckResult = other.md5CheckResult;
    }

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

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setVipSpeed(long vipSpeed) {
        this.vipSpeed = vipSpeed;
    }

    public void setTrialTime(int trialTime) {
        this.trialTime = trialTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCompleteSize(Long completeSize) {
        this.completeSize = completeSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public String getFreeUrl() {
        return freeUrl;
    }

    public void setFreeUrl(String freeUrl) {
        this.freeUrl = freeUrl;
    }

    public String getClipId() {
        return clipId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getFileMd5Calc() {
        return fileMd5Cal;
    }

    public void setMd5CheckResult(String md5CheckResult) {
        this.md5CheckResult = md5CheckResult;
    }

    public boolean isClickContinueDownload() {
        return clickContinueDownload;
    }

    public String getFailedHosts() {
        return failedHosts;
    }

    public void setFailedHosts(String failedHosts) {
        this.failedHosts = failedHosts;
    }

    public String getDomains() {
        return domains;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }
}
