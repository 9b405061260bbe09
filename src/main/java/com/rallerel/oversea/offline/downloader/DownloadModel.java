/*
 * Wraps one download's DownloadTaskInfo together with the id and type of the task currently bound
 * to it, and maps between that info and the downloader's DownloadTask. convertToDownloadDBInfo
 * turns the held info into a task, while convertToDownloadInfo and updateDownloadInfo bring a
 * task's state back, the latter writing into the existing info object when there is one.
 * isDownloading and isDownloadComplete read the held info's status; hasDownloadTask and
 * hasOfflinePlayTask read the bound task id and type, which resetTask clears.
 */
package com.rallerel.oversea.offline.downloader;

import app.data2.DownloadTaskInfo;
import task.DownloadTask;

import java.io.Serializable;

/**
 * 下载单任务模型
 *
 */

public class DownloadModel implements Serializable {

    /**
     * Declared explicitly so the serialized form does not depend on a UID computed from the class
     * shape.
     */
    private static final long serialVersionUID = -4603282463402559531L;
    /**
     * -1 means no task is bound; both task checks require a positive id.
     */
    private int taskID = -1;
    private int taskType;
    private DownloadTaskInfo downloadInfo;

    public DownloadModel(DownloadTaskInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /**
     * Builds a new DownloadTask on each call from the held info, or returns null when no info is
     * held.
     */
    public DownloadTask getDownloadDBInfo() {
        return convertToDownloadDBInfo(this.downloadInfo);
    }

    /**
     * The row's columns copy by the same name; a null channelId becomes "", a null totalSeconds -1.
     * convertToDownloadInfo and updateDownloadInfo use the reverse mapping (updateDownloadInfo
     * takes localPath and cacheKey from the downloader's filePath and downloadKey), so any change
     * must be made in all three.
     */
    public static DownloadTask convertToDownloadDBInfo(DownloadTaskInfo source) {
        if (source == null) {
            return null;
        }
        DownloadTask result = new DownloadTask();
        result.taskId = source.taskId;
        result.videoId = source.videoId;
        result.fileName = source.fileName;
        result.filePath = source.filePath;
        result.videoUrl = source.videoUrl;
        result.localPath = source.localPath;
        result.completeSize = source.completeSize;
        result.totalSize = source.totalSize;
        result.status = source.status;
        result.operateTime = source.operateTime;
        result.percent = source.percent;
        result.cdnUrl = source.cdnUrl;
        result.md5 = source.md5;
        result.playToken = source.playToken;
        result.rootId = source.rootId;
        result.retryCount = source.retryCount;
        result.savePath = source.savePath;
        result.tmpPath = source.tmpPath;
        result.clipId = source.clipId;
        result.plId = source.plId;
        result.dataType = source.dataType;
        result.errorCode = source.errorCode;
        result.definition = source.definition;
        result.freeUrl = source.freeUrl;
        result.seriesId = source.seriesId;
        result.vid = source.vid;
        result.playPriority = source.playPriority;
        result.cookie = source.cookie;
        // A null channelId becomes an empty string, so the task's channelId is never null.
        result.channelId = source.channelId != null ? source.channelId : "";
        // mediaType and easyEnabled are set to fixed values instead of being copied, and neither
        // they nor domains are read back by the reverse mappings.
        result.mediaType = 1;
        result.albumId = source.albumId;
        result.sdkVersion = source.sdkVersion;
        result.extraFlag = source.extraFlag;
        result.domains = source.domains;
        result.easyEnabled = true;
        // A null totalSeconds is stored as -1.
        result.totalSeconds = source.totalSeconds == null ? -1 : source.totalSeconds.intValue();
        return result;
    }

    /**
     * Creates a fresh info from a task; localPath here is the task's own localPath, which
     * updateDownloadInfo then replaces.
     */
    public static DownloadTaskInfo convertToDownloadInfo(DownloadTask source) {
        if (source == null) {
            return null;
        }
        DownloadTaskInfo result = new DownloadTaskInfo();
        result.taskId = source.taskId;
        result.videoId = source.videoId;
        result.fileName = source.fileName;
        result.filePath = source.filePath;
        result.videoUrl = source.videoUrl;
        result.localPath = source.localPath;
        result.completeSize = source.completeSize;
        result.totalSize = source.totalSize;
        result.status = source.status;
        result.operateTime = source.operateTime;
        result.percent = source.percent;
        result.cdnUrl = source.cdnUrl;
        result.md5 = source.md5;
        result.playToken = source.playToken;
        result.rootId = source.rootId;
        result.retryCount = source.retryCount;
        result.savePath = source.savePath;
        result.tmpPath = source.tmpPath;
        result.clipId = source.clipId;
        result.plId = source.plId;
        result.dataType = source.dataType;
        result.errorCode = source.errorCode;
        result.definition = source.definition;
        result.freeUrl = source.freeUrl;
        result.seriesId = source.seriesId;
        result.vid = source.vid;
        result.playPriority = source.playPriority;
        result.cookie = source.cookie;
        // channelId is never copied as null, and fileSize and downloadedSeconds are always set to
        // 1 whatever the source holds.
        result.channelId = source.channelId != null ? source.channelId : "";
        result.fileSize = 1;
        result.albumId = source.albumId;
        result.sdkVersion = source.sdkVersion;
        result.extraFlag = source.extraFlag;
        result.downloadedSeconds = 1;
        result.totalSeconds = source.totalSeconds;
        return result;
    }

    public void updateDownloadInfo(DownloadTask source) {
        if (source == null) {
            return;
        }
        // With no info yet, a fresh one is built by convertToDownloadInfo and then given localPath
        // and cacheKey from filePath and downloadKey, so both branches leave the same fields set.
        if (this.downloadInfo == null) {
            this.downloadInfo = convertToDownloadInfo(source);
            this.downloadInfo.localPath = source.filePath;
            this.downloadInfo.cacheKey = source.downloadKey;
        } else {
            // Fields are written into the existing info object, so any holder of that object sees
            // the update, and fields outside this mapping keep their values.
            this.downloadInfo.taskId = source.taskId;
            this.downloadInfo.videoId = source.videoId;
            this.downloadInfo.fileName = source.fileName;
            this.downloadInfo.filePath = source.filePath;
            this.downloadInfo.videoUrl = source.videoUrl;
            // The downloader writes where it stored the task under filePath, and its cache key
            // under downloadKey; the cached pages read them as the row's localPath and cacheKey.
            this.downloadInfo.localPath = source.filePath;
            this.downloadInfo.cacheKey = source.downloadKey;
            this.downloadInfo.completeSize = source.completeSize;
            this.downloadInfo.totalSize = source.totalSize;
            this.downloadInfo.status = source.status;
            this.downloadInfo.operateTime = source.operateTime;
            this.downloadInfo.percent = source.percent;
            this.downloadInfo.cdnUrl = source.cdnUrl;
            this.downloadInfo.md5 = source.md5;
            this.downloadInfo.playToken = source.playToken;
            this.downloadInfo.rootId = source.rootId;
            this.downloadInfo.retryCount = source.retryCount;
            this.downloadInfo.savePath = source.savePath;
            this.downloadInfo.tmpPath = source.tmpPath;
            this.downloadInfo.clipId = source.clipId;
            this.downloadInfo.plId = source.plId;
            this.downloadInfo.dataType = source.dataType;
            this.downloadInfo.errorCode = source.errorCode;
            this.downloadInfo.definition = source.definition;
            this.downloadInfo.freeUrl = source.freeUrl;
            this.downloadInfo.seriesId = source.seriesId;
            this.downloadInfo.vid = source.vid;
            this.downloadInfo.playPriority = source.playPriority;
            this.downloadInfo.cookie = source.cookie;
            this.downloadInfo.channelId = source.channelId != null ? source.channelId : "";
            this.downloadInfo.fileSize = 1;
            this.downloadInfo.albumId = source.albumId;
            this.downloadInfo.sdkVersion = source.sdkVersion;
            this.downloadInfo.extraFlag = source.extraFlag;
            this.downloadInfo.downloadedSeconds = 1;
            this.downloadInfo.totalSeconds = source.totalSeconds;
        }
    }

    public boolean isDownloading() {
        if (this.downloadInfo == null) {
            return false;
        }
        // A null status counts as 0, so only a status of exactly 1 reports true.
        Integer status = this.downloadInfo.getStatus();
        return (status == null ? 0 : status.intValue()) == 1;
    }

    public boolean isDownloadComplete() {
        if (this.downloadInfo == null) {
            return false;
        }
        Integer status = this.downloadInfo.getStatus();
        // As in isDownloading, a null status never matches; only a status of exactly 4 reports
        // true.
        return (status == null ? 0 : status.intValue()) == 4;
    }

    public int getTaskID() {
        return this.taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public DownloadTaskInfo getDownloadInfo() {
        return this.downloadInfo;
    }

    public void setDownloadInfo(DownloadTaskInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void resetTask() {
        // Both values go to -1, which makes hasDownloadTask and hasOfflinePlayTask return false.
        this.taskID = -1;
        this.taskType = -1;
    }

    public boolean hasDownloadTask() {
        // Both checks need a positive bound id and differ only in the type they accept, 10 here
        // and 11 in hasOfflinePlayTask.
        return this.taskID > 0 && this.taskType == 10;
    }

    public boolean hasOfflinePlayTask() {
        return this.taskID > 0 && this.taskType == 11;
    }
}
