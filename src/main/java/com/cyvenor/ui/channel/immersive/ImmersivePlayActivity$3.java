/*
 * Player callback that connects the player manager to the activity's shared fields. It pages the
 * feed, scrolls, hides overlays and starts playback of a row. The play method records the row's
 * playlist and pending index, then reuses cached clip info or requests it, and reports a play
 * event. The onGetSource method counts the play, passes session flags to the session helper and
 * subscribes to updates for the video now playing.
 */
package com.cyvenor.ui.channel.immersive;

import android.text.TextUtils;

import com.rallerel.imgo.AnalyticsTracker;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;

/**
 * 播放回调
 */
class ImmersivePlayActivity$3 implements ImmersivePlayerManager.PlayerCallback {

    final ImmersivePlayActivity activity;

    ImmersivePlayActivity$3(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载更多
     */
    @Override
    @WithTryCatchRuntime
    public void loadMore() {
        // Passes the activity's current playlist, video, page, source and refer fields as they
        // stand, the same call the list's load-more listener makes.
        activity.requestFeedList(activity.plId, activity.videoId, activity.pageNumber, activity.pageSource, activity.playRefer);
    }

    /**
     * 滑动到指定位置
     */
    @Override
    @WithTryCatchRuntime
    public void scrollToPos(int pos) {
        activity.scrollToPosition(pos);
    }

    /**
     * 开始播放
     */
    @Override
    @WithTryCatchRuntime
    public void play(int index) {
        activity.logMessage("play: index=" + index);
        // Overwrites plId only when the row has a playlist; otherwise the previous playlist id
        // stays.
        if (activity.feedRows.get(index) != null && activity.feedRows.get(index).playlist != null) {
            activity.plId = activity.feedRows.get(index).playlist.plId;
        }
        // The scroll listener compares pendingIndex with the visible range to decide when to reset
        // the player.
        activity.pendingIndex = index;
        FeedListEntity.DataBean.RowBean bean = activity.feedRows.get(index);
        // The row holds both values only after an earlier feed-info request succeeded, so cached
        // rows go straight to the player; other rows are fetched, and the success callback sets
        // the clip info.
        if (bean.mFeedInfo != null && bean.mClipInfo != null) {
            //已经缓存
            activity.playerManager.setClipInfo(bean.mClipInfo);
        } else {
            activity.requestFeedInfo(index);
        }
        boolean isTry = false;
        // For example, a row of type 2 with clipId "123" and mppHasIntact "1" gives isTry true,
        // reported as 1; type 1, an empty clipId or "0" keeps it false.
        if (bean.type != 1 && bean.clip != null && !TextUtils.isEmpty(bean.clip.clipId) && !"0".equals(bean.clip.clipId)) {
            if ("1".equals(bean.clip.mppHasIntact)) {
                isTry = true;
            }
        }
        // A missing clip or playlist is reported as an empty string rather than skipping the
        // report.
        BigDataReporter3.getInstance(activity).reportPlay("", activity.feedRows.get(index).videoId, String.valueOf(index),
                activity.feedRows.get(index).clip != null ? activity.feedRows.get(index).clip.clipId : "",
                activity.feedRows.get(index).playlist != null ? activity.feedRows.get(index).playlist.plId : "", "6", isTry ? 1 : 0);
    }

    /**
     * 隐藏所有浮层
     */
    @Override
    @WithTryCatchRuntime
    public void hideFloat() {
        activity.hideAllFragment();
    }

    /**
     * 拿到播放地址
     */
    @Override
    @WithTryCatchRuntime
    public void onGetSource(PlayerSourceEntity source, int index, boolean isTry) {
        // The count rises once per source received and is mirrored to the analytics tracker.
        activity.playCount++;
        AnalyticsTracker.getInstance().setPlayCount(activity.playCount);
        FeedListEntity.DataBean.RowBean bean = activity.feedRows.get(index);
        int isPay = 0;
        int cf = 0;
        // Pay and cf stay 0 when the row's feed info has not arrived yet.
        if (bean.mFeedInfo != null) {
            isPay = bean.mFeedInfo.getPay();
            cf = bean.mFeedInfo.getCf();
        }
        boolean autoPlay = bean.isAutoPlay;
        boolean isFullScreen = activity.playerManager.isFullscreen();
        // Booleans become 0/1 flags, and the ids come from the source rather than from the row.
        activity.sessionHelper.onSourceReady(source.videoId, autoPlay ? 1 : 0, isPay, isTry ? 1 : 0, cf,
                isFullScreen ? 1 : 0, source.plId, source.clipId);
        // Set before subscribing so the subscription uses the video that just got its source.
        activity.playingVideoId = source.videoId;
        activity.subscribeMqtt("v_immerse", activity.playingVideoId);
    }
}
