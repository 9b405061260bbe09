/*
 * Holds an app upgrade configuration parsed from JSON, together with local download state such as
 * the file path, progress and completion. It checks itself with isValid, compares itself with a
 * stored config through isNewerThan and getStatus, and uses UpdateStorage to throttle reminders
 * per version. String flags such as autoDownloadInWifi and isForceUpdate are parsed when read, and
 * a malformed or empty value counts as 0.
 */
package com.cyvenor.update.entity;

import android.text.TextUtils;

import com.rallerel.imgo.util.ParseUtils;
import com.mg.mgdc.interfaces.JsonInterface;
import json.JsonUtils;
import com.cyvenor.update.UpdateStorage;
import com.cyvenor.update.util.UpdateFileUtil;

/**
 * 服务器下发的软件升级配置对象
 */
public class UpdateConfig implements JsonInterface {

    private static final long serialVersionUID = 7822206086082438953L;
    /**
     * These six codes are the possible results of getStatus.
     */
    public static final byte STATUS_UNKOWN = 0; //无意义
    public static final byte STATUS_EQUAL = 1; //各字段都相等
    public static final byte STATUS_VER_LOWER = 2; //当前版本名更低
    public static final byte STATUS_VER_HIGHER = 3; //当前版本名更高
    public static final byte STATUS_DLD_VALID = 4;  //ver_name相等，但其它字段不等，升级包可用
    public static final byte STATUS_DLD_INVALID = 5;  //ver_name相等，但其它字段不等，升级包不可用

    public static final int SOURCE_PUSH = 1;
    public static final int SOURCE_APP = 2;
    public static final int SOURCE_UMENG = 3;

    /**
     * 新版本标题
     */
    private String title;
    /**
     * 新版本描述
     */
    private String content;
    /**
     * 新版本名称
     */
    private String versionCode;
    /**
     * 新版本下载URL链接
     */
    private String downloadurl;
    /**
     * 新版本安装包md5
     */
    private String md5;
    /**
     * 新版本安装包大小
     */
    private int size;

    /**
     * wifi下自动下载  0 否， 1 是
     */
    private String autoDownloadInWifi;
    /**
     * 升级提醒频率 单位：小时，0为每次提醒
     */
    private String remindInterval;
    /**
     * 是否是强制升级 0 不强制， 1 强制
     */
    private String isForceUpdate;
    /**
     * 是否升级到测试版本，0不升级，1升级到最新beta版
     */
    private String updateType;

    /**
     * Read only by getStatus, where a difference yields STATUS_DLD_VALID.
     */
    private int isUpdate;
    public String filePath;
    /**
     * Passed with filePath to the signature check in isDownloadComplete, and compared in
     * getStatus.
     */
    private String challenge;

    public boolean isDownloadComplete;

    public int progress;

    public int source;

    public PatchInfoEntity patchinfo;

    public int isUpdatePopup;

