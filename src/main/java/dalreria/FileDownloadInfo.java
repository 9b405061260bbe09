/*
 * Persisted record of one file download: its URL, local path, bytes written, total size, status
 * code, operate time, speed and task id. RangeDownloadTask reads completeSize and totalSize to
 * pick the resume offset and writes them back as the body is saved; isCompleted compares them, and
 * buildFilePath derives a file name from the URL inside a given directory.
 */
package dalreria;

import com.renvivel.mgutil.StringUtils;

import java.io.File;

public class FileDownloadInfo {

    public Long id;
    public String fileUrl;
    public String filePath;
    /**
     * Primitive longs default to 0, which isCompleted treats as not yet known.
     */
    public long completeSize;
    public long totalSize;
    public Integer status;
    public long operateTime;
    public Integer speed;
    public String uuid;

    public FileDownloadInfo() {
        super();
    }
    
    public FileDownloadInfo(Long id) {
        this.id = id;
    }

    public FileDownloadInfo(Long id, String fileUrl, String filePath, long completeSize, long totalSize, Integer status,
            long operateTime, Integer speed, String uuid) {
        this.id = id;
        this.fileUrl = fileUrl;
        this.filePath = filePath;
        this.completeSize = completeSize;
        this.totalSize = totalSize;
        this.status = status;
        this.operateTime = operateTime;
        this.speed = speed;
        this.uuid = uuid;
    }

    /**
     * Both sizes must be nonzero: 1000 of 1000 is complete, while 0 of 0 and 400 of 1000 are not.
     */
    public boolean isCompleted() {
        if (0L != completeSize && 0L != totalSize) {
            return completeSize == totalSize;
        }
        return false;
    }

    public String buildFilePath(String filePathDir) {
        // fileUrl must be set first; the name is StringUtils.md5Digest of it with .mp4 appended,
        // whatever the file type.
        String fileName = StringUtils.md5Digest(fileUrl) + ".mp4";
        // A separator is added only when missing, so the dirs /a and /a/ both give /a/ followed by
        // the name.
        if (!filePathDir.endsWith(File.separator)) {
            filePathDir += File.separator;
        }
        return filePathDir + fileName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * The boxed overload unboxes, so passing null throws NullPointerException.
     */
    public void setCompleteSize(Long completeSize) {
        this.completeSize = completeSize;
    }

    public void setCompleteSize(long completeSize) { this.completeSize = completeSize;}

    /**
     * Boxes the primitive field, so it never returns null.
     */
    public Long getCompleteSize() {
        return this.completeSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public Long getTotalSize() {
        return this.totalSize;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setOperateTime(Long operateTime) {
        this.operateTime = operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    /**
     * Like the size getters, this boxes a primitive and so never returns null.
     */
    public Long getOperateTime() {
        return this.operateTime;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Integer getSpeed() {
        return this.speed;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    @Override
    public String toString() {
        return "FileDownloadInfo{" +
                "id=" + id +
                ", fileUrl='" + fileUrl + '\'' +
                ", filePath='" + filePath + '\'' +
                ", completeSize=" + completeSize +
                ", totalSize=" + totalSize +
                ", status=" + status +
                ", operateTime=" + operateTime +
                ", speed=" + speed +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
