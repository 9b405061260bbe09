/*
 * A serializable description of one outgoing live broadcast as parsed from JSON. It holds ids,
 * title, push URL and session, encoding limits, frame rate, watermark URL, resolution level, three
 * ratio settings, a flag, a key and npuk. Every field is bound through @JSONField, so the JSON
 * keys come from the annotation names rather than from the m-prefixed field names.
 */
package com.cyvenor.live.tools.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvenor.live.tools.toolkit.common.IProguard;

import java.io.Serializable;

public class LiveShowDataModel implements IProguard, Serializable {

    /**
     * Fixed, so serialized instances stay readable across builds as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = -5025443917159502787L;

    /**
     * Renaming a field keeps the JSON format unchanged. Changing a name attribute changes which
     * key is read and written.
     */
    @JSONField(name = "lId")
    private String mLId;
    @JSONField(name = "title")
    private String mTitle;
    @JSONField(name = "uid")
    private String mUid;
    @JSONField(name = "pushUrl")
    private String mPushUrl;
    @JSONField(name = "sessionId")
    private String mSessionId;
    /**
     * The bit-rate limits are kept as the strings received. Callers must parse them and handle
     * null when the key is absent.
     */
    @JSONField(name = "maxVBR")
    private String mMaxVBR;
    /**
     * The only numeric field; a missing key leaves it at 0.
     */
    @JSONField(name = "videoFPS")
    private int mVideoFPS;
    @JSONField(name = "maxABR")
    private String mMaxABR;
    @JSONField(name = "wmUrl")
    private String mWmUrl;
    @JSONField(name = "resolutionLevel")
    private String mResolutionLevel;
    /**
     * The three ratios are raw strings, with no range check here.
     */
    @JSONField(name = "grindRatio")
    private String mGrindRatio;
    @JSONField(name = "whitenRatio")
    private String mWhitenRatio;
    @JSONField(name = "ruddyRatio")
    private String mRuddyRatio;
    @JSONField(name = "flag")
    private String mFlag;
    @JSONField(name = "key")
    private String mKey;
    @JSONField(name = "npuk")
    private String mNpuk;


    public String getLId() {
        return mLId;
    }

    /**
     * Each setter's parameter has the same name as the field, so the this. prefix is what assigns
     * the field. Without it the setter would only reassign its own parameter.
     */
    public void setLId(String mLId) {
        this.mLId = mLId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String mUid) {
        this.mUid = mUid;
    }

    public String getPushUrl() {
        return mPushUrl;
    }

    public void setPushUrl(String mPushUrl) {
        this.mPushUrl = mPushUrl;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public String getMaxVBR() {
        return mMaxVBR;
    }

    public void setMaxVBR(String mMaxVBR) {
        this.mMaxVBR = mMaxVBR;
    }

    public int getVideoFPS() {
        return mVideoFPS;
    }

    public void setVideoFPS(int mVideoFPS) {
        this.mVideoFPS = mVideoFPS;
    }

    public String getMaxABR() {
        return mMaxABR;
    }

    public void setMaxABR(String mMaxABR) {
        this.mMaxABR = mMaxABR;
    }

    public String getWmUrl() {
        return mWmUrl;
    }

    public void setWmUrl(String mWmUrl) {
        this.mWmUrl = mWmUrl;
    }

    public String getResolutionLevel() {
        return mResolutionLevel;
    }

    public void setResolutionLevel(String mResolutionLevel) {
        this.mResolutionLevel = mResolutionLevel;
    }

    public String getGrindRatio() {
        return mGrindRatio;
    }

    public void setGrindRatio(String mGrindRatio) {
        this.mGrindRatio = mGrindRatio;
    }

    public String getWhitenRatio() {
        return mWhitenRatio;
    }

    public void setWhitenRatio(String mWhitenRatio) {
        this.mWhitenRatio = mWhitenRatio;
    }

    public String getRuddyRatio() {
        return mRuddyRatio;
    }

    public void setRuddyRatio(String mRuddyRatio) {
        this.mRuddyRatio = mRuddyRatio;
    }

    public String getFlag() {
        return mFlag;
    }

    public void setFlag(String mFlag) {
        this.mFlag = mFlag;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public String getNpuk() {
        return mNpuk;
    }

    public void setNpuk(String mNpuk) {
        this.mNpuk = mNpuk;
    }
}