    public UpdateConfig() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadurl;
    }

    public void setSource(int _source) {
    	source = _source;
    }

    public String getChallenge() {
    	return challenge;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Both the stored flag and the signature check of filePath against challenge must hold.
     */
    public boolean isDownloadComplete() {
    	return isDownloadComplete && UpdateFileUtil.verifySignature(filePath, challenge);
    }

    public void setDownloadComplete(boolean isDownloadComplete) {
        this.isDownloadComplete = isDownloadComplete;
    }

    public String getMD5() {
    	return md5;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public boolean needAutoDownloadInWifi() {
        // Only the value 1 enables it; an empty or non-numeric string falls back to 0, which gives
        // false.
        return 1 == ParseUtils.parseInt(this.autoDownloadInWifi, 0);
    }

    public boolean needForceUpdate() {
        return 1 == ParseUtils.parseInt(this.isForceUpdate, 0);
    }

    /**
     * 返回配置数据的有效性（不验空isForceUpdate等）
     */
    public boolean isValid() {
        // A non-null patchinfo alone makes the config valid; otherwise title, content,
        // versionCode, downloadurl and md5 must all be non-empty.
        return patchinfo != null || !(TextUtils.isEmpty(title)
                || TextUtils.isEmpty(content)
                || TextUtils.isEmpty(versionCode)
                || TextUtils.isEmpty(downloadurl)
                || TextUtils.isEmpty(md5));
    }

    /**
     * 返回是否是beta版，
     * 如果updateType为空，或numberformatexception，均返回false
     */
    public boolean isUpdate2Beta() {
        if(TextUtils.isEmpty(updateType)) {
            return false;
        }
        // "0" or a negative number gives false, and so does a non-numeric value, through the
        // default 0.
        return ParseUtils.parseInt(updateType, 0) > 0;
    }

    /**
     * 返回是否是频繁提醒用户
     * 频率配置不合法，或没有该版本号的上次提醒时间时，均为不频繁提醒
     */
    public boolean isRemindUserTooFrequently(UpdateStorage storage) {
        // The interval is in hours; an empty, non-numeric or non-positive value turns throttling
        // off.
        int interval = ParseUtils.parseInt(this.remindInterval, 0);
        // 0为强制弹出
        if(interval <= 0) {
            return false;
        }
        long lastRemindTime = storage.getRemindTime(this.versionCode);
        // A stored time of zero or less for this versionCode counts as no earlier reminder.
        if(lastRemindTime <= 0) {
            return false;
        }
        // 如果时间是未来时间，错误校验
        long dxTime = System.currentTimeMillis() - lastRemindTime;
        // A last reminder time in the future is treated as not too frequent.
        if(dxTime < 0) {
            return false;
        }
        // Example: interval "24" and a reminder 10 hours ago give 36,000,000 ms, which is below
        // 86,400,000 ms, so the result is true. The trailing 1000L makes the final multiply long,
        // so 720 hours gives 2,592,000,000 ms without int overflow.
        return dxTime < interval * 60 * 60 * 1000L;
    }

    /**
     * 字符串转换为对象
     */
    public static UpdateConfig valueOf(String str) {
    	if(TextUtils.isEmpty(str)) {
    		// Empty input returns null without calling the JSON parser.
    		return null;
    	}
        return JsonUtils.fromJson(str, UpdateConfig.class);
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this, UpdateConfig.class);
    }

    /**
     * 检测是否新于原软件配置
     * 如果原配置不存在，直接返回true
     */
    public boolean isNewerThan(UpdateConfig oldConfig) {
        if(oldConfig != null) {
            int versionCodeDiff = 0;
            try {
                // If the comparison throws, the difference stays 0 and the config counts as not
                // newer.
                versionCodeDiff = UpdateFileUtil.compareVersionCode(versionCode, oldConfig.versionCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return versionCodeDiff > 0;
        }
        return true;
    }

    /**
     * 返回与原配置的状态
     */
    public byte getStatus(UpdateConfig oldConfig) {
        // A missing old config, or either config being invalid, gives STATUS_UNKOWN before any
        // version comparison.
        if(!isValid() || oldConfig == null || !oldConfig.isValid()) {
            return STATUS_UNKOWN;
        }
        int versionCodeDiff = 0;
        try {
            // If the comparison throws, the difference stays 0, so the result falls through to the
            // field checks as if the versions matched.
            versionCodeDiff = UpdateFileUtil.compareVersionCode(versionCode, oldConfig.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A positive comparison result returns STATUS_VER_HIGHER and a negative one returns
        // STATUS_VER_LOWER.
        if(versionCodeDiff > 0) {
            return STATUS_VER_HIGHER;
        } else if (versionCodeDiff < 0) {
            return STATUS_VER_LOWER;
        } else if (!isStringEquals(downloadurl, oldConfig.downloadurl)
                || !isStringEquals(md5, oldConfig.md5)
                || !isStringEquals(challenge, oldConfig.challenge)) {
            // Reached when the versions are equal but downloadurl, md5 or challenge differ; this
            // is checked before the display fields, so it wins when both kinds change.
            return STATUS_DLD_INVALID;
        } else if (!isStringEquals(title, oldConfig.title)
                || !isStringEquals(content, oldConfig.content)
                ||  !isStringEquals(remindInterval, oldConfig.remindInterval)
                ||  size != oldConfig.size
                ||  !isStringEquals(autoDownloadInWifi, oldConfig.autoDownloadInWifi)
                ||  !isStringEquals(isForceUpdate, oldConfig.isForceUpdate)
                ||  isUpdate != oldConfig.isUpdate
                ) {
            // Only display or policy fields differ here; updateType, filePath and patchinfo are
            // never compared.
            return STATUS_DLD_VALID;
        }
        return STATUS_EQUAL;
    }

    /**
     * Treats null and "" as equal, so null versus "" gives true and "" versus "a" gives false,
     * while two non-empty strings are compared with equals.
     */
    private boolean isStringEquals(String s1, String s2) {
        boolean b1 = TextUtils.isEmpty(s1);
        boolean b2 = TextUtils.isEmpty(s2);
        if(b1 && b2) {
            return true;
        } else if (b1 != b2) {
            return false;
        } else {
            return s1.equals(s2);
        }
    }

}
