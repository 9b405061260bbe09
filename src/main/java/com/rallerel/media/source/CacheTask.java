package com.rallerel.media.source;

/**
 * One video to cache ahead: its playlist URL and video id, from which point and how many
 * segments to fetch, and, once cached, where the local playlist and segments are.
 */
public class CacheTask {

    /** {@link #setWriteM3u8}: write no local playlist. */
    public static final int WRITE_M3U8_NONE = 0;
    /** {@link #setWriteM3u8}: the local playlist names the segments by absolute path. */
    public static final int WRITE_M3U8_ABSOLUTE = 1;
    /** {@link #setWriteM3u8}: the local playlist names the segments by file name. */
    public static final int WRITE_M3U8_RELATIVE = 2;

    private final String mUrl;
    private final String mVid;
    private final int mType;
    private int mWriteM3u8 = WRITE_M3U8_RELATIVE;
    private int mStartTimeMs;
    private int mTsNum = 1;
    private String mFullPath = "";
    private String mFileName = "";
    private String[] mTsNames;

    /**
     * @param type the caller's kind of task, kept for it
     */
    public CacheTask(String url, String vid, int type) {
        mUrl = url;
        mVid = vid;
        mType = type;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getVid() {
        return mVid;
    }

    public int getType() {
        return mType;
    }

    public void setWriteM3u8(int writeM3u8) {
        mWriteM3u8 = writeM3u8;
    }

    int getWriteM3u8() {
        return mWriteM3u8;
    }

    /**
     * Where in the video the cached segments start: the segment playing at this time is the first.
     */
    public void setStartTimeMs(int startTimeMs) {
        mStartTimeMs = startTimeMs;
    }

    public int getStartTimeMs() {
        return mStartTimeMs;
    }

    /**
     * How many segments to fetch (at least one).
     */
    public void setTsNum(int tsNum) {
        mTsNum = Math.max(1, tsNum);
    }

    int getTsNum() {
        return mTsNum;
    }

    /**
     * The task's directory, ending with a separator; empty until cached.
     */
    public String getFullPath() {
        return mFullPath;
    }

    /**
     * The local playlist's file name in {@link #getFullPath()}; empty when none was written.
     */
    public String getFileName() {
        return mFileName;
    }

    /**
     * The cached segments' file names in {@link #getFullPath()}, in play order; null until cached.
     */
    public String[] getTsNames() {
        return mTsNames;
    }

    void setResult(String fullPath, String fileName, String[] tsNames) {
        mFullPath = fullPath;
        mFileName = fileName;
        mTsNames = tsNames;
    }
}
