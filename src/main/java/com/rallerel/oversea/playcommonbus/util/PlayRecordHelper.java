/*
 * Keeps play-record state: int codes for record types, statuses, sorts and filters, and a lazily
 * built in-memory set of clicked record values that mirrors LocalDataStore. It also converts
 * VideoPlayInfo into upload and report entities and builds progress and update text from string
 * resources. initClickDataSet must run before isClicked can return true. addClickRecord and
 * removePlayRecord write to the store first and then update the set, which is left alone while it
 * is null. isProgressComplete and createProgressSpan use the same clamped percentage formula.
 */
package com.rallerel.oversea.playcommonbus.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.playcommonbus.AppResources;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordUploadEntity;
import com.rallerel.oversea.lansaza.kandan.LocalDataStore;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.data2.KeyValue;
import app.data2.VideoPlayInfo;
import app.util7.DeviceInfo;
import app.util7.PrefsKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 播放记录
 */
public final class PlayRecordHelper {

    /**
     * 播放记录类型
     */
    public static final class RecordType {
        /**
         * Codes compared with the type argument of buildUpdateDesc: TYPE_1 uses the past video
         * name, TYPE_2 uses serial update text, and any other value gives null.
         */
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
    }

    /**
     * 播放记录状态
     */
    public static final class RecordStatus {
        public static final int ITEM_0 = 0;
        public static final int ITEM_1 = 1;
        public static final int ITEM_2 = 2;
        public static final int ITEM_3 = 3;
        public static final int ITEM_4 = 4;
        public static final int ITEM_5 = 5;
    }

    /**
     * 播放记录排序
     */
    public static final class SortType {
        public static final int SORT_1 = 1;
        public static final int SORT_2 = 2;
        public static final int SORT_3 = 3;
        public static final int SORT_4 = 4;
    }

    /**
     * 播放记录过滤
     */
    public static final class FilterType {
        public static final int FILTER_1 = 1;
        public static final int FILTER_2 = 2;
        public static final int FILTER_3 = 3;
    }

    /** 播放记录点击记录合集 */
    public static Set<String> clickDataSet;

    /**
     * Synchronized with the other set methods so a concurrent add or remove cannot touch a
     * half-built set; only the first call reads the store.
     */
    public static synchronized void initClickDataSet() {
        Log.d("tracelog", "initPlayRecordClickDataSet");
        // clickDataSet 非null表示已初始化，直接拒绝重复初始化操作
        if (clickDataSet == null) {
            // 初始化clickDataSet
            clickDataSet = new HashSet<>();
            // 从历史记录中初始化clickDataSet
            List<KeyValue> keyValueList = getPlayRecords();
            if (keyValueList != null) {
                for (KeyValue keyValue : keyValueList) {
                    // keyValue和value中不应该有空值，这里做一下判断，防止脏数据
                    if (keyValue != null && !TextUtils.isEmpty(keyValue.getValue())) {
                        // The set holds record values, matching addClickRecord, which stores a
                        // KeyValue with a null key and the string as its value.
                        clickDataSet.add(keyValue.getValue());
                    }
                }
            }
        }
    }

    public static List<KeyValue> getPlayRecords() {
        final Context context = AppContext.getContext();
        final LocalDataStore dataStore = LocalDataStore.getInstance(context);
        return dataStore.getAllPlayRecords();
    }

    /**
     * Returns false for everything until initClickDataSet has run, even for records already in the
     * store.
     */
    public static synchronized boolean isClicked(String keyValue) {
        return clickDataSet != null && clickDataSet.contains(keyValue);
    }

    /**
     * 讲点击的记录缓存到本地
     *
     * @param keyValue kv
     * @return true 成功
     */
    public static boolean addClickRecord(String keyValue) {
        // An empty or null key is rejected before touching the store, and the method returns
        // false.
        if (TextUtils.isEmpty(keyValue)) {
            return false;
        }
        final Context context = AppContext.getContext();
        final LocalDataStore dataStore = LocalDataStore.getInstance(context);
        dataStore.addPlayRecord(new KeyValue(null, keyValue));
        // 缓存到内存
        cacheClickRecord(keyValue);
        return true;
    }
    
    /**
     * If the set is not built yet this does nothing; the value is picked up later by
     * initClickDataSet from the store.
     */
    public static synchronized void cacheClickRecord(String keyValue) {
        if (clickDataSet != null) {
            clickDataSet.add(keyValue);
        }
    }

