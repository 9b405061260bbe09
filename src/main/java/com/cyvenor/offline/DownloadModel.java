/*
 * Pairs one PlaybackRecord with a task id and task type, answers status checks from them, and
 * copies data to and from the DownloadTask2 type field by field. Callers set the task with
 * setTaskID and setTaskType, and clear it with resetTask. updateDownloadInfo and
 * convertToDownloadInfo bring DownloadTask2 data in, while getDownloadDBInfo builds a fresh
 * DownloadTask2 from the held record. All three copy paths turn a null tag into "" and a null
 * sortIndex into 0.
 */
package com.cyvenor.offline;

import com.rallerel.imgo.database.dao3.PlaybackRecord;
import com.cyvenor.downloader.net.entity.DownloadTask2;

import java.io.Serializable;

/**
 * 实体模型
 */
public class DownloadModel implements Serializable {

    private static final long serialVersionUID = -4603282463402559531L;

    private PlaybackRecord downloadInfo;
    /**
     * Starts at -1, so both task checks are false until a positive id is set.
     */
    private int taskID = -1;
    private int taskType;

    public DownloadModel(PlaybackRecord downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public int getTaskID() {
        return taskID;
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

    /**
     * Sets taskType to -1 rather than back to its field default of 0, but either value fails both
     * task checks.
     */
    public void resetTask() {
        taskID = -1;
        taskType = -1;
    }

    /**
     * Both parts must hold: an id of 0 or below, or any type other than 10, gives false; for
     * example id 5 with type 11 is false here but true in hasOfflinePlayTask.
     */
    public boolean hasDownloadTask() {
        return taskID > 0 && taskType == 10;
    }

    public boolean hasOfflinePlayTask() {
        return taskID > 0 && taskType == 11;
    }

    /**
     * Reads the record's speed, not its state or status field; a null speed counts as 0, so it is
     * true only when speed is exactly 1, and false when no record is held.
     */
    public boolean isDownloading() {
        if (downloadInfo != null) {
            Integer state = downloadInfo.getSpeed();
            return (state == null ? 0 : state) == 1;
        }
        return false;
    }

    /**
     * Same check as isDownloading but against the value 4, so a record can never satisfy both
     * checks at once.
     */
    public boolean isDownloadComplete() {
        if (downloadInfo != null) {
            Integer state = downloadInfo.getSpeed();
            return (state == null ? 0 : state) == 4;
        }
        return false;
    }

    public PlaybackRecord getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(PlaybackRecord downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /**
     * A null argument leaves the model unchanged; no fields are cleared.
     */
    public void updateDownloadInfo(DownloadTask2 info) {
        if (info == null) {
            return;
        }
        // With no record yet, a new one is built from the task; otherwise the existing object is
        // changed in place, so any reference already taken from getDownloadInfo sees the new
        // values.
        if (downloadInfo == null) {
            downloadInfo = convertToDownloadInfo(info);
        } else {
            downloadInfo.recordId = info.recordId;
            downloadInfo.videoId = info.videoId;
            downloadInfo.title = info.title;
            downloadInfo.imageUrl = info.imageUrl;
            downloadInfo.videoUrl = info.videoUrl;
            downloadInfo.coverUrl = info.coverUrl;
            downloadInfo.completeSize = info.completeSize;
            downloadInfo.totalSize = info.totalSize;
            downloadInfo.speed = info.speed;
            downloadInfo.operateTime = info.operateTime;
            downloadInfo.progress = info.progress;
            downloadInfo.channelId = info.channelId;
            downloadInfo.albumId = info.albumId;
            downloadInfo.albumName = info.albumName;
            downloadInfo.rootId = info.rootId;
            downloadInfo.status = info.status;
            downloadInfo.sourceId = info.sourceId;
            downloadInfo.sourceName = info.sourceName;
            downloadInfo.clipId = info.clipId;
            downloadInfo.plId = info.plId;
            downloadInfo.dataType = info.dataType;
            downloadInfo.errorCode = info.errorCode;
            downloadInfo.definition = info.definition;
            downloadInfo.freeUrl = info.freeUrl;
            downloadInfo.seriesId = info.seriesId;
            downloadInfo.seriesName = info.seriesName;
            downloadInfo.playPriority = info.playPriority;
            downloadInfo.fileName = info.fileName;
            // Keeps tag non-null in the record, matching both static converters.
            downloadInfo.tag = (info.tag == null) ? "" : info.tag;
            // A null sortIndex becomes 0, so a task with no sort index reads as 0 here, not null.
            downloadInfo.sortIndex = (info.sortIndex == null) ? 0 : info.sortIndex;
            downloadInfo.remark = info.remark;
            downloadInfo.sdkVersion = info.sdkVersion;
            downloadInfo.state = info.state;
        }
    }

    // 获取db实体模型
    public DownloadTask2 getDownloadDBInfo() {
        return convertToDownloadDBInfo(downloadInfo);
    }

    /**
     * Writes the same fields as convertToDownloadInfo, in the opposite direction, so a round trip
     * keeps every copied field except that a null tag comes back as "" and a null sortIndex as 0.
     */
    public static DownloadTask2 convertToDownloadDBInfo(PlaybackRecord source) {
        if (source == null) {
            return null;
        }
        DownloadTask2 result = new DownloadTask2();
        result.recordId = source.recordId;
        result.videoId = source.videoId;
        result.title = source.title;
        result.imageUrl = source.imageUrl;
        result.videoUrl = source.videoUrl;
        result.coverUrl = source.coverUrl;
        result.completeSize = source.completeSize;
        result.totalSize = source.totalSize;
        result.speed = source.speed;
        result.operateTime = source.operateTime;
        result.progress = source.progress;
        result.channelId = source.channelId;
        result.albumId = source.albumId;
        result.albumName = source.albumName;
        result.rootId = source.rootId;
        result.status = source.status;
        result.sourceId = source.sourceId;
        result.sourceName = source.sourceName;
        result.clipId = source.clipId;
        result.plId = source.plId;
        result.dataType = source.dataType;
        result.errorCode = source.errorCode;
        result.definition = source.definition;
        result.freeUrl = source.freeUrl;
        result.seriesId = source.seriesId;
        result.seriesName = source.seriesName;
        result.playPriority = source.playPriority;
        result.fileName = source.fileName;
        // The tag and sortIndex defaults apply here too, so a record carrying a null tag produces
        // a task whose tag is "".
        result.tag = (source.tag == null) ? "" : source.tag;
        result.sortIndex = (source.sortIndex == null) ? 0 : source.sortIndex;
        result.remark = source.remark;
        result.sdkVersion = source.sdkVersion;
        result.state = source.state;
        return result;
    }

    // 转换db模型为展示模型
    public static PlaybackRecord convertToDownloadInfo(DownloadTask2 source) {
        // A null task gives a null record, which updateDownloadInfo never passes in, because it
        // returns early on null.
        if (source == null) {
            return null;
        }
        PlaybackRecord result = new PlaybackRecord();
        result.recordId = source.recordId;
        result.videoId = source.videoId;
        result.title = source.title;
        result.imageUrl = source.imageUrl;
        result.videoUrl = source.videoUrl;
        result.coverUrl = source.coverUrl;
        result.completeSize = source.completeSize;
        result.totalSize = source.totalSize;
        result.speed = source.speed;
        result.operateTime = source.operateTime;
        result.progress = source.progress;
        result.channelId = source.channelId;
        result.albumId = source.albumId;
        result.albumName = source.albumName;
        result.rootId = source.rootId;
        result.status = source.status;
        result.sourceId = source.sourceId;
        result.sourceName = source.sourceName;
        result.clipId = source.clipId;
        result.plId = source.plId;
        result.dataType = source.dataType;
        result.errorCode = source.errorCode;
        result.definition = source.definition;
        result.freeUrl = source.freeUrl;
        result.seriesId = source.seriesId;
        result.seriesName = source.seriesName;
        result.playPriority = source.playPriority;
        result.fileName = source.fileName;
        result.tag = (source.tag == null) ? "" : source.tag;
        result.sortIndex = (source.sortIndex == null) ? 0 : source.sortIndex;
        result.remark = source.remark;
        result.sdkVersion = source.sdkVersion;
        result.state = source.state;
        return result;
    }
}
