/*
 * Plain data holder for one cached video keyed by vid. VideoCacheDatabase maps it to and from a
 * table row, and the player helper turns it into a playable file URL. The derived getters join
 * fullPath and fileName, or use localPath, and return an empty string whenever a part they need is
 * null or empty.
 */
package com.cyvenor.noah.extend.mgtvplayer.videocache;

import android.text.TextUtils;

/**
 * 缓存实体
 */
public class CacheEntry {
    /**
     * 整段存在本地  用于拼接播放
     */
    public static final int TYPE_1 = 1;
    /**
     * 切块存在本地  用于代理播放
     */
    public static final int TYPE_2 = 2;


    /**
     * 当前视频标识
     */
    private String vid;

    /**
     * 0为未被缓存过
     * 1为整段存在本地 用于拼接
     * 2为切块存在本地 用于代理播放
     */
    @Deprecated
    private int type;

    /**
     * 文件所在路径
     */
    private String fullPath;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 缓存切片列表
     */
    @Deprecated
    private String tsList;
    /**
     * Stored in the nowtick column; VideoCacheDatabase.listAll returns rows sorted by it in
     * ascending order.
     */
    private long nowTick;
    /**
     * 总文件大小(所有文件之和)
     */
    private long totalSize;
    /**
     * 本地播放地址
     */
    private String localPath;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTsList() {
        return tsList;
    }

    public void setTsList(String tsList) {
        this.tsList = tsList;
    }

    public long getNowTick() {
        return nowTick;
    }

    public void setNowTick(long nowTick) {
        this.nowTick = nowTick;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Joins the two parts with no separator, so fullPath must end in one: "/data/c/" plus "v.mp4"
     * gives "/data/c/v.mp4". VideoCacheLoader checks this path on disk.
     */
    public String getFullFilePath() {
        String path = getFullPath();
        String fileName = getFileName();
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
            return "";
        }
        return path + fileName;
    }

    public String getFileUrl() {
        String filePath = getFullPath();
        String fileName = getFileName();
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            return "";
        }
        return "file://" + filePath + fileName;
    }

    public String getLocalPathOrEmpty() {
        if (TextUtils.isEmpty(localPath)) {
            return "";
        }
        return localPath;
    }

    /**
     * Fallback source for setCache when getFileUrl is empty. localPath has no database column, so
     * entries read back from VideoCacheDatabase carry a null localPath and this returns an empty
     * string.
     */
    public String getLocalFileUrl() {
        if (TextUtils.isEmpty(localPath)) {
            return "";
        }
        return "file://" + localPath;
    }
}