    /**
     * 移除播放记录
     *
     * @param keyValue key
     * @return true 成功
     */
    public static boolean removePlayRecord(String keyValue) {
        if (TextUtils.isEmpty(keyValue)) {
            return false;
        }
        final Context context = AppContext.getContext();
        final LocalDataStore dataStore = LocalDataStore.getInstance(context);
        // The store receives a KeyValue with a null key, the same shape addClickRecord writes.
        dataStore.removePlayRecord(new KeyValue(null, keyValue));
        // 清除内存中的记录
        removeCachedClickRecord(keyValue);
        return true;
    }

    public static synchronized void removeCachedClickRecord(String keyValue) {
        if (clickDataSet != null) {
            clickDataSet.remove(keyValue);
        }
    }

    /**
     * 是否存在播放记录过滤设置
     */
    public static boolean hasPlayRecordFilter() {
        // Both methods read the same key; hasKey tells an unset preference apart from one set to
        // false, while isPlayRecordFilterEnabled defaults to false.
        return PrefsKeys.hasKey("play_record_filter");
    }

    /**
     * 播放记录是否过滤
     */
    public static boolean isPlayRecordFilterEnabled() {
        return PrefsKeys.getBoolean("play_record_filter", false);
    }

    /**
     * 判断是否看完
     *
     * @param duration    总时间
     * @param watchedTime 已看时长
     * @return true：看完
     */
    public static boolean isProgressComplete(int duration, int watchedTime) {
        // Equal values count as complete even when both are 0; otherwise a non-positive duration
        // gives 0. For example 999 of 1000 gives 0.999, which becomes 99 and is not complete.
        float percentageBig = watchedTime == duration ? 1.0F : duration > 0 ? watchedTime * 1.0F / duration : 0.0F;
        // The value is clamped to 0.01..1.0, so the result reaches 100 only when watched time is
        // at least the duration. For example 150 of 100 gives 1.5, clamped to 1.0, which is
        // complete.
        float percentageReal = Float.compare(percentageBig, 0.01F) < 0 ? 0.01F : Float.compare(percentageBig, 1.0F) > 0 ? 1.0F : percentageBig;
        int percentage = (int) (percentageReal * 100.0F);
        return percentage >= 100;
    }

