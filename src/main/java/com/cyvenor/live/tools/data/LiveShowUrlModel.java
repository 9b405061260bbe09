/*
 * A playback address for a live show parsed from JSON, with its npuk, file type and live status,
 * plus checks for the two file types it names.
 */
package com.cyvenor.live.tools.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvenor.live.tools.toolkit.common.IProguard;

public class LiveShowUrlModel implements IProguard {

    public static final String LIVE_SHOW_PLAY_TYPE_M3U8 = "m3u8";
    public static final String LIVE_SHOW_PLAY_TYPE_FLV = "flv";

    @JSONField(name = "url")
    private String mUrl;
    @JSONField(name = "npuk")
    private String mNpuk;
    @JSONField(name = "fileType")
    private String mFileType;
    @JSONField(name = "liveStatus")
    private String mLiveStatus;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getNpuk() {
        return mNpuk;
    }

    public void setNpuk(String mNpuk) {
        this.mNpuk = mNpuk;
    }

    public String getFileType() {
        return mFileType;
    }

    public void setFileType(String mFileType) {
        this.mFileType = mFileType;
    }

    /**
     * An exact, case-sensitive match, so "M3U8" or a null fileType gives false. A type matching
     * neither constant makes both checks false.
     */
    public boolean isM3u8() {
        return LIVE_SHOW_PLAY_TYPE_M3U8.equals(mFileType);
    }

    public boolean isFlv() {
        return LIVE_SHOW_PLAY_TYPE_FLV.equals(mFileType);
    }

    /**
     * Kept as the raw string from JSON; no values are interpreted here.
     */
    public String getLiveStatus() {
        return mLiveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.mLiveStatus = liveStatus;
    }
}
