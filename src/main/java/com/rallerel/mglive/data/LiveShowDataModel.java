/*
 * Holds the settings for starting a broadcast: push address, session id, video and audio bitrate
 * caps, frame rate, watermark address, resolution level and three beauty ratios. It also holds the
 * broadcaster's uid, title, live id and the flag and key values. fastjson reads and writes each
 * m-prefixed field under the plain name in its @JSONField annotation, so the annotation names, not
 * the field names, decide the JSON keys. Being Serializable, an instance can also be passed whole
 * through Java serialization, for instance in a Bundle.
 */
package com.rallerel.mglive.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

import java.io.Serializable;

/**
 * Numeric settings such as bitrates and ratios are kept as strings and parsing them is left to the
 * caller; only videoFPS is a number.
 */
public class LiveShowDataModel implements IProguard, Serializable {

    /*** 直播人Id*/
    @JSONField(name = "uid")
    private String mUid;

    @JSONField(name = "npuk")
    private String mNpuk;

    /**
     * 直播标题
     */
    @JSONField(name = "title")
    private String mTitle;

    /**
     * 直播Id
     */
    @JSONField(name = "lId")
    private String mLId;

    /*** 推流地址*/
    @JSONField(name = "pushUrl")
    private String mPushUrl;

    /**
     * 直播会话id：sessionId
     */
    @JSONField(name = "sessionId")
    private String mSessionId;

    /**
     * 视频最大码率
     */
    @JSONField(name = "maxVBR")
    private String mMaxVBR;

    /*** 帧率*/
    @JSONField(name = "videoFPS")
    private int mVideoFPS;

    /*** 音频最大码率*/
    @JSONField(name = "maxABR")
    private String mMaxABR;

    /*** 水印地址*/
    @JSONField(name = "wmUrl")
    private String mWmUrl;

    /*** 分辨率*/
    @JSONField(name = "resolutionLevel")
    private String mResolutionLevel;

    /*** 磨皮比率*/
    @JSONField(name = "grindRatio")
    private String mGrindRatio;

    /*** 美白比率*/
    @JSONField(name = "whitenRatio")
    private String mWhitenRatio;

    /*** 红润比率*/
    @JSONField(name = "ruddyRatio")
    private String mRuddyRatio;

    /**
     * The "flag" and "key" values are carried through unchanged; nothing in this class interprets
     * them.
     */
    @JSONField(name = "flag")
    private String mFlag;

    @JSONField(name = "key")
    private String mKey;

    public String getLId() {
        return mLId;
    }

    public void setLId(String lId) {
        mLId = lId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public String getPushUrl() {
        return mPushUrl;
    }

    public void setPushUrl(String pushUrl) {
        mPushUrl = pushUrl;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    /**
     * Returned exactly as received, with no parsing or unit conversion.
     */
    public String getMaxVBR() {
        return mMaxVBR;
    }

    public void setMaxVBR(String maxVBR) {
        mMaxVBR = maxVBR;
    }

    /**
     * A primitive int, so it reads 0 when the JSON has no videoFPS key.
     */
    public int getVideoFPS() {
        return mVideoFPS;
    }

    public void setVideoFPS(int videoFPS) {
        mVideoFPS = videoFPS;
    }

    public String getMaxABR() {
        return mMaxABR;
    }

    public void setMaxABR(String maxABR) {
        mMaxABR = maxABR;
    }

    public String getWmUrl() {
        return mWmUrl;
    }

    public void setWmUrl(String wmUrl) {
        mWmUrl = wmUrl;
    }

    public String getResolutionLevel() {
        return mResolutionLevel;
    }

    public void setResolutionLevel(String resolutionLevel) {
        mResolutionLevel = resolutionLevel;
    }

    public String getGrindRatio() {
        return mGrindRatio;
    }

    public void setGrindRatio(String grindRatio) {
        mGrindRatio = grindRatio;
    }

    public String getWhitenRatio() {
        return mWhitenRatio;
    }

    public void setWhitenRatio(String whitenRatio) {
        mWhitenRatio = whitenRatio;
    }

    public String getRuddyRatio() {
        return mRuddyRatio;
    }

    public void setRuddyRatio(String ruddyRatio) {
        mRuddyRatio = ruddyRatio;
    }

    public String getFlag() {
        return mFlag;
    }

    public void setFlag(String flag) {
        mFlag = flag;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getNpuk() {
        return mNpuk;
    }

    public void setNpuk(String npuk) {
        mNpuk = npuk;
    }
}
