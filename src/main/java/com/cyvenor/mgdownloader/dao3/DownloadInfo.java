package com.cyvenor.mgdownloader.dao3;

import androidx.annotation.Nullable;

/**
 * One file download of the file downloader, as its database keeps it (FileDownloadInfoDao): the
 * row id, the downloader's key (fileId), the file's name, path and address, when it was last
 * started, the bytes written and the total, its status (1 downloading, 2 finished, 3 failed; 0
 * before it starts) and the file's MD5 when known. The downloader works on the fields; the DAO
 * reads and writes them through the accessors, where a missing number counts as 0.
 */
public class DownloadInfo {

    public Long id;
    public String fileId;
    public String fileName;
    public String filePath;
    public String fileUrl;
    public long operateTime;
    public long completeSize;
    public long totalSize;
    public int status;
    public String fileMD5;

    public DownloadInfo() {
    }

    public DownloadInfo(Long id, String fileId, String fileName, String filePath, String fileUrl,
                        @Nullable Long operateTime, @Nullable Long completeSize, @Nullable Long totalSize,
                        @Nullable Integer status, String fileMD5) {
        this.id = id;
        this.fileId = fileId;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileUrl = fileUrl;
        setOperateTime(operateTime);
        setCompleteSize(completeSize);
        setTotalSize(totalSize);
        setStatus(status);
        this.fileMD5 = fileMD5;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(@Nullable Long operateTime) {
        this.operateTime = operateTime == null ? 0 : operateTime;
    }

    public Long getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(@Nullable Long completeSize) {
        this.completeSize = completeSize == null ? 0 : completeSize;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(@Nullable Long totalSize) {
        this.totalSize = totalSize == null ? 0 : totalSize;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(@Nullable Integer status) {
        this.status = status == null ? 0 : status;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    @Override
    public String toString() {
        return "DownloadInfo{id=" + id + ", fileId=" + fileId + ", fileName=" + fileName + ", filePath=" + filePath
                + ", fileUrl=" + fileUrl + ", operateTime=" + operateTime + ", completeSize=" + completeSize
                + ", totalSize=" + totalSize + ", status=" + status + "}";
    }
}
