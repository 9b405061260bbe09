/*
 * Endpoint constants; the title URL is the base, which ends in a slash, plus a relative path.
 */
package com.rallerel.oversea.ralnotix.utils;

public class StreamUrls {
    /**
     * 基础地址
     */
    public final static String STREAM_BASE_URL = "https://stream.video.example/";
    /**
     * 获取标题数据
     */
    public final static String STREAM_TITLE_URL = STREAM_BASE_URL + "v1/video/title";
}
