/*
 * Holds the barrage configuration as one shared instance, filled mostly from a server config
 * entity by applyConfig and partly by setters that other code calls. applyConfig copies flags from
 * the response data and splits the comma-separated CDN string into a list. It also hands the
 * hide-tab and list data to ColorManager, PosManager, RoleManager and SettingsManager, then pushes
 * the mask flags to SettingsManager. The rendering choice is persisted in PrefsKeys under
 * "pref_barrage_rendering" and can only change while the master switch is on. Other getters either
 * return copied fields or read straight from the stored apiConfig, giving null when there is no
 * data.
 */
package com.rallerel.oversea.lansaza.barrage.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

import app.util7.ParseUtils;
import app.util7.PrefsKeys;

/**
 * 弹幕配置管理类
 */
public class ConfigManager {

    public static final String JUTOU_GUIDE = "jutou_guide";

    public static final String PORTRAIT_BARRAGE_GUIDE = "portrait_barrage_guide";

    public static final String GUOQIN_GUIDE = "guoqin_guide";

    /**
     * Used by setIntervalMs to turn a seconds string into milliseconds.
     */
    public static final int MILLIS_PER_SECOND = 1000;

    public static int sDefaultMillis = 1000;

    public ConfigManager() {
    }

    /**
     * The JVM initializes this holder on first access, so INSTANCE is built lazily and only once.
     */
    public static class InstanceHolder {
        public static final ConfigManager INSTANCE = new ConfigManager();

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 默认为true
     */
    public boolean followSwitch = true;

    /**
     * 接口ab标志
     */
    public boolean abEnabled;

    /**
     * up主 ab
     */
    public boolean upAbEnabled;

    /**
     * 弹幕总开关
     */
    public boolean switcherOn;

    /**
     * 是否渲染弹幕
     */
    public boolean rendering;

    public boolean guideEnabled;

    public String defaultHint;

    public String verticalHint;

    public String credits;

    public boolean hideFlag;

    public boolean verticalSwitcher;

    public List<String> extraTags;

    public List<String> extraItems;

    /**
     * 默认为60
     */
    public int interval = 60;

    /**
     * 返回的cdn链接列表
     */
    public List<String> cdnList = null;

    /**
     * cdn版本号
     */
    public String cdnVersion;

    /**
     * Set by setIntervalMs; stays null when the input string is not all digits.
     */
    public Integer intervalMs;
    public Integer limit;

    public BarrageApiConfigEntity.Data.BarrageOddShapes.Points oddShapePoints;

    /**
     * 接口配置
     */
    public BarrageApiConfigEntity apiConfig;

    public boolean usurpOn;
    public boolean usurpSwitch;
    public boolean usurpAe;
    /**
     * 剧透 总开关
     */
    public boolean spoilerOn;

    public boolean guideSwitcher;


