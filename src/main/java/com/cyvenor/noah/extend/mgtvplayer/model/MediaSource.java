/*
 * Mutable holder for one playable source: an id, a URL, optional PlayUrlInfo, a resume position
 * and a type code. Two null-tolerant static checks let callers test a source before using it.
 */
package com.cyvenor.noah.extend.mgtvplayer.model;

import android.text.TextUtils;

import com.cyvenor.noah.datalib.media.PlayUrlInfo;
import com.cyvenor.noah.extend.mgtvplayer.uri.UrlUtils;

/**
 * 播放源
 */

public class MediaSource {
    private String sourceId;
    private String sourceUrl;
    private PlayUrlInfo urlInfo;
    private long position; // 继续播放位置点
    private int type; // 播放源类型

    public static boolean isPlayable(MediaSource source) {
        if (source == null) {
            return false;
        }
        return !TextUtils.isEmpty(source.getSourceId()) && UrlUtils.isHttpUrl(source.getSourceUrl());
    }

    /**
     * 判断是否包含播放信息
     */
    public static boolean hasUrlInfo(MediaSource source) {
        if (source == null) {
            return false;
        }
        PlayUrlInfo info = source.getUrlInfo();
        // A non-null PlayUrlInfo is not enough; its info string must also be non-empty.
        return info != null && !TextUtils.isEmpty(info.getInfo());
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public PlayUrlInfo getUrlInfo() {
        return urlInfo;
    }

    public void setUrlInfo(PlayUrlInfo urlInfo) {
        this.urlInfo = urlInfo;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
