package com.cyvenor.update.download;

/**
 * 下载服务用到的一些常量
 *
 */
public class DownloadConstants {

    /**
     * 文件下载缓存编码
     */
    public static final String CHARSET = "utf-8";
    /**
     * 连接超时时间
     */
    public static final int CONNECT_TIMEOUT = 15 * 1000;
    /**
     * 读取超时时间
     */
    public static final int READ_TIMEOUT = 15 * 1000;
    /**
     * 最大重试次数
     */
    public static final int MAX_RETRY = 3;
}
