/*
 * Holds an update or patch description parsed from JSON, and reports whether it can be used and
 * what behaviour it asks for. valueOf builds it, and valid() accepts it if either isValid or
 * isValidGooglePlay passes. The numeric flags are stored as strings and parsed leniently with a
 * default of 0, so missing or malformed values mean "off". filePath, source and progress are
 * changed later through setters.
 */
package com.rallerel.oversea.main.manager.update.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mg.mgdc.interfaces.JsonInterface;

import json.JsonUtils;

import app.util7.ParseUtils;

public class UpdateConfig implements JsonInterface {

    /**
     * The source codes tell where the config came from. In this class only SOURCE_GOOGLE_PLAY is
     * read, by isValidGooglePlay.
     */
    public static final int SOURCE_PUSH = 1;
    public static final int SOURCE_APP = 2;
    public static final int SOURCE_UMENG = 3;
    public static final int SOURCE_GOOGLE_PLAY = 4;

    public static final byte STATUS_UNKOWN = 0;
    public static final byte STATUS_EQUAL = 1;
    public static final byte STATUS_VER_LOWER = 2;
    public static final byte STATUS_VER_HIGHER = 3;
    public static final byte STATUS_DLD_VALID = 4;
    public static final byte STATUS_DLD_INVALID = 5;

    private static final long serialVersionUID = 7822206086082438953L;

    private String isForceUpdate;
    private String md5;
    private int size;
    private String versionCode;
    private String challenge;
    private int isUpdate;
    public String updateType;
    private String remindInterval;

    public String title;
    public String content;
    public String img_url;
    public String bannerImg;
    public String downloadurl;
    public String filePath;
    public int source;
    private String autoDownloadInWifi;

    /**
     * 强制更新阈值
     */
    public String updateLevel;

    /**
     * Null or empty input returns null without parsing, so callers must check the result.
     */
    public static UpdateConfig valueOf(String json) {
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, UpdateConfig.class);
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadurl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * progress is declared further down; Java lets a method use a field declared later in the
     * class.
     */
    public int getProgress(){return progress;}

    public void setProgress(int progress){
        this.progress = progress;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getMD5() {
        return md5;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * A non-null patchinfo is enough on its own and skips every text check. Otherwise title,
     * content, versionCode, downloadurl and md5 must all be non-empty.
     */
    public boolean isValid() {

        if (patchinfo != null) {
            return true;
        }

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return false;
        }
        if (TextUtils.isEmpty(versionCode) || TextUtils.isEmpty(downloadurl) || TextUtils.isEmpty(md5)) {
            return false;
        }
        
        return true;
    }

    /**
     * A Google Play entry needs no versionCode or md5, only source 4 plus title, content and
     * download URL.
     */
    public boolean isValidGooglePlay() {
        return source == SOURCE_GOOGLE_PLAY && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(downloadurl);
    }

    public boolean valid() {
        return isValid() || isValidGooglePlay();
    }

    /**
     * Only an updateLevel of exactly "3" forces the update. "2", "4", null or "x" all give false.
     */
    public boolean needForceUpdate() {
        return 3 == ParseUtils.parseIntOrDefault(updateLevel, 0);
    }

    /**
     * Auto download on Wi-Fi is on only when the value parses to 1. A missing value defaults to 0,
     * which means off.
     */
    public boolean needAutoDownloadInWifi() {
        return 1 == ParseUtils.parseIntOrDefault(autoDownloadInWifi, 0);
    }

    public boolean isDownloadComplete;

    @NonNull
    @Override
    public String toString() {
        return JsonUtils.toJson(this, UpdateConfig.class);
    }

    public class FaultTolerantJump implements JsonInterface {
        public String title;
        public String content;
        public String h5;
        public String tag;
    }

    public String appVersion;
    //补丁信息
    public PatchInfoEntity patchinfo;

    /**
     *
     * @return 是否为beta版本更新类型
     */
    public boolean isUpdate2Beta() {
        // With the default of 0, "2" gives true, while "0", "-1" and "abc" give false.
        if (TextUtils.isEmpty(updateType)) {
            return false;
        }
        int type = ParseUtils.parseIntOrDefault(updateType, 0);
        return type > 0;
    }

    public int isUpdatePopup;

    public FaultTolerantJump faultTolerantJump;

    public int progress;

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String app_src;
}