    /**
     * Replaces the stored config and re-derives every cached flag from it; a null config or null
     * data takes the else branch, which falls back to defaults.
     */
    public void applyConfig(BarrageApiConfigEntity config) {
        apiConfig = config;
        // A new list is created on each call, so a list a caller got earlier from getCdnList is
        // not changed by later configs.
        cdnList = new ArrayList<>();
        if (apiConfig != null && apiConfig.data != null) {
            abEnabled = apiConfig.data.ab == 1;
            upAbEnabled = apiConfig.data.up_ab == 1;
            switcherOn = apiConfig.data.switcher;
            // A stored user choice wins; the server's render value is only the default when the
            // preference key is absent.
            rendering = PrefsKeys.getBoolean("pref_barrage_rendering", apiConfig.data.render);

            // Order matters: abEnabled is assigned above because PosManager.initPosition reads
            // isAbEnabled().
            ColorManager.getInstance().initColors(apiConfig.data.hide_tabs, apiConfig.data.color_list);
            PosManager.getInstance().initPosition(apiConfig.data.hide_tabs, apiConfig.data.pos_list);
            RoleManager.getInstance().initRoles(apiConfig.data.hide_tabs, apiConfig.data.role_list);
            // 超级弹幕初始化
            SettingsManager.getInstance().initSwitches(apiConfig.data.super_on, apiConfig.data.super_switch);

            // Only the value 1 turns this on; any other number, including 0, turns it off.
            followSwitch = apiConfig.data.follow_switch == 1;

            interval = apiConfig.data.interval;
            String cdn = apiConfig.data.cdn_list;
            cdnVersion = apiConfig.data.cdn_version;
            // Example: "a.com,,b.com" splits into "a.com", "" and "b.com"; the empty piece is
            // skipped, leaving two entries.
            if (!TextUtils.isEmpty(cdn)) {
                String[] arrays = cdn.split(",");
                if (arrays != null && arrays.length > 0) {
                    for (String s : arrays) {
                        if (!TextUtils.isEmpty(s)) {
                            cdnList.add(s);
                        }
                    }
                }
            }
            usurpOn = apiConfig.data.usurp_on == 1;
            // Unlike the other usurp flags, this one is true when the server sends 0;
            // isGuoqinShielded uses it when no user preference is stored.
            usurpSwitch = apiConfig.data.usurp_switch == 0;
            usurpAe = apiConfig.data.usurp_ae == 1;
            spoilerOn = apiConfig.data.spoiler_on;   //剧透
            guideSwitcher = apiConfig.data.guide_switcher;
            verticalSwitcher = apiConfig.data.vertical_switcher;
        } else {
            // followSwitch, verticalSwitcher and the other managers' state keep their previous
            // values on this path.
            abEnabled = false;
            upAbEnabled = false;
            switcherOn = false;
            rendering = PrefsKeys.getBoolean("pref_barrage_rendering", false);
            interval = 60;
            cdnList.clear();
            cdnVersion = null;

            usurpOn = false;
            usurpSwitch = false;
            usurpAe = false;
            spoilerOn = false;
            guideSwitcher = false;
        }

        // Runs on both paths, after switcherOn and apiConfig are set, because the mask getters
        // read them.
        SettingsManager.getInstance().setBarrageFlags(isMaskOn(), isMaskSwitchOn());
    }

    public String getCount() {
        if (apiConfig != null && apiConfig.data != null) {
            return apiConfig.data.count;
        }
        return null;
    }

    /**
     * Null or empty input is stored as "0", so getCredits returns null only before the first call.
     */
    public void setCredits(String credits) {
        if (TextUtils.isEmpty(credits)) {
            this.credits = "0";
        } else {
            this.credits = credits;
        }
    }

    @Nullable
    public String getCredits() {
        return credits;
    }

    public void setOddShapePoints(BarrageApiConfigEntity.Data.BarrageOddShapes.Points points) {
        oddShapePoints = points;
    }

    public BarrageApiConfigEntity.Data.BarrageOddShapes.Points getOddShapePoints() {
        return oddShapePoints;
    }

    public BarrageApiConfigEntity getApiConfig() {
        return apiConfig;
    }

    public boolean isSwitcherOn() {
        return switcherOn;
    }

    public String getHint() {
        if (apiConfig != null && apiConfig.data != null) {
            return apiConfig.data.hint;
        }
        return null;
    }

    public List<String> getCdnList() {
        return cdnList;
    }

    /**
     * Returns true only when the list is null or has no elements; once it has any element, both
     * remaining paths return false.
     */
    public boolean isCdnListBlank() {
        if (cdnList == null || cdnList.size() <= 0) {
            return true;
        }

        for (String s : cdnList) {
            if (!TextUtils.isEmpty(s)) {
                return false;
            }
        }
        return false;
    }

    public String getCdnVersion() {
        return cdnVersion;
    }

    public String getVInput() {
        // The vertical input text is offered only while the vertical switcher is on and config
        // data exists.
        if (!verticalSwitcher ||
                (apiConfig == null || apiConfig.data == null)) {
            return null;
        }
        return apiConfig.data.v_input;
    }

    public String getVInputing() {
        if (!verticalSwitcher ||
                (apiConfig == null || apiConfig.data == null)) {
            return null;
        }
        return apiConfig.data.v_inputing;
    }

    public String getVerticalHint() {
        return verticalHint;
    }

    public void setVerticalSwitcher(boolean verticalSwitcher) {
        this.verticalSwitcher = verticalSwitcher;
    }

    public void setVerticalHint(String verticalHint) {
        this.verticalHint = verticalHint;
    }

