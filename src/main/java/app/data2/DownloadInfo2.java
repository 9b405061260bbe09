/*
 * Holds one download record as a greenDAO entity: a Long id, video and file details, download
 * state, error fields and a tags string. Persistence goes through the NDownloadInfoDao held in a
 * transient field. attach stores the session and looks up that DAO, and insert, update and delete
 * then delegate to it, throwing DaoException while no DAO is attached. Tags are kept as one
 * string: the list-taking constructor joins them with semicolons through joinList, while the
 * string-taking constructor and setTags store the value as given.
 */
package app.data2;

import com.rallerel.imgo.database.dao3.NDownloadInfoDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class DownloadInfo2 {

    /**
     * The single-argument constructor sets only this field and leaves all others null.
     */
    public Long entityId;

    /**
     * Boxed types mean every numeric field stays null until set, unlike a primitive that would
     * default to zero; callers that unbox these values must handle null.
     */
    public Integer episodeIndex;
    public String filePath;
    public String fileName;
    public String coverUrl;

    public String savePath;
    public String videoTitle;
    public Integer quality;
    public Integer playbackSpeed;

    public Integer downloadState;

    public Long createTime;

    public Integer errorCode;
    public String errorMessage;

    public String thumbnail;
    /**
     * Semicolon-separated when built from a list; e.g. the list [hd, en] is stored as "hd;en".
     */
    public String tags;
    public Integer priority;
    public Integer retryCount;
    public String drmKey;

    public String language;
    public Integer resolution;
    public Integer duration;
    public Integer offset;
    public String userId;
    public String extra;

    public String getSavePath() {
        return savePath;
    }

    /**
     * Requires a prior attach with a non-null session; otherwise the DAO field is null and
     * DaoException is thrown before anything reaches the DAO.
     */
    public void insert() {
        // Reads the field into a local once, so the null check and the DAO call use the same
        // reference.
        NDownloadInfoDao dao = this.dao;
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.insert(this);
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDrmKey(String drmKey) {
        this.drmKey = drmKey;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public void setResolution(Integer resolution) {
        this.resolution = resolution;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setDownloadState(Integer downloadState) {
        this.downloadState = downloadState;
    }

    public void setPlaybackSpeed(Integer playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEpisodeIndex(Integer episodeIndex) {
        this.episodeIndex = episodeIndex;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * Binds this entity to a session and caches that session's NDownloadInfoDao; passing null
     * clears both, so later insert, update or delete calls throw DaoException.
     */
    public void attach(DaoSession daoSession) {
        this.session = daoSession;
        dao = daoSession != null ? daoSession.getNDownloadInfoDao() : null;
    }

    /**
     * Both session and DAO are transient, so Java serialization skips them; after deserialization
     * they are null until attach runs again.
     */
    public transient DaoSession session;

    public transient NDownloadInfoDao dao;

    /**
     * Same detached check as insert; the DAO receives this entity with its current field values.
     */
    public void update() {
        NDownloadInfoDao dao = this.dao;
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.update(this);
    }

    /**
     * Same detached check as insert and update before the DAO delete call.
     */
    public void delete() {
        NDownloadInfoDao dao = this.dao;
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.delete(this);
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public String getLanguage() {
        return language;
    }

    public String getDrmKey() {
        return drmKey;
    }

    public Integer getQuality() {
        return quality;
    }

    public Integer getResolution() {
        return resolution;
    }

    public Integer getOffset() {
        return offset;
    }

    public String getTags() {
        return tags;
    }

    /** Joins the list entries with ';' between them; null gives an empty string. */
    public String joinList(List<String> list) {
        // An empty list also returns the empty string, because the loop body never runs.
        String result = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // A null entry is appended as the text "null" by string concatenation.
                result += list.get(i);
                // The separator is skipped after the last entry, so [a, b, c] gives "a;b;c" and a
                // one-element list gives that element with no trailing ';'.
                if (i != list.size() - 1) {
                    result += ";";
                }
            }
        }
        return result;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getUserId() {
        return userId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getExtra() {
        return extra;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public Integer getDownloadState() {
        return downloadState;
    }

    public Integer getPlaybackSpeed() {
        return playbackSpeed;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Integer getEpisodeIndex() {
        return episodeIndex;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * Leaves every field null; values are filled in afterward through the setters.
     */
    public DownloadInfo2() {
    }

    public DownloadInfo2(Long entityId) {
        this.entityId = entityId;
    }

    /**
     * Takes tags as a list and flattens it with joinList, so null or empty tags are stored as an
     * empty string rather than null.
     */
    public DownloadInfo2(Long entityId, Integer episodeIndex, String filePath,
                        String fileName, String coverUrl, String savePath,
                        String videoTitle, Integer quality, Integer playbackSpeed,
                        Integer downloadState, Long createTime, Integer errorCode,
                        String errorMessage, String thumbnail, List<String> tags,
                        Integer priority, Integer retryCount, String drmKey,
                        String language, Integer resolution, Integer duration,
                        Integer offset, String userId, String extra) {
        this.entityId = entityId;
        this.episodeIndex = episodeIndex;
        this.filePath = filePath;
        this.fileName = fileName;
        this.coverUrl = coverUrl;
        this.savePath = savePath;
        this.videoTitle = videoTitle;
        this.quality = quality;
        this.playbackSpeed = playbackSpeed;
        this.downloadState = downloadState;
        this.createTime = createTime;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.thumbnail = thumbnail;
        this.tags = joinList(tags);
        this.priority = priority;
        this.retryCount = retryCount;
        this.drmKey = drmKey;
        this.language = language;
        this.resolution = resolution;
        this.duration = duration;
        this.offset = offset;
        this.userId = userId;
        this.extra = extra;
    }

    /**
     * Takes tags first, as an already joined string, and stores it unchanged; a null here stays
     * null, unlike the list-taking constructor.
     */
    public DownloadInfo2(String tags, Long entityId, Integer episodeIndex,
                        String filePath, String fileName, String coverUrl,
                        String savePath, String videoTitle, Integer quality,
                        Integer playbackSpeed, Integer downloadState, Long createTime,
                        Integer errorCode, String errorMessage, String thumbnail,
                        Integer priority, Integer retryCount, String drmKey,
                        String language, Integer resolution, Integer duration,
                        Integer offset, String userId, String extra) {
        this.tags = tags;
        this.entityId = entityId;
        this.episodeIndex = episodeIndex;
        this.filePath = filePath;
        this.fileName = fileName;
        this.coverUrl = coverUrl;
        this.savePath = savePath;
        this.videoTitle = videoTitle;
        this.quality = quality;
        this.playbackSpeed = playbackSpeed;
        this.downloadState = downloadState;
        this.createTime = createTime;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.thumbnail = thumbnail;
        this.priority = priority;
        this.retryCount = retryCount;
        this.drmKey = drmKey;
        this.language = language;
        this.resolution = resolution;
        this.duration = duration;
        this.offset = offset;
        this.userId = userId;
        this.extra = extra;
    }

}
