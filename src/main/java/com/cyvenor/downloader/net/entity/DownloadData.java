package com.cyvenor.downloader.net.entity;

/**
 * The CDN dispatch server's answer for a download address: {@code status} "ok" with the real
 * address in {@code info}, or "error" with a {@code code} (620-629 ask for another try on the
 * next domain); {@code idc} names the data centre that served it.
 */
public class DownloadData {
    public String info;
    public String status;
    public String idc;
    public int code;

    public String getInfo() {
        return info;
    }

    public String getStatus() {
        return status;
    }

    public String getIdc() {
        return idc;
    }

    public int getCode() {
        return code;
    }
}