    public void setExtraTags(List<String> tags) {
        extraTags = tags;
    }

    public void setExtraItems(List<String> items) {
        extraItems = items;
    }

    public List<String> getExtraTags() {
        return extraTags;
    }

    public List<String> getExtraItems() {
        return extraItems;
    }

    public int getInterval() {
        return interval;
    }

    @WithTryCatchRuntime
    public String getDefaultHint() {
        if (apiConfig != null && apiConfig.data != null) {
            return apiConfig.data.default_content;
        }
        return null;
    }

    @WithTryCatchRuntime
    public void setDefaultPrpHint(String defaultHint) throws Throwable {
        this.defaultHint = defaultHint;
    }

    @WithTryCatchRuntime
    public String getDefaultPrpHint() {
        return defaultHint;
    }

    /**
     * Ignored while the master switch is off; otherwise the value is persisted, so the next
     * applyConfig reads it back ahead of the server default.
     */
    public void setRendering(boolean rendering) {
        if (isSwitcherOn()) {
            this.rendering = rendering;
            PrefsKeys.putBoolean("pref_barrage_rendering", rendering);
        }
    }

    public void setIntervalMs(String intervalMs) {
        // Example: "5" gives 5 × 1000 = 5000 ms, while "abc" clears the value to null.
        if (ParseUtils.isDigits(intervalMs)) {
            this.intervalMs = ParseUtils.parseInt(intervalMs) * MILLIS_PER_SECOND;
        } else {
            this.intervalMs = null;
        }
    }

    @Nullable
    public Integer getIntervalMs() {
        return intervalMs;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    @Nullable
    public Integer getLimit() {
        return limit;
    }

    /**
     * With the master switch off this is always false; an enabled guide forces it true; otherwise
     * the user's rendering choice decides.
     */
    public boolean isBarrageRenderingOn() {
        if (!isSwitcherOn()) {
            return false;
        }
        return guideEnabled ? true : rendering;
    }

    public boolean isUsurpAe() {
        return usurpAe;
    }

    public boolean isUsurpOn() {
        return this.usurpOn;
    }

    public boolean isGuoqinShielded() {
        // A stored user preference wins; without one, the server-derived usurpSwitch decides.
        return PrefsKeys.hasKey("pref_barrage_shield_guoqin") ?
                PrefsKeys.getBoolean("pref_barrage_shield_guoqin", false) : usurpSwitch;
    }

    public boolean isJutouShielded() {
        // With no stored preference this defaults to false.
        return PrefsKeys.hasKey("pref_barrage_shield_jutou") ?
                PrefsKeys.getBoolean("pref_barrage_shield_jutou", false) : false;
    }

    public boolean isSpoilerOn() {
        return spoilerOn;
    }

    @WithTryCatchRuntime
    public List<String> getUpList() {
        if (apiConfig != null && apiConfig.data != null) {
            return apiConfig.data.up_msg_list;
        }
        return null;
    }

    public boolean isGuideSwitcherOn() {
        return guideSwitcher;
    }

    public boolean isGuideEnabled() {
        return guideEnabled;
    }

    public void setGuideEnabled(boolean guideEnabled) {
        this.guideEnabled = guideEnabled;
    }

    public boolean isAbEnabled() {
        return abEnabled;
    }

    public boolean isUpAbEnabled() {
        return upAbEnabled;
    }

    public boolean isFollowSwitchOn() {
        return this.followSwitch;
    }

    public boolean isVerticalSwitcher() {
        return verticalSwitcher;
    }

    /**
     * When RenderManager's filter is enabled the mask is forced off; otherwise it needs the master
     * switch on and mask_on equal to 1.
     */
    public final boolean isMaskOn() {
        if (RenderManager.getInstance().getFilterEnabled()) {
            return false;
        }
        return switcherOn && apiConfig != null && apiConfig.data != null
                && apiConfig.data.mask_on == 1;
    }

    /**
     * Same gating as isMaskOn, but reads mask_switch.
     */
    public final boolean isMaskSwitchOn() {
        if (RenderManager.getInstance().getFilterEnabled()) {
            return false;
        }
        return switcherOn && apiConfig != null && apiConfig.data != null
                && apiConfig.data.mask_switch == 1;
    }
}
