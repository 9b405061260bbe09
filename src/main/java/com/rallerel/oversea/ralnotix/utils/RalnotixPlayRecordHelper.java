/*
 * Shows a playback-history guide popup at most once per local calendar day, and turns player
 * messages into play-record entities that it saves. showGuideIfNeeded reads the last-shown time
 * from preferences, and showToast writes it back after the popup is shown. savePlayRecord takes
 * the feed item out of a message, builds an entity from its video item or, failing that, its media
 * item, and hands it to one lazily created RalnotixPlayRecord. The same helper instance holds the
 * current popup weakly, so a newer popup can dismiss the one before it.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.oversea.ralnotix.RalnotixPlayRecord;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMediaItem;
import com.rallerel.oversea.ralnotix.feed.player.SuperVideoTask;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

import player.message.RalnotixMessage;
import app.util7.Logger2;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import popup.DelayedTask;

public class RalnotixPlayRecordHelper {
    /**
     * Preference key holding the time, in epoch milliseconds, when the guide popup was last shown.
     */
    public static final String guideShowKey = "time_player_record_guide_show";
    public RalnotixPlayRecord playRecord;
    public RalnotixFeedItem.FeedItem feedItem;
    /**
     * Held weakly, so this helper does not keep a dismissed popup reachable.
     */
    public WeakReference<DelayedTask> toastRef;

    public RalnotixPlayRecordHelper() {
    }

    public final RalnotixPlayRecord getPlayRecord() {
        // Created on first use, and the same instance is reused for every later save.
        if (playRecord == null) {
            playRecord = new RalnotixPlayRecord();
        }
        return playRecord;
    }

    @WithTryCatchRuntime
    private Boolean isMoreOneDays(long lastTipsTime) {
        // Zero is the default read from preferences, meaning the guide was never shown, so it
        // counts as due.
        if (lastTipsTime == 0) {
            return true;
        }
        Calendar oldcal = Calendar.getInstance();
        oldcal.setTime(new Date(lastTipsTime));
        int oldYear = oldcal.get(Calendar.YEAR);
        int oldDay = oldcal.get(Calendar.DAY_OF_YEAR);

        Calendar curCal = Calendar.getInstance();
        curCal.setTime(new Date(System.currentTimeMillis()));
        int curYear = curCal.get(Calendar.YEAR);
        int curDay = curCal.get(Calendar.DAY_OF_YEAR);

        // Compares calendar days in the default time zone, not elapsed hours. For example, shown
        // at 23:50 on day 100 and checked at 00:10 on day 101 gives true. A later year always
        // gives true, and a clock set backwards gives false.
        return oldYear < curYear || (oldYear == curYear && oldDay < curDay);
    }

    /**
     * 每天最多显示一次播放记录引导
     */
    public void showGuideIfNeeded(Activity activity, Object feed) {
        long lastTime = PrefsKeys.getLong(guideShowKey, 0L);
        if (isMoreOneDays(lastTime)) {
            showToast(activity);
            // The feed is cached and the event reported only for FeedItem feeds; any other object
            // still gets the popup.
            if (feed instanceof RalnotixFeedItem.FeedItem) {
                feedItem = (RalnotixFeedItem.FeedItem) feed;
                RalnotixReporter.reportCvLobEvent("c_cornucopiaplayhispop", "ch_ralnotix", feedItem);
            }
        }
    }

    @WithTryCatchRuntime
    private void showToast(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Dismisses a popup that is still alive before a new one is built, so two guides never
        // stack.
        if (toastRef != null && toastRef.get() != null) {
            toastRef.get().dismiss();
            toastRef = null;
        }
        // The popup sits bottom-centred and is lifted 122dp, converted to pixels for this
        // activity, with a duration value of 5000.
        DelayedTask task = new DelayedTask(activity)
                .setLayout(R.layout.layout_ralnotix_record_toast)
                .setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL)
                .setYOffset(ScreenUtil.toPixelsFromDp(activity, 122.0F))
                .setAnimationStyle(android.R.style.Animation_Toast)
                .setDuration(5000);
        task.getContentView().findViewById(R.id.tips).setOnClickListener(v -> handleTipsClick(activity, task, v));
        task.show();
        toastRef = new WeakReference<>(task);
        // The timestamp is written only after the popup is shown, so an early return for a
        // finishing activity leaves the guide due on the next call.
        PrefsKeys.putLong(guideShowKey, System.currentTimeMillis());
    }

    public final void onTipsClicked(Activity activity) {
    }

    @WithTryCatchRuntime
    public void savePlayRecord(RalnotixMessage message, boolean isMain) {
        Object obj = message.mObjectValue;
        // Messages whose object is not a FeedItem are ignored.
        if (obj instanceof RalnotixFeedItem.FeedItem) {
            RalnotixFeedItem.FeedItem feedItem = (RalnotixFeedItem.FeedItem) obj;
            RalnotixPlayRecord.Entity entity = null;
            // A video item takes priority; the media item is used only when no video item is
            // present.
            if (feedItem.getVideoItem() != null) {
                entity = createEntity(feedItem.getVideoItem(), isMain);
            } else if (feedItem.getMediaItem() != null) {
                entity = createEntity(feedItem.getMediaItem(), isMain);
            }
            if (entity == null) {
                return;
            }
            entity.endFlag = message.mBooleanValue ? 1 : 0;
            // Progress is read only when exactly two ints arrive, as [watchTime, progress]. For
            // example, {120, 45} gives watchTime 120 and progress 45; any other length leaves the
            // entity defaults.
            if (message.mIntValues != null && message.mIntValues.length == 2) {
                entity.watchTime = message.mIntValues[0];
                entity.progress = message.mIntValues[1];
            }
            Logger2.debug("ralnotixPlayRecord", " saving ");
            getPlayRecord().savePlayRecord(entity);
        }
    }

    @WithTryCatchRuntime
    private RalnotixPlayRecord.Entity createEntity(@NonNull RalnotixFeedItem.FeedItem.VideoItem feedItem, boolean isMain) {
        RalnotixPlayRecord.Entity entity = new RalnotixPlayRecord.Entity();
        entity.isSeries = isMain;
        entity.playUrl = feedItem.getVideoTitle();
        entity.videoId = ParseUtils.parseInt(feedItem.getVideoId());
        entity.collectionId = ParseUtils.parseInt(feedItem.getClipId());
        // Screen mode "1" selects the vertical image URL, and any other value selects the
        // horizontal one.
        entity.title = "1".equals(feedItem.getScreenMode()) ? feedItem.getImgVUrl() : feedItem.getImgHUrl();
        entity.resourceType = ParseUtils.parseInt(feedItem.getScreenMode());
        if (feedItem.getPoint() != null) {
            entity.pointId = ParseUtils.parseInt(feedItem.getPoint().getPointId());
            entity.pointType = ParseUtils.parseInt(feedItem.getPoint().getPointType());
        }
        SuperVideoTask videoTask = feedItem.mVideoTask;
        // When the video task has router info, its values replace the clip id set above as
        // collectionId and also fill seriesId and programId.
        if (videoTask != null && videoTask.getCurrentRouterInfo() != null) {
            entity.seriesId = ParseUtils.parseInt(feedItem.mVideoTask.getCurrentRouterInfo().getSeriesId());
            // The auth answer's clip id (infoName) and playlist id (infoDescription).
            entity.collectionId = ParseUtils.parseInt(feedItem.mVideoTask.getCurrentRouterInfo().getInfoName());
            entity.programId = ParseUtils.parseInt(feedItem.mVideoTask.getCurrentRouterInfo().getInfoDescription());
        }
        // Replaces the earlier isSeries value: true when isMain, or when a relative vid is present
        // and is not "0".
        entity.isSeries = isMain || (!TextUtils.isEmpty(feedItem.getRelativeVid()) && !"0".equals(feedItem.getRelativeVid()));
        entity.timestamp = System.currentTimeMillis();
        return entity;
    }



    @WithTryCatchRuntime
    private RalnotixPlayRecord.Entity createEntity(@NonNull RalnotixMediaItem feedItem, boolean isMain) {
        RalnotixPlayRecord.Entity entity = new RalnotixPlayRecord.Entity();
        // Media items are always recorded as series, whatever isMain is.
        entity.isSeries = true;
        entity.playUrl = feedItem.name;
        entity.videoId = ParseUtils.parseInt(feedItem.videoId);
        entity.resourceType = ParseUtils.parseInt(feedItem.screenMode);

        SuperVideoTask videoTask = feedItem.mVideoTask;
        if (videoTask != null && videoTask.getCurrentRouterInfo() != null) {
            entity.seriesId = ParseUtils.parseInt(feedItem.mVideoTask.getCurrentRouterInfo().getSeriesId());
            // The auth answer's clip id (infoName) and playlist id (infoDescription).
            entity.collectionId = ParseUtils.parseInt(feedItem.mVideoTask.getCurrentRouterInfo().getInfoName());
            entity.programId = ParseUtils.parseInt(feedItem.mVideoTask.getCurrentRouterInfo().getInfoDescription());
            // The title is set only when the router info carries a video image value; otherwise it
            // stays at its default.
            if (feedItem.mVideoTask.getCurrentRouterInfo().getInfo() != null
                    && feedItem.mVideoTask.getCurrentRouterInfo().getInfo().getVideoImageValue() != null) {
                entity.title = feedItem.mVideoTask.getCurrentRouterInfo().getInfo().getVideoImageValue();
            }
        }
        entity.timestamp = System.currentTimeMillis();
        return entity;
    }

    public final void handleTipsClick(Activity activity, DelayedTask task, View v) {
        onTipsClicked(activity);
    }
}
