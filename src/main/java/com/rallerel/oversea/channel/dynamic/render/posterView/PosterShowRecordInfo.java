/*
 * Counts how often one poster effect has been shown, in total and today, stored as one '#'-joined
 * string under a preferences key the caller chooses. recordEffectShow loads the stored record
 * through getEffectShowedInfo, increments both counts and writes the record back with
 * toRecordString. A stored record for another effect id, or one that does not split into four
 * parts, is dropped, so counting restarts at zero. The daily count resets when the stored time
 * falls on a different day.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.text.TextUtils;

import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.TimeUtil;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Date;

import javax.annotation.Nullable;

/**
 * <p>
 * 广告的展示参数
 */
public class PosterShowRecordInfo {
    public static final String SHOW_COUNT_KEY = "sp_key_propaganda_view_showed_count_info";
    /**
     * An effect id containing this character would split into more than four parts, and its record
     * would be dropped on every read.
     */
    public static final String SEPARATOR = "#";

    /**
     * 广告 id
     */
    public String effectId;

    /**
     * 曝光的总次数
     */
    public int totalCount;

    /**
     * 日曝光次数
     */
    public int dailyCount;

    /**
     * 上次曝光的日期
     */
    public long lastShowTime;

    public PosterShowRecordInfo(String effectId) {
        this.effectId = effectId;
    }

    /**
     * 记录曝光
     *
     * @param effectId 曝光的 id
     */
    @WithTryCatchRuntime
    public static void recordEffectShow(String key, String effectId) {
        if (TextUtils.isEmpty(effectId)) {
            return;
        }

        PosterShowRecordInfo info = getEffectShowedInfo(key, effectId);
        // With no usable record, counting starts at zero and the current time becomes the day
        // anchor.
        if (info == null) {
            info = new PosterShowRecordInfo(effectId);
            info.lastShowTime = System.currentTimeMillis();
        }
        // Example: a stored "a#3#1#t" from today becomes "a#4#2#t", and lastShowTime keeps its old
        // value.
        info.totalCount++;
        info.dailyCount++;

        // 将信息保存下来
        PrefsKeys.putString(key, info.toRecordString());
    }

    /**
     * 获取上次曝光的记录
     *
     * @param effectId 判断是否是同一个，如果不是的话，会作废
     */
    @WithTryCatchRuntime
    @Nullable
    public static PosterShowRecordInfo getEffectShowedInfo(String key, String effectId) {
        String info = PrefsKeys.getString(key, "");
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        String[] split = info.split(SEPARATOR);
        if (split.length != 4) {
            return null;
        }

        String recordEffectId = split[0];
        String totalCount = split[1];
        String dailyCount = split[2];
        String lastShowTime = split[3];

        // 如果 id 不同，则为新广告，不沿用之前广告的数据
        if (!TextUtils.equals(recordEffectId, effectId)) {
            return null;
        }

        PosterShowRecordInfo recordInfo = new PosterShowRecordInfo(effectId);
        recordInfo.totalCount = ParseUtils.parseInt(totalCount);
        recordInfo.dailyCount = ParseUtils.parseInt(dailyCount);
        recordInfo.lastShowTime = ParseUtils.parseLong(lastShowTime);

        // 判断是否是同一天
        long now = System.currentTimeMillis();
        // For a record from an earlier day such as "a#5#2#t", the result has total 5, daily 0 and
        // lastShowTime set to now; the reset is saved only when recordEffectShow writes the record
        // back.
        if (!TimeUtil.isSameDay(new Date(now), new Date(recordInfo.lastShowTime))) {
            // 不是同一天，那么清理掉当天的曝光记录
            recordInfo.dailyCount = 0;
            recordInfo.lastShowTime = now;
        }
        return recordInfo;
    }

    /**
     * 生成记录的字符串
     */
    public final String toRecordString() {
        StringBuilder builder = new StringBuilder();
        builder.append(effectId);
        builder.append(SEPARATOR);
        builder.append(totalCount);
        builder.append(SEPARATOR);
        builder.append(dailyCount);
        builder.append(SEPARATOR);
        builder.append(lastShowTime);
        return builder.toString();
    }
}
