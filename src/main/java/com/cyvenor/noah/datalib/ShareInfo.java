/*
 * Holds what is needed to share content: title, description, share URL, icons, player URL, user id
 * and the related VideoInfo. Each field carries Gson @Expose and @SerializedName, so it maps to a
 * fixed JSON key such as icon_mini or play_url. The class is Java-Serializable with a fixed
 * serialVersionUID.
 */
package com.cyvenor.noah.datalib;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.toolslib.StringUtils;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    /**
     * Fixed so that serialized copies stay readable as long as the field types stay compatible.
     */
    private static final long serialVersionUID = -4530353571722039354L;

    @Expose
    @SerializedName("title")
    private String mTitle;

    @Expose
    @SerializedName("icon_mini")
    private String mBitmapMini;

    @Expose
    @SerializedName("user_id")
    private String mUserId;

    @Expose
    @SerializedName("play_url")
    private String mVideoPlayUrl;

    @Expose
    @SerializedName("video_info")
    private VideoInfo mVideoInfo;

    @Expose
    @SerializedName("desc")
    private String mDes;

    @Expose
    @SerializedName("url")
    private String mShareUrl;

    @Expose
    @SerializedName("icon")
    private String mBitmap;

    /**
     * Only the title passes through StringUtils.normalize here. setTitle and the other setters
     * store their values unchanged.
     */
    public ShareInfo(String title, String des, String url, String bitmap) {
        this.mTitle = StringUtils.normalize(title);
        this.mDes = des;
        this.mShareUrl = url;
        this.mBitmap = bitmap;
    }

    /**
     * Leaves every field null; Gson can use it to build an instance before filling fields from
     * JSON.
     */
    public ShareInfo() {
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.mShareUrl = shareUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDes() {
        return mDes;
    }

    public void setDes(String des) {
        this.mDes = des;
    }


    public String getBitmap() {
        return mBitmap;
    }

    public void setBitmap(String bitmap) {
        this.mBitmap = bitmap;
    }

    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.mVideoInfo = videoInfo;
    }

    /**
     * Unlike the other accessors, this pair keeps the field's m prefix in its name.
     */
    public String getmBitmapMini() {
        return mBitmapMini;
    }

    public void setmBitmapMini(String mBitmapMini) {
        this.mBitmapMini = mBitmapMini;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.mVideoPlayUrl = videoPlayUrl;
    }

    public String getVideoPlayUrl() {
        return mVideoPlayUrl;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }
}
