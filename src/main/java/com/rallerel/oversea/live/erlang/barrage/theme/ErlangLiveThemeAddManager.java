/*
 * Buffers incoming chat messages and spreads them over horizontal tracks of fixed height, with the
 * number of tracks derived from a percentage of the available barrage area. A new message goes
 * straight to the first track that reports busy; otherwise it is queued, own messages in arrival
 * order and others newest-first with a size cap. Tracks then pull from these queues through
 * trackCallback. The hidden and paused flags block new data; hide, pause, clearTracks and release
 * also empty the queues. Playback, camera or preference changes rerun calculateMaxLines, which
 * grows or shrinks the track list.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.barrage2.PlaybackState;
import app.barrage3.BarrageHelper;
import app.util7.DeviceInfo;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import com.rallerel.oversea.live.erlang.layer.ErlangLiveBarrageLayer;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * <h2>弹幕添加弹道管理器</h2>
 */
public class ErlangLiveThemeAddManager {
    public static final String TAG = "LiveThemeAddManager";
    public Context context;
    public List<ErlangLiveThemeDanmuTrack> tracks;
    /**
     * 普通消息
     */
    public List<ErlangLiveChatDataEntity> chatDataList;
    /**
     * 自己发送的消息
     */
    public List<ErlangLiveChatDataEntity> selfChatDataList;
    /**
     * 缓存消息最大条数，主要针对普通数据列表
     */
    public int maxChatDataSize = 100;

    /**
     * While true, runAddChatData drops every incoming message; only show resets it.
     */
    public boolean hidden;
    /**
     * While true, incoming messages are dropped; resume clears it but restores nothing that was
     * removed.
     */
    public boolean paused;
    public boolean multiCamera = false;
    /**
     * May be null; every use in this class checks for null first, except the read in the track
     * host callback.
     */
    public ErlangLiveThemeDanmakuView danmakuView;
    /** 可展示最大高度 */
    public int maxLines;
    /** 单条高度 */
    public int trackHeight;
    /** 弹道数量 */
    public int trackCount;

    public ErlangLiveThemeAddManager(Context context) {
        this.context = context;

        // The same 40 dp size is the divisor for trackCount in runCalculateMaxLines, so each
        // track's height matches one step of that division.
        trackHeight = ScreenUtil.toPixelsFromDp(context, 40.0f);
    }

    public static List<ErlangLiveChatDataEntity> getSelfChatDataList(ErlangLiveThemeAddManager manager) {
        return manager.selfChatDataList;
    }

    public static ErlangLiveThemeDanmakuView getDanmakuView(ErlangLiveThemeAddManager manager) {
        return manager.danmakuView;
    }

    public static List<ErlangLiveChatDataEntity> getChatDataList(ErlangLiveThemeAddManager manager) {
        return manager.chatDataList;
    }

    /**
     * Built during field initialisation with this manager, and handed to every track created in
     * runCalculateMaxLines.
     */
    public ErlangLiveThemeDanmuTrack.TrackHost trackCallback = new ErlangLiveThemeAddManager$1(this);

    /** 添加数据 */
    @WithTryCatchRuntime
    public void addData(ErlangLiveChatDataEntity chatDataEntity) throws Throwable {
        runAddData(this, chatDataEntity);
    }

    @WithTryCatchRuntime
    private void addChatData(ErlangLiveChatDataEntity chatDataEntity) throws Throwable {
        runAddChatData(this, chatDataEntity);
    }

