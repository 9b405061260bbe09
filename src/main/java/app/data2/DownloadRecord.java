/*
 * Holds one video download entry: id, title, thumbnail URL, status, progress and file path, all
 * boxed so any of them may be null.
 */
package app.data2;

public class DownloadRecord {

    public Long videoId;

    public String title;
    /**
     * Reached through getThumbnail and setThumbnail, not under the field's own name.
     */
    public String thumbnailUrl;
    public Integer status;
    /**
     * Backs two accessor pairs, getProgress/setProgress and getProgressPercent/setProgressPercent,
     * which read and write this same value, so a write through either pair is seen by both.
     */
    public Integer progress;
    public String filePath;

    public String getThumbnail() {
        return this.thumbnailUrl;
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
        return this.progress;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnailUrl = thumbnail;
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
        this.progress = progressPercent;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public DownloadRecord() {
    }

    public DownloadRecord(Long videoId) {
        this.videoId = videoId;
    }

    /**
     * The thumbnail and progressPercent arguments are stored in thumbnailUrl and progress.
     */
    public DownloadRecord(Long videoId, String title, String thumbnail, Integer status, Integer progressPercent,
                          String filePath) {
        this.videoId = videoId;
        this.title = title;
        this.thumbnailUrl = thumbnail;
        this.status = status;
        this.progress = progressPercent;
        this.filePath = filePath;
    }

    public Integer getProgress() {
        return this.progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }
}
