/*
 * Holds a play address with its file type and live status, read from the JSON keys url, npuk,
 * fileType and liveStatus. isM3u8 and isFlv compare fileType with the two constants exactly, so
 * "M3U8" or an unknown type makes both return false.
 */
package com.rallerel.mglive.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

public class LiveShowUrlModel implements IProguard {

    /**
     * 播放地址
     */
    @JSONField(name = "url")
    private String mUrl;

    @JSONField(name = "npuk")
    private String mNpuk;

    /*** 视频类型：m3u8,flv等*/
    @JSONField(name = "fileType")
    private String mFileType;

    /*** 直播状态*/
    @JSONField(name = "liveStatus")
    private String mLiveStatus;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getNpuk() {
        return mNpuk;
    }

    public void setNpuk(String npuk) {
        mNpuk = npuk;
    }


    public static final String LIVE_SHOW_PLAY_TYPE_M3U8 = "m3u8";

    public static final String LIVE_SHOW_PLAY_TYPE_FLV = "flv";

    public String getFileType() {
        return mFileType;
    }

    public boolean isM3u8() {
        // Calling equals on the constant means a null fileType simply gives false.
        return LIVE_SHOW_PLAY_TYPE_M3U8.equals(mFileType);
    }

    public boolean isFlv() {
        return LIVE_SHOW_PLAY_TYPE_FLV.equals(mFileType);
    }

    public void setFileType(String fileType) {
        mFileType = fileType;
    }

    public String getLiveStatus() {
        return mLiveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        mLiveStatus = liveStatus;
    }
}