    public void setDanmakuView(ErlangLiveThemeDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    @WithTryCatchRuntime
    public void show() {
        runShow(this);
    }

    /**
     * 隐藏
     */
    @WithTryCatchRuntime
    public void hide() {
        runHide(this);
    }

    /**
     * 清空数据
     */
    @WithTryCatchRuntime
    public void clearData() {
        runClearData(this);
    }

    /**
     * 清空所有弹道
     */
    @WithTryCatchRuntime
    public void clearTracks() throws Throwable {
        runClearTracks(this);
    }

    @WithTryCatchRuntime
    public void pause() throws Throwable {
        runPause(this);
    }

    @WithTryCatchRuntime
    public void resume() {
        runResume(this);
    }

    @WithTryCatchRuntime
    public void release() throws Throwable {
        runRelease(this);
    }


    @WithTryCatchRuntime
    private int getScreenWidthPortrait(Context context) {
        return runGetScreenWidthPortrait(this, context);
    }

    @WithTryCatchRuntime
    private int getScreenHeightLandscape(Context context) {
        return runGetScreenHeightLandscape(this, context);
    }


    @WithTryCatchRuntime
    public void onPlaybackChanged(int playback) throws Throwable {
        runOnPlaybackChanged(this, playback);
    }

    @WithTryCatchRuntime
    public void onCameraStateChanged(boolean multiCamera) throws Throwable {
        runOnCameraStateChanged(this, multiCamera);
    }

    @WithTryCatchRuntime
    public void justCalMaxLines() throws Throwable {
        runJustCalMaxLines(this);
    }

    // 字号或高度修改时重新计算最大行数
    @WithTryCatchRuntime
    public void calculateMaxLinesOnFontSizeOrHeightChanged(int barrageLinesPercent) throws Throwable {
        runCalculateMaxLinesOnFontSizeOrHeightChanged(this, barrageLinesPercent);
    }

    @WithTryCatchRuntime
    private void calculateMaxLines(int playback, @NonNull Context context, int barrageLinesPercent) throws Throwable {
        runCalculateMaxLines(this, playback, context, barrageLinesPercent);
    }


    public ErlangLiveBarrageLayer.IProvider barrageLayerProvider;
    @WithTryCatchRuntime
    public void addBarrageLayerProvider(ErlangLiveBarrageLayer.IProvider provider) {
        runAddBarrageLayerProvider(this, provider);
    }

    private static void runAddData(ErlangLiveThemeAddManager manager, @Nullable ErlangLiveChatDataEntity chatDataEntity) throws Throwable {
        manager.addChatData(chatDataEntity);
    }

    private static void runAddChatData(final ErlangLiveThemeAddManager manager,
                                       @Nullable ErlangLiveChatDataEntity chatDataEntity) throws Throwable {
        // A null message, or any message while hidden or paused, is discarded without being
        // queued.
        if (chatDataEntity != null && !manager.hidden && !manager.paused) {
            if (manager.tracks != null) {
                for (ErlangLiveThemeDanmuTrack track : manager.tracks) {
                    // The first track reporting busy takes the message directly, and neither queue
                    // is touched.
                    if (track.isBusy()) {
                        track.addView(chatDataEntity);
                        return;
                    }
                }
            }

            // The lists are created lazily on the first message that reaches queueing.
            if (manager.chatDataList == null) {
                manager.chatDataList = new ArrayList<>();
            }
            if (manager.selfChatDataList == null) {
                manager.selfChatDataList = new ArrayList<>();
            }
            // A message whose uuid equals this device's uuid is queued as the user's own; that
            // list has no size cap.
            if (DeviceInfo.getUuid().equals(chatDataEntity.uuid)) {
                manager.selfChatDataList.add(chatDataEntity);
            } else {
                manager.chatDataList.add(0, chatDataEntity);
                // With the cap at 100, the 101st waiting message pushes out the entry at the tail,
                // which is the oldest.
                if (manager.chatDataList.size() > manager.maxChatDataSize) {
                    manager.chatDataList.remove(manager.chatDataList.size() - 1);
                }
            }
        }
    }

    private static void runCalculateMaxLinesOnFontSizeOrHeightChanged(ErlangLiveThemeAddManager manager, int barrageLinesPercent) throws Throwable {
        // Without a context no screen size can be read, so maxLines and the tracks stay as they
        // were.
        if (manager.context == null) {
            return;
        }
        int playback = PlaybackState.getState();
        manager.calculateMaxLines(playback, manager.context, barrageLinesPercent);

        BarrageHelper.logError(TAG + ".calculateMaxLinesOnFontSizeOrHeightChanged: 新的最大高度： " + manager.maxLines);
    }

    private static void runCalculateMaxLines(ErlangLiveThemeAddManager manager,
                                             final int playback,
                                             @NonNull Context context,
                                             int barrageLinesPercent) throws Throwable {

        BarrageHelper.logError(TAG + ".calculateMaxLines: 当前百分比 " + barrageLinesPercent + "%");

        // For example, 40 becomes 0.4.
        float percent = barrageLinesPercent / 100.0f;

        // In multi-camera mode the provider's height is used; if no provider is set, maxLines
        // keeps its previous value but trackCount is still recomputed from it.
        if (manager.multiCamera) {
            if (manager.barrageLayerProvider != null) {
                int height  = manager.barrageLayerProvider.getHeight();
                manager.maxLines = (int) (height * percent);
            }
        } else {
            switch (playback) {
                // Playback value 1 scales the shorter screen side by the percent.
                case 1:
                    manager.maxLines = (int) (manager.getScreenHeightLandscape(context) * percent);
                    break;
                default:
                    // 16:9 单机位按16:9算
                    manager.maxLines = (int) (manager.getScreenWidthPortrait(context) * 9.0f / 16.0f * percent);
                    break;
            }
        }

        // The max keeps the result at least 1. For example, if 40 dp is 120 px, maxLines 243 gives
        // 243 / 120 = 2 tracks, and maxLines 50 gives 120 / 120 = 1.
        manager.trackCount = Math.max(manager.maxLines, ScreenUtil.toPixelsFromDp(context, 40.0f)) / ScreenUtil.toPixelsFromDp(context, 40.0f);

        if (manager.tracks == null) {
            manager.tracks = new ArrayList<>();
        }
        if (manager.tracks.size() < manager.trackCount) {
            // New tracks are numbered from the current size, so existing tracks keep their
            // indices.
            for (int i = manager.tracks.size(); i < manager.trackCount; i++) {
                manager.tracks.add(new ErlangLiveThemeDanmuTrack(i, manager.trackHeight, manager.trackCallback));
            }

        } else if (manager.tracks.size() > manager.trackCount) {
            int i = manager.trackCount;
            // Surplus tracks at the tail are closed and then removed. i is not incremented because
            // each remove shifts the next track down into position i.
            while (i < manager.tracks.size()) {
                manager.tracks.get(i).setIsClosed(true);
                manager.tracks.remove(i);
            }
        }

        BarrageHelper.logError(TAG + "弹道数量: " + manager.tracks.size());
    }

    private static int runGetScreenWidthPortrait(ErlangLiveThemeAddManager manager, Context context) {
        // Both screen helpers return the shorter screen side, so the result does not depend on the
        // current orientation.
        int min = Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
        return min;
    }

    private static int runGetScreenHeightLandscape(ErlangLiveThemeAddManager manager, Context context) {
        int min = Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
        return min;
    }

    private static void runClearData(ErlangLiveThemeAddManager manager) {
        // 移除所有
        if (manager.selfChatDataList != null) {
            manager.selfChatDataList.clear();
        }
        if (manager.chatDataList != null) {
            manager.chatDataList.clear();
        }
    }

    // 释放所有弹道并清空弹道
    private static void runRelease(ErlangLiveThemeAddManager manager) throws Throwable {
        // Queued messages are dropped first, then each track is released and the list emptied. The
        // next calculateMaxLines rebuilds the tracks from scratch.
        manager.clearData();
        if (manager.tracks != null) {
            for (ErlangLiveThemeDanmuTrack track : manager.tracks) {
                track.release();
            }
            manager.tracks.clear();
        }
    }

    private static void runClearTracks(ErlangLiveThemeAddManager manager) throws Throwable {
        // Unlike release, the tracks stay in the list and are only cleared, so the track count is
        // unchanged.
        manager.clearData();
        if (manager.tracks != null) {
            for (ErlangLiveThemeDanmuTrack track : manager.tracks) {
                track.clear();
            }
        }
    }

    // 暂停新添加
    private static void runPause(ErlangLiveThemeAddManager manager) throws Throwable {
        // The flag is set before clearing, so data passed to addData from now on is discarded. The
        // view is then emptied of what was already shown.
        manager.paused = true;
        manager.clearTracks();
        if (manager.danmakuView != null) {
            manager.danmakuView.removeAllDanmakus();
        }
    }

    private static void runResume(ErlangLiveThemeAddManager manager) {
        manager.paused = false;
    }


    private static void runShow(ErlangLiveThemeAddManager manager) {
        // Only the flag and the view change; messages discarded while hidden are not brought back.
        manager.hidden = false;
        if (manager.danmakuView != null) {
            manager.danmakuView.show();
        }
    }

    private static void runHide(ErlangLiveThemeAddManager manager) {
        manager.hidden = true;
        // Queued messages are dropped as well, so nothing is waiting when show is called.
        manager.clearData();
        if (manager.danmakuView != null) {
            manager.danmakuView.hide();
        }
    }

    private static void runOnPlaybackChanged(ErlangLiveThemeAddManager manager, final int playback) throws Throwable {
        // Danmakus already shown are removed before the tracks are resized for the new playback
        // mode.
        if (manager.danmakuView != null) {
            manager.danmakuView.removeAllDanmakus();
        }
        // Stored before recalculating, so later calls that read PlaybackState.getState() use
        // the new mode.
        PlaybackState.setState(playback);
        BarrageHelper.logError(TAG + ".onPlaybackChanged: 新状态： " + PlaybackState.getStateName(playback));

        // The stored height percent defaults to 40 when the preference is unset.
        int barrageLinesPercent = PrefsKeys.getInt("pref_live_room_barrage_view_height", 40);
        manager.calculateMaxLines(playback, manager.context, barrageLinesPercent);
        BarrageHelper.logError(TAG + ".onPlaybackChanged: 新状态下的最大高度： " + manager.maxLines);
    }

    private static void runOnCameraStateChanged(ErlangLiveThemeAddManager manager, boolean multiCamera) throws Throwable {
        if (manager.danmakuView != null) {
            manager.danmakuView.removeAllDanmakus();
        }
        // The flag must be stored before calculateMaxLines, because that method chooses its branch
        // from it.
        manager.multiCamera = multiCamera;
        int barrageLinesPercent = PrefsKeys.getInt("pref_live_room_barrage_view_height", 40);
        int playback = PlaybackState.getState();
        manager.calculateMaxLines(playback, manager.context, barrageLinesPercent);
        BarrageHelper.logError(TAG + ".onPlaybackChanged: 新状态下的最大高度： " + manager.maxLines);
    }

    private static void runJustCalMaxLines(ErlangLiveThemeAddManager manager) throws Throwable {
        // Recomputes with the stored playback state and preference, but unlike the change handlers
        // it leaves shown danmakus in place.
        final int playback = PlaybackState.getState();
        int barrageLinesPercent = PrefsKeys.getInt("pref_live_room_barrage_view_height", 40);
        manager.calculateMaxLines(playback, manager.context, barrageLinesPercent);

        BarrageHelper.logError(TAG + ".onPlaybackChanged: 新状态下的最大高度： " + manager.maxLines);
    }

    private static void runAddBarrageLayerProvider(ErlangLiveThemeAddManager manager, ErlangLiveBarrageLayer.IProvider provider) {
        // The provider is only read in the multi-camera branch of runCalculateMaxLines, and
        // setting it does not trigger a recompute.
        manager.barrageLayerProvider = provider;
    }
}
