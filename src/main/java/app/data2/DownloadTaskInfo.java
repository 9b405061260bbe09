/*
 * Holds one download task as a mutable record of boxed fields, filled through the all-argument
 * constructor or field by field through setters, with null meaning a value was never set. Several
 * fields double as other values: fileSize carries the media type, and retryCount, savePath,
 * tmpPath and errorCode carry a collection's id, name and poster and the episode's index. The
 * paired accessors therefore overwrite each other. Static helpers join a list of strings into one
 * ';'-separated string, split it back, and format a speed for display. isFinished and getPriority
 * derive state from the size and priority fields.
 */
package app.data2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class DownloadTaskInfo {
    public static final long serialVersionUID = 42L;
    /**
     * Fields are boxed so that null can mean never set; getters return them as they are, so a
     * caller that unboxes one must check for null first.
     */
    public Long taskId;
    public Integer videoId;
    public String fileName;
    public String filePath;
    public String videoUrl;
    public String localPath;
    /**
     * completeSize and totalSize drive isFinished, which needs both to be present, non-zero and
     * equal.
     */
    public Long completeSize;
    public Long totalSize;
    public Integer status;
    public Long operateTime;
    public Integer percent;
    public String cdnUrl;
    public String md5;
    public String playToken;
    public Integer rootId;
    /**
     * Also holds the collection id: setCollectionId writes this field, so it and setRetryCount
     * overwrite each other.
     */
    public Integer retryCount;
    /**
     * Also holds the collection name, read and written by getCollectionName and setCollectionName.
     */
    public String savePath;
    /**
     * Also holds the collection poster, read and written by getCollectionImage and
     * setCollectionImage.
     */
    public String tmpPath;
    public String clipId;
    public String plId;
    public Integer dataType;
    /**
     * Also holds the episode's index through getVideoIndex and setVideoIndex, so a later
     * setErrorCode replaces the index.
     */
    public Integer errorCode;
    public Integer definition;
    public String freeUrl;
    public String seriesId;
    public String vid;
    /**
     * Kept as text; getPriority parses it into a number when asked.
     */
    public String playPriority;
    public String cookie;
    public String tsUrl;
    public String keyUrl;
    public String name;
    public String cacheKey;
    /**
     * Shared with the media type: setFileSize and setMediaType write this same field, so the last
     * call wins.
     */
    public Integer fileSize;
    public String channelId;
    public Integer duration;
    public Integer watchTime;
    public String albumId;
    public String sdkVersion;
    public String definitionName;
    /**
     * Turned into display text by formatSpeed.
     */
    public Integer speed;
    public Integer downloadedSeconds;
    public Integer totalSeconds;
    public String extra;
    /** The page (cpn) the download was started from, for the offline VV report. */
    public String cpn;
    /** The md5 check result of the downloaded file, for the player's local-play report. */
    public String localMd5;

    /**
     * Assigns each field up to and including extra from the parameter of the same name. The fields
     * declared after extra (cpn, localMd5, extraFlag, screenMode and the rest) are not parameters
     * and stay null.
     */
    public DownloadTaskInfo(Long taskId, Integer videoId, String fileName, String filePath, String videoUrl, String localPath, Long completeSize, Long totalSize, Integer status, Long operateTime, Integer percent, String cdnUrl, String md5, String playToken, Integer rootId, Integer retryCount, String savePath, String tmpPath, String clipId, String plId, Integer dataType, Integer errorCode, Integer definition, String freeUrl, String seriesId, String vid, String playPriority, String cookie, String tsUrl, String keyUrl, String name, String cacheKey, Integer fileSize, String channelId, Integer duration, Integer watchTime, String albumId, String sdkVersion, String definitionName, Integer speed, Integer downloadedSeconds, Integer totalSeconds, String extra) {
        this.taskId = taskId;
        this.videoId = videoId;
        this.fileName = fileName;
        this.filePath = filePath;
        this.videoUrl = videoUrl;
        this.localPath = localPath;
        this.completeSize = completeSize;
        this.totalSize = totalSize;
        this.status = status;
        this.operateTime = operateTime;
        this.percent = percent;
        this.cdnUrl = cdnUrl;
        this.md5 = md5;
        this.playToken = playToken;
        this.rootId = rootId;
        this.retryCount = retryCount;
        this.savePath = savePath;
        this.tmpPath = tmpPath;
        this.clipId = clipId;
        this.plId = plId;
        this.dataType = dataType;
        this.errorCode = errorCode;
        this.definition = definition;
        this.freeUrl = freeUrl;
        this.seriesId = seriesId;
        this.vid = vid;
        this.playPriority = playPriority;
        this.cookie = cookie;
        this.tsUrl = tsUrl;
        this.keyUrl = keyUrl;
        this.name = name;
        this.cacheKey = cacheKey;
        this.fileSize = fileSize;
        this.channelId = channelId;
        this.duration = duration;
        this.watchTime = watchTime;
        this.albumId = albumId;
        this.sdkVersion = sdkVersion;
        this.definitionName = definitionName;
        this.speed = speed;
        this.downloadedSeconds = downloadedSeconds;
        this.totalSeconds = totalSeconds;
        this.extra = extra;
    }
    /**
     * Leaves every field null, to be filled through the setters.
     */
    public DownloadTaskInfo() {
    }
    /**
     * Renders a speed with a K/s or M/s suffix. Null gives "0K/s", values below 1024 print as
     * whole numbers (512 gives "512K/s"), and larger ones are divided by 1024 to one decimal (1536
     * gives "1.5M/s"). Negative values fall into the first branch, and the default locale sets the
     * decimal mark, so some locales print "1,5M/s".
     */
    public static String formatSpeed(Integer speed) {
        if (speed == null) {
            return "0K/s";
        } else if (speed < 1024) {
            return String.format(Locale.getDefault(), "%dK/s", speed);
        } else {
            return String.format(Locale.getDefault(), "%.1fM/s", ((float)speed * 1.0F / 1024.0F));
        }
    }
    /**
     * Writes each non-empty item followed by ';', e.g. ["a", "", "b"] gives "a;b;", and skips null
     * and empty items. A null or empty list returns null, but a list holding only empty items
     * returns "" rather than null.
     */
    @Nullable
    public static String joinList(@Nullable List<String> list) {
        if (list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int size = list.size();

            for(int i = 0; i < size; ++i) {
                String item = list.get(i);
                if (!TextUtils.isEmpty(item)) {
                    sb.append(item).append(";");
                }
            }

            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Reverses joinList by splitting on ';' and dropping empty pieces, so "a;;b;" gives [a, b].
     * Null or empty input gives a new empty list, never null, and the result is always a fresh
     * ArrayList the caller may change. An item that itself contained ';' comes back as separate
     * items.
     */
    @NonNull
    public static List<String> splitList(@Nullable String list) {
        List<String> itemList = new ArrayList();
        if (TextUtils.isEmpty(list)) {
            return itemList;
        } else {
            // StringTokenizer treats a run of ';' as one delimiter and skips leading and trailing
            // ones, so no empty token reaches the list.
            StringTokenizer sz = new StringTokenizer(list, ";");

            while (sz.hasMoreElements()) {
                Object element = sz.nextElement();
                if (element != null && element instanceof String) {
                    String item = (String) element;
                    if (TextUtils.isEmpty(item)) {
                        continue;
                    }

                    itemList.add(item);
                }
            }

            return itemList;
        }
    }

    public String getFilePath() {
        return this.filePath;
    }

    public Long getTotalSize() {
        return this.totalSize;
    }

    public Long getOperateTime() {
        return this.operateTime;
    }

    public String getCdnUrl() {
        return this.cdnUrl;
    }

    public String getPlayToken() {
        return this.playToken;
    }

    public String getClipId() {
        return this.clipId;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public Integer getDefinition() {
        return this.definition;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public String getFreeUrl() {
        return this.freeUrl;
    }

    public String getPlId() {
        return this.plId;
    }

    public Long getTaskId() {
        return this.taskId;
    }

    public String getCookie() {
        return this.cookie;
    }

    public Long getCompleteSize() {
        return this.completeSize;
    }

    public String getVid() {
        return this.vid;
    }

    public Integer getRetryCount() {
        return this.retryCount;
    }

    public Integer getRootId() {
        return this.rootId;
    }

    public String getTmpPath() {
        return this.tmpPath;
    }

    public Integer getVideoId() {
        return this.videoId;
    }

    public String getSavePath() {
        return this.savePath;
    }

    public Integer getDataType() {
        return this.dataType;
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    public String getFileName() {
        return this.fileName;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getSeriesId() {
        return this.seriesId;
    }

    public String getKeyUrl() {
        return this.keyUrl;
    }

    public String getMd5() {
        return this.md5;
    }

    public Integer getErrorCode() {
        return this.errorCode;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getTsUrl() {
        return this.tsUrl;
    }

    public String getName() {
        return this.name;
    }

    public Integer getFileSize() {
        return this.fileSize;
    }

    public String getChannelId() {
        return this.channelId;
    }

    /**
     * Returns downloadedSeconds, the same field that setDownloadedSeconds writes.
     */
    public Integer getDownloadedSecondsValue() {
        return this.downloadedSeconds;
    }

    public Integer getTotalSeconds() {
        return this.totalSeconds;
    }

    public String getAlbumId() {
        return this.albumId;
    }

    public Integer getPercent() {
        return this.percent;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public String getDefinitionName() {
        return this.definitionName;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getPlayPriority() {
        return playPriority;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public void setPlayPriority(String playPriority) {
        this.playPriority = playPriority;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public void setRootId(Integer rootId) {
        this.rootId = rootId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setCompleteSize(Long completeSize) {
        this.completeSize = completeSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setOperateTime(Long operateTime) {
        this.operateTime = operateTime;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setSavePath(String savePath) {

        this.savePath = savePath;
    }

    public void setTmpPath(String tmpPath) {
        this.tmpPath = tmpPath;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setDefinition(Integer definition) {
        this.definition = definition;
    }

    public void setFreeUrl(String freeUrl) {
        this.freeUrl = freeUrl;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setTsUrl(String tsUrl) {
        this.tsUrl = tsUrl;
    }

    public void setKeyUrl(String keyUrl) {
        this.keyUrl = keyUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDownloadedSeconds(Integer downloadedSeconds) {
        this.downloadedSeconds = downloadedSeconds;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setWatchTime(Integer watchTime) {
        this.watchTime = watchTime;
    }
    public Integer getWatchTime() {
        return this.watchTime;
    }
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
    /**
     * extraFlag is declared further down and is not a constructor parameter, so it is only set
     * here or through the public field.
     */
    public void setExtraFlag(Integer extraFlag) {
        this.extraFlag = extraFlag;
    }

    public Integer getExtraFlag() {
        return this.extraFlag;
    }

    /**
     * The download's media type, kept in the FILE_SIZE column (the downloader's task record and
     * the download list compare that column with the media type): 1 for HLS, otherwise an MP4 file.
     */
    public Integer getMediaType() {
        return this.fileSize;
    }

    /**
     * Overwrites fileSize, so getFileSize then returns the media type.
     */
    public void setMediaType(Integer mediaType) {
        this.fileSize = mediaType;
    }

    /**
     * The play priority (the episode's order) as a number; null when it is empty or not a number.
     */
    public Integer getPriority() {
        // Null or empty text gives null before any parsing is tried.
        if (TextUtils.isEmpty(this.playPriority)) {
            return null;
        }
        // Only the parse trims, so " 3 " gives 3, while whitespace-only text trims to "" and
        // fails. "3.0", "abc" and values beyond int range such as "3000000000" throw
        // NumberFormatException and also give null.
        try {
            return Integer.valueOf(this.playPriority.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean isFinished() {
        // Finished means both sizes are known, neither is zero and they are equal by value: 500 of
        // 500 is true, while 0 of 0, 600 of 500 and a missing size are false.
        if (this.completeSize != null && this.totalSize != null && 0L != this.completeSize && 0L != this.totalSize) {
            return this.completeSize.equals(this.totalSize);
        } else {
            return false;
        }
    }



    public void setTotalSeconds(Integer totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public Integer extraFlag;

    /*
     * The download list (DownloadListPresenter) writes these; the store has no column for them, so
     * they live with the task in the downloader's list.
     */
    public Integer screenMode;
    /** The video's poster. */
    public String image;
    /** The film's name, the episode's description, name and title. */
    public String fname;
    public String ndesc;
    public String nname;
    public String ntitle;
    /** The download hosts, joined as joinList does; the downloader splits them again. */
    public String domains;
    /** Read by the cached list's speed line, the play page's downloaded list and the online play task. */
    public Integer extraSpeed;
    /**
     * Like the fields above, detail, adFlag and remoteMd5 have no accessors here and are read and
     * written directly.
     */
    public String detail;
    public Integer adFlag;
    public String remoteMd5;

    /**
     * Gives the same result as joinList: null for a null or empty list, otherwise each non-empty
     * host followed by ';'.
     */
    public static String domainsToString(List<String> domains) {
        return joinList(domains);
    }

    public void setDomains(String domains) {
        this.domains = domains;
    }

    /**
     * Takes a primitive, so this setter always stores a value; resetting screenMode to null needs
     * the field itself.
     */
    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setNdesc(String ndesc) {
        this.ndesc = ndesc;
    }

    public void setNname(String nname) {
        this.nname = nname;
    }

    public void setNtitle(String ntitle) {
        this.ntitle = ntitle;
    }

    /** The collection (clip or playlist) a download belongs to is kept in the RETRY_COUNT column. */
    public Integer getCollectionId() {
        return this.retryCount;
    }

    /**
     * Takes an int, so it always stores a value; clearing the id back to null needs
     * setRetryCount(null).
     */
    public void setCollectionId(int collectionId) {
        this.retryCount = collectionId;
    }

    /** The collection's name, kept in the SAVE_PATH column. */
    public String getCollectionName() {
        return this.savePath;
    }

    public void setCollectionName(String collectionName) {
        this.savePath = collectionName;
    }

    /** The collection's poster, kept in the TMP_PATH column. */
    public String getCollectionImage() {
        return this.tmpPath;
    }

    public void setCollectionImage(String collectionImage) {
        this.tmpPath = collectionImage;
    }

    /** The episode's index in its collection, kept in the ERROR_CODE column. */
    public Integer getVideoIndex() {
        return this.errorCode;
    }

    /**
     * Takes an int as well, so the index can only be cleared through setErrorCode(null).
     */
    public void setVideoIndex(int videoIndex) {
        this.errorCode = videoIndex;
    }
    /**
     * Sets only the task id; all other fields stay null.
     */
    public DownloadTaskInfo(Long taskId) {
        this.taskId = taskId;

    }

    @Override
    public String toString() {
        // Builds a comma-separated "name:value" line for a subset of fields and prints null as an
        // empty value, e.g. "videoId:12,clipId:,plId:...". The task id, the paths, the URLs other
        // than videoUrl and freeUrl, the cookie and the play token are left out.
        return "videoId:" + (videoId == null?"":videoId.toString()) + ","
            + "clipId:" + (clipId == null ?"":clipId)+ ","
            + "plId:" + (plId == null ?"":plId) + ","
            + "videoUrl:" + (videoUrl== null? "":videoUrl) + ","
            + "completeSize:" + (completeSize==null?"":completeSize.toString()) + ","
            + "totalSize:" + (totalSize==null?"":totalSize.toString()) + ","
            + "operateTime:" + (operateTime==null?"":operateTime.toString()) + ","
            + "dataType:" + (dataType==null?"":dataType.toString()) + ","
            + "definition:" + (definition==null?"":definition.toString()) + ","
            + "freeUrl:" + (freeUrl==null?"":freeUrl) + ","
            + "rootId:" + (rootId==null?"":rootId.toString()) + ","
            + "seriesId:" + (seriesId==null?"":seriesId.toString()) + ","
            + "duration:" + (duration==null?"":duration.toString()) + ","
            + "watchTime:" + (watchTime==null?"":watchTime.toString()) + ","
            + "playPriority:" + (playPriority==null?"":playPriority.toString()) + ","
            + "sdkVersion:" + (sdkVersion==null?"":sdkVersion) + ","
            + "definitionName:" + (definitionName==null?"":definitionName);
    }
}
