/*
 * Gson-mapped settings for a pull-down floor, with getters that turn its string ratios and
 * duration into floats with positive defaults. A floor is usable only when isValid finds a plan
 * id, a transition image and a jump URL. The uuid and the local copy of the image are set after
 * parsing. Once that local copy is set, getTransitionImgUri returns it instead of the remote
 * image.
 */
package com.mirevio.vipcommon.widget.refresh;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

import app.util7.ParseUtils;

public class FloorInfo implements JsonInterface {
    @SerializedName("plan_id")
    public Integer planId;
    @SerializedName("click_report_urls")
    public List<String> clickReportUrls;

    @SerializedName("show_report_urls")
    public List<String> showReportUrls;
    // 抬头文案
    public String beginText;
    // 抬头图
    public String transitionImg;
    // 下拉刷新文案
    public String refreshText;
    // 释放刷新文案
    public String refreshingText;
    // 进二楼文案
    public String secondFloorText;
    // 楼层跳转地址
    public String jumpUrl;
    public int guideInterval;
    /** "1" 表示打开 */
    public String guideSwitch;
    @SerializedName("close_report_urls")
    public List<String> closeReportUrls;
    public String floorRage;
    public String floorMaxRage;
    public String guideRage;
    public String guideDuration;

    /**
     * The same default is passed to the parser and used again when the parsed value is zero or
     * negative, so "0" or "-2" both give 0.4. The three getters below follow this pattern with
     * their own defaults.
     */
    public float getFloorMaxRage() {
        float rage = ParseUtils.parseFloatOrDefault(floorMaxRage, 0.4f);
        return (rage <= 0) ? 0.4f : rage;
    }

    public float getFloorRage() {
        float rage = ParseUtils.parseFloatOrDefault(floorRage, 0.3f);
        return (rage <= 0) ? 0.3f : rage;
    }

    public float getGuideDuration() {
        float d = ParseUtils.parseFloatOrDefault(guideDuration, 1.5f);
        return (d <= 0) ? 1.5f : d;
    }

    public float getGuideRage() {
        float rage = ParseUtils.parseFloatOrDefault(guideRage, 0.4f);
        return (rage <= 0) ? 0.4f : rage;
    }

    public boolean isGuideSwitchOpen() {
        return "1".equals(guideSwitch);
    }

    /**
     * Volatile, so a value written on one thread is visible to readers on another; the same holds
     * for transitionImgLocalPath.
     */
    private volatile String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isValid() {
        return planId != null && !TextUtils.isEmpty(transitionImg) && !TextUtils.isEmpty(jumpUrl);
    }

    public void setTransitionImgLocalPath(String transitionImgLocalPath) {
        this.transitionImgLocalPath = transitionImgLocalPath;
    }

    /** 图片转储后的本地路径 */
    private volatile String transitionImgLocalPath;

    public String getTransitionImgLocalPath() {
        return transitionImgLocalPath;
    }

    public String getTransitionImgUri() {
        return TextUtils.isEmpty(transitionImgLocalPath) ? transitionImg : transitionImgLocalPath;
    }
}
