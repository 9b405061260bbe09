package app.data2;

/**
 * Download list entry; all fields are boxed or references and may be null.
 */
public class DownloadRecord {

    public Long videoId;

    public String title;
    public String thumbnail;
    public Integer status;
    public Integer progressPercent;
    public String filePath;

    public String getThumbnail() {
        return this.thumbnail;
    }

    public Long getVideoId() {
        return this.videoId;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getProgressPercent() {
        return this.progressPercent;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setProgressPercent(Integer progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public DownloadRecord() {
    }

    /**
     * Only videoId is set; the rest stay null.
     */
    public DownloadRecord(Long videoId) {
        this.videoId = videoId;
    }

    public DownloadRecord(Long videoId, String title, String thumbnail, Integer status, Integer progressPercent,
                          String filePath) {
        this.videoId = videoId;
        this.title = title;
        this.thumbnail = thumbnail;
        this.status = status;
        this.progressPercent = progressPercent;
        this.filePath = filePath;
    }

    /**
     * getProgress/setProgress and getProgressPercent/setProgressPercent read and write the same
     * field.
     */
    public Integer getProgress() {
        return this.progressPercent;
    }

    public void setProgress(Integer progress) {
        this.progressPercent = progress;
    }
}
