/*
 * Tracks one download's state code, progress, display text and URL. The state field starts at 4,
 * so a new instance reports waiting rather than downloading.
 */
package com.teltenix.model;

import java.io.Serializable;

public class DownLoadInfoStatus implements Serializable {

    private static final long serialVersionUID = -8165435570812305824L;

    /**
     * 下载状态，0 表示下载中； 1 表示下载完成；2 表示安装中，3表示已安装 打开 ，4 表示等待下载中
     */
    private int mIsDownloading = 4;

    /**
     * 下载进度，仅对下载中的状态有效
     */
    private int progress;

    /**
     * 用于展示的文案
     */
    private CharSequence detailText;

    public CharSequence getDetailText() {
        return detailText;
    }

    /**
     * 下载地址
     */
    public  String downloadUrl;

    /**
     * downloadUrl is also public, so direct field writes and this getter and setter all touch the
     * same value.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getIsDownloading() {
        return mIsDownloading;
    }

    public int getProgress() {
        return progress;
    }

    public void setDetailText(CharSequence detailText) {
        this.detailText = detailText;
    }

    /**
     * Accepts any int; nothing limits it to the documented codes or resets progress when the state
     * moves away from 0.
     */
    public void setIsDownloading(int isDownloading) {
        mIsDownloading = isDownloading;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

}