    /**
     * 构建进度信息的描述
     *
     * @param duration        总时长
     * @param watchedDuration 观看时长
     * @param isWatchOnlyOtt  是否仅ott看过
     * @return SpannableString
     */
    @SuppressLint("StringFormatMatches")
    @Nullable
    public static SpannableString createProgressSpan(int version, int duration, int watchedDuration, boolean isWatchOnlyOtt) {
        // version does not affect the text built here.
        Context context = AppContext.getContext();

        if (isWatchOnlyOtt) {
            return new SpannableString(context.getString(AppResources.StringResources.play_record_item_watch_only_ott));
        }
        float percentageBig = watchedDuration == duration ? 1.0F : duration > 0 ? watchedDuration * 1.0F / duration : 0.0F;
        // Same clamp as isProgressComplete: duration 200 and watched 50 give 0.25 and percent 25,
        // while watched 0 gives at least 1.
        float percentage = Float.compare(percentageBig, 0.01F) < 0 ? 0.01F : Float.compare(percentageBig, 1.0F) > 0 ? 1.0F : percentageBig;
        int percent = (int) (percentage * 100.0F);
        StringBuilder builder = new StringBuilder();
        // Below 100 the text is the prefix, a space, then the percent hint filled with the number;
        // at 100 it is only the done hint.
        if (percent < 100) {
            final String progressDescPrefix = context.getString(AppResources.StringResources.play_record_item_progress_desc_prefix);
            builder.append(progressDescPrefix);
        }

        if (percent >= 100) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            final String doneHint = context.getString(AppResources.StringResources.play_record_item_progress_desc_done);
            builder.append(doneHint);
        } else {
            try {
                builder.append(" ");
                final String percentHint = context.getString(AppResources.StringResources.play_record_item_progress_desc_percent, String.valueOf(percent));
                builder.append(percentHint);
            } catch (Exception e) {
                MgtvCrashHandler.getInstance().sendCustomError(e);
            }
        }
        return createSpan(builder.toString());
    }

    @WithTryCatchRuntime
    private static SpannableString createSpan(String progressDesc) {
        final List<Character> chars = new ArrayList<>(Arrays.asList('1', '2', '3', '4', '5', '6', '7', '8', '9'));
        int indexResult1 = -1;// 阿拉伯数字索引
        int indexResult2 = -1;// % 索引

        // 数字在前，然后到% 准备遍历
        for (int i = 0; i < progressDesc.length(); i++) {
            if (indexResult1 == -1) {
                char str = progressDesc.charAt(i);
                if (chars.contains(str)) {
                    indexResult1 = i;
                }
            }
            if (indexResult2 == -1) {
                if (progressDesc.charAt(i) == '%') {
                    indexResult2 = i;
                }
            }
        }
        // The returned SpannableString holds the description text as given.
        SpannableString spannableString = new SpannableString(progressDesc);
        return spannableString;
    }

    public static int booleanToInt(boolean paramValue) {
        return paramValue ? 1 : 0;
    }

    /**
     * Only exactly 1 counts as on, so 2 or -1 give false.
     */
    public static boolean isFlagOn(int paramValue) {
        return paramValue == 1;
    }

    /**
     * 构造播放记录上传参数
     *
     * @return HttpParams
     */
    @NonNull
    public static HttpParams createPlayRecordParams() {
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("did", DeviceInfo.getDeviceId());
        // from is 2, the same value toPlayListEntity writes into each report entity.
        httpParams.put("from", 2);
        return httpParams;
    }

    /**
     * 转换播放记录数据为上传实体
     *
     * @param videoPlayInfo 播放记录实体
     * @return PlayRecordUploadEntity
     */
    @NonNull
    public static PlayRecordUploadEntity toUploadEntity(@NonNull VideoPlayInfo videoPlayInfo) {
        PlayRecordUploadEntity entity = new PlayRecordUploadEntity();
        // 视频ID
        entity.vid = videoPlayInfo.getSourceType();
        // 节目ID
        entity.pid = videoPlayInfo.getBitrate();
        // 频道ID
        entity.cid = videoPlayInfo.getFrameRate();
        // 更新时间
        entity.updateTime = videoPlayInfo.getDuration() / 1000L;
        // 已观看时长
        entity.watchTime = videoPlayInfo.getQuality();
        // 总时长等于已观看时长视为看完
        entity.isEnd = videoPlayInfo.getHeight() == entity.watchTime ? 1 : 0;
        return entity;
    }

    /**
     * 转换播放记录数据为上报实体
     *
     * @param videoPlayInfo 播放记录实体
     * @return PlayRecordEntityV3.PlayListEntity
     */
    @NonNull
    public static PlayRecordEntityV3.PlayListEntity toPlayListEntity(@NonNull VideoPlayInfo videoPlayInfo) {
        PlayRecordEntityV3.PlayListEntity entity = new PlayRecordEntityV3.PlayListEntity();
        entity.vid = videoPlayInfo.getSourceType();
        entity.vName = videoPlayInfo.getVideoName();
        entity.vImage = videoPlayInfo.getSourceUrl();
        entity.watchTime = videoPlayInfo.getQuality();
        entity.duration = videoPlayInfo.getHeight();
        entity.updateTime = videoPlayInfo.getDuration() / 1000L;
        entity.pid = videoPlayInfo.getBitrate();
        // serialno is the rotation value turned into text, such as "3".
        entity.serialno = String.valueOf(videoPlayInfo.getRotation());
        // 总时长等于已观看时长视为看完
        entity.isEnd = entity.duration == entity.watchTime ? 1 : 0;
        entity.from = 2;
        return entity;
    }

    /**
     * 根据播放记录计算描述
     *
     * @param type           记录类型
     * @param pastVideoName  上次播放的视频
     * @param updateFragment 已更新至
     * @param totalSerialNo  总剧集数量
     * @return String
     */
    @Nullable
    public static String buildUpdateDesc(int type, @Nullable String pastVideoName, String updateFragment, String totalSerialNo) {
        // 连更信息
        Context context = AppContext.getContext();
        StringBuilder spanBuilder = new StringBuilder();
        String start = "";
        // An empty or "0" update fragment means nothing has been updated, so there is no
        // description for any type.
        if (TextUtils.isEmpty(updateFragment) || TextUtils.equals("0", updateFragment)) {
            return null;
        } else {
            if (RecordType.TYPE_1 == type) {
                // A null pastVideoName gives no description.
                if (pastVideoName == null) {
                    return null;
                }
                // A non-null but empty pastVideoName still passes and yields an empty string.
                start = pastVideoName;
            } else if (RecordType.TYPE_2 == type) {
                // Exact string match: "12" against "12" gives the all-updated text, while "8"
                // against "12" formats the serial update string with "8".
                if (TextUtils.equals(updateFragment, totalSerialNo)) {// 全更新剧集，显示 全更
                    start = context.getString(AppResources.StringResources.play_record_update_done);
                } else {
                    String start1 = context.getString(AppResources.StringResources.play_record_serial_update_info, updateFragment);
                    start = start1;
                }
            } else {
                return null;
            }
            spanBuilder.append(start);
            return spanBuilder.toString();
        }
    }

}
