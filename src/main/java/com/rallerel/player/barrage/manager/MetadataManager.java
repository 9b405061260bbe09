/*
 * Holds the barrage settings as one shared instance, created lazily through the holder class.
 * applyConfig stores the config entity and derives the AB flag, master switch and rendering flag
 * from it. It then passes hide_tabs and the color, position and role lists to their managers;
 * PosManager.initPosition reads isAbEnabled, so abEnabled must be assigned before that call, as it
 * is here. Rendering is read from the same preference key that setRendering writes, with the
 * config's render value given as the default. Hint, up count and duration are not taken from the
 * config; callers set them.
 */
package com.rallerel.player.barrage.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util7.ParseUtils;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

public class MetadataManager {

    private BarrageApiConfigEntity config;

    /**
     * ab实验组
     */
    private boolean abEnabled;

    /**
     * 渲染配置
     */
    private boolean rendering;

    /**
     * 强制开启渲染
     */
    private boolean forceRendering;

    /**
     * 总开关
     */
    private boolean barrageSwitch;

    /**
     * 提示，为空时默认为0
     */
    private String hint;

    private Integer upCount;

    /**
     * 单位为毫秒，假如为null的话就传空
     */
    private Integer durationMs;

    public static final int DEFAULT_LIMIT = 1000;

    public static int defaultTimeout = 1000;

    private MetadataManager() {
    }

    public static MetadataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 根据弹幕配置重置config
     * @param configEntity 配置实体
     */
    @SuppressWarnings("all")
    public void applyConfig(BarrageApiConfigEntity configEntity) {
        // The entity is kept even when null, so getDefaultHint and getUpList return null until a
        // config with data arrives.
        config = configEntity;
        if (config != null && config.data != null) {
            // ab is an int flag; only the exact value 1 puts the user in the experiment group.
            abEnabled = config.data.ab == 1;
            barrageSwitch = config.data.switcher;
            rendering = PrefUtils.getBoolean("pref_barrage_rendering", config.data.render);

            // 配置颜色列表
            ColorManager.getInstance().initColors(config.data.hide_tabs, config.data.color_list);
            // 配置位置列表
            PosManager.getInstance().initPosition(config.data.hide_tabs, config.data.pos_list);
            // 配置角色列表
            RoleManager.getInstance().initRoles(config.data.hide_tabs, config.data.role_list);
        } else {
            // Without config data the master switch is off, so isRenderingEnabled returns false
            // whatever is stored, and setRendering ignores calls.
            abEnabled = false;
            barrageSwitch = false;
            rendering = PrefUtils.getBoolean("pref_barrage_rendering", false);
        }
    }

    @WithTryCatchRuntime
    public String getDefaultHint() {
        if (config != null && config.data != null) {
            return config.data.default_content;
        }
        return null;
    }

    @WithTryCatchRuntime
    public List<String> getUpList() {
        if (config != null && config.data != null) {
            return config.data.up_msg_list;
        }
        return null;
    }

    public boolean isAbEnabled() {
        return abEnabled;
    }

    public void setForceRendering(boolean forceRendering) {
        this.forceRendering = forceRendering;
    }

    public void setRendering(boolean rendering) {
        // While the master switch is off, both the field and the stored preference stay unchanged.
        if (isSwitcherOn()) {
            this.rendering = rendering;
            PrefUtils.putBoolean("pref_barrage_rendering", rendering);
        }
    }

    /**
     * 是否打开弹幕开关
     */
    public boolean isSwitcherOn() {
        return barrageSwitch;
    }

    public boolean isForceRendering() {
        return forceRendering;
    }

    /**
     * 用户是否开启渲染
     */
    public boolean isRenderingEnabled() {
        // forceRendering turns rendering on over the user's choice, but only while the master
        // switch is on.
        if (isSwitcherOn()) {
            // 用户开启的渲染
            return forceRendering || rendering;
        }
        // 没开弹幕
        return false;
    }

    @Nullable
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        // 默认为0
        if (TextUtils.isEmpty(hint)) {
            // Null or empty input is stored as "0", so getHint returns null only before the first
            // setHint call.
            this.hint = "0";
        } else {
            this.hint = hint;
        }
    }

    @Nullable
    public Integer getUpCount() {
        return upCount;
    }

    public void setUpCount(Integer upCount) {
        this.upCount = upCount;
    }

    /**
     * 单位为毫秒
     */
    @Nullable
    public Integer getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(String durationMs) {
        if (ParseUtils.isDigits(durationMs)) {
            // The input is a count of seconds, e.g. "15" gives 15000; any string that fails the
            // digit check clears the value to null.
            this.durationMs = NumberUtil.parseInt(durationMs) * 1000;
        } else {
            this.durationMs = null;
        }
    }

    /**
     * Class initialization runs once, on the first getInstance call, so every caller gets the same
     * instance.
     */
    private static class InstanceHolder {
        private static final MetadataManager INSTANCE = new MetadataManager();
    }
}
