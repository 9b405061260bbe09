/*
 * Carries the outcome of one subtitle download: the time it took, the name, vid, version and
 * language, an error code, message and HTTP status, and the raw response bytes.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 字幕下载完成回调数据实体
 */
public class RalnotixPlayerSubtitleResultEntity implements Serializable, JsonInterface {

    /**
     * 打点：字幕下载耗时
     */
    public long costTimeTs;

    public String name;

    public String vid;

    public String ver;
    /**
     * 语言ID
     */
    public int language;

    /**
     * 字幕下载错误码
     */
    public int errCode;

    /**
     * 字幕下载错误信息
     */
    public String errMsg;

    /**
     * 字幕下载Http错误码
     */
    public int httpCode;

    public byte[] response;
}
