/*
 * Keeps the same danmaku switch, override, interval and CDN settings as a separate singleton.
 * updateFromEntity fills the server fields from a BarrageApiConfigEntity or resets them when the
 * entity or its data is null. setManualOverride alone sets the local flag, and isActive needs both
 * flags true.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import android.text.TextUtils;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Desc:(弹幕开关配置接口数据格式)
 */
public class LegacyDanmakuConfig {

    public boolean switchOn;
    public boolean manualOverride;
    public int interval = 60;

    public List<String> cdnList = null;

    public String cdnVersion;

    public LegacyDanmakuConfig() {
    }

    public static LegacyDanmakuConfig getInstance() {
        return LegacySingletonHolder.getInstance();
    }

    /**
     * A null or zero-size list gives true; any list with at least one element gives false,
     * whatever the elements hold.
     */
    public boolean isCdnEmpty() {
        if (null != cdnList && cdnList.size() > 0) {
            Iterator<String> iterator = cdnList.iterator();
            while (iterator.hasNext() && TextUtils.isEmpty(iterator.next())) {
                // continue
            }
            return false;
        }
        return true;
    }

    public boolean isActive() {
        return switchOn && manualOverride;
    }

    public void updateFromEntity(BarrageApiConfigEntity entity) {
        // The old list is dropped before the null check, so both the reset path and the parse path
        // leave cdnList as a new, non-null list.
        cdnList = new ArrayList<>();

        if (null == entity || null == entity.data) {
            switchOn = false;
            interval = 60;
            cdnList.clear();
            cdnVersion = null;
            return;
        }

        switchOn = entity.data.switcher;
        interval = entity.data.interval;
        if (!TextUtils.isEmpty(entity.data.cdn_list)) {
            // Example: "x, ,y" keeps x, " " and y, because TextUtils.isEmpty treats only null and
            // zero-length strings as empty; values are not trimmed.
            String[] cdns = entity.data.cdn_list.split(",");
            if (null != cdns && cdns.length > 0) {
                for (String cdn : cdns) {
                    if (!TextUtils.isEmpty(cdn)) {
                        cdnList.add(cdn);
                    }
                }
            }
        }
        cdnVersion = entity.data.cdn_version;
    }

    public void setManualOverride(boolean manualOverride) {
        this.manualOverride = manualOverride;
    }

    public static int maxCount = 1000;

    public int getInterval() {
        return interval;
    }

    public List<String> getCdnList() {
        return cdnList;
    }

    public String getCdnVersion() {
        return cdnVersion;
    }

    /**
     * The holder's static field is built when the holder class is first initialized; the public
     * constructor still lets callers make separate instances that do not share state with
     * INSTANCE.
     */
    public static class LegacySingletonHolder {
        public static final LegacyDanmakuConfig INSTANCE = new LegacyDanmakuConfig();

        public static LegacyDanmakuConfig getInstance() {
            return INSTANCE;
        }
    }

}
