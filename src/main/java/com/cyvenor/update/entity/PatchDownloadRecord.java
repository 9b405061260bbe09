/*
 * Holds the inputs of one patch download: the candidate URLs, tried in order, the target file path
 * and the expected MD5.
 */
package com.cyvenor.update.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 下载服务用到的下载记录对象
 *
 */
public class PatchDownloadRecord implements JsonInterface{
    private String []downloadUrls;
    private String filePath;
    private String md5;

    public PatchDownloadRecord(String []downloadUrls, String filePath, String md5) {
        this.downloadUrls = downloadUrls;
        this.filePath = filePath;
        this.md5 = md5;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getDownloadUrl() {
        return downloadUrls;
    }
}
