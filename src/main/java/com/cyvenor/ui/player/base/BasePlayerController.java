/*
 * Defines what a player controller must provide: subclasses supply playback actions and video
 * metadata, while this base holds the shared request task, share parameters and an active flag.
 * Callers read metadata through the abstract getters, and reset clears the pending request before
 * running the onResetExtra hook that subclasses may override. As a SaverProvider it hands out a
 * DefaultSaver.
 */
package com.cyvenor.ui.player.base;

import androidx.annotation.NonNull;

import com.rallerel.imgo.statesaver.DefaultSaver;
import com.rallerel.imgo.statesaver.Saver;
import com.rallerel.imgo.statesaver.SaverProvider;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.ShareParams;
import com.cyvenor.downloader.FreeTrafficManager;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.RequestTask;

/**
 * 播放容器控制、数据
 */
public abstract class BasePlayerController implements SaverProvider {
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_18 = 18;
    public static final int STATE_16 = 16;
    public static final int STATE_17 = 17;

    /**
     * One HttpTask lives for the controller's lifetime; reset clears its request task instead of
     * replacing it.
     */
    private final HttpTask taskManager = new HttpTask(null);
    protected ShareParams shareParams;

    protected boolean active = false;

    public abstract void pausePlayback();

    public abstract void startPlayback();

    public abstract void setFullScreen(boolean fullScreen);

    public abstract String getVideoId();

    public abstract String getVideoTitle();

    public abstract int getCurrentIndex();

    public abstract int getPosition();

    public abstract int getBufferedPosition();

    public abstract int getDuration();

    public abstract String getPlayUrl();

    public abstract String getSubtitleUrl();

    /**
     * Optional hooks; subclasses that carry no extra data inherit the empty string.
     */
    public String getExtraInfo() {
        return "";
    }

    public String getExtraParams() {
        return "";
    }

    public abstract String getCoverUrl();

    public abstract String getDefinition();

    public abstract String getCollectionId();

    public abstract String getAlbumName();

    public abstract String getPlaySource();

    public abstract String getPlayerVersion();

    public abstract String getVideoFormat();

    public abstract String getFileHash();

    public abstract PlayerInfoEntity.VideoInfo getVideoInfo();

    public abstract void release();

    public abstract void onPrepare();

    public abstract void onPlayComplete();

    public abstract void setDownloadCallback(FreeTrafficManager.SyncResultCallback callback);

    @NonNull
    @Override
    public Saver getSaver() {
        // A new DefaultSaver is built on every call, so callers do not share a saver instance.
        return new DefaultSaver();
    }

    public HttpTask getTaskManager() {
        return taskManager;
    }

    public ShareParams getShareParams() {
        return shareParams;
    }

    public void setShareParams(ShareParams shareParams) {
        this.shareParams = shareParams;
    }

    public boolean hasStateChanged() {
        // True whenever position and duration differ: position 30000 with duration 60000 gives
        // true, while equal values, such as both 0, give false.
        return getPosition() != getDuration();
    }

    public void reset() {
        // The pending request is dropped first, then the subclass hook runs, so onResetExtra sees
        // a cleared task.
        taskManager.setRequestTask((RequestTask) null);
        onResetExtra();
    }

    /**
     * Override point for subclass-specific reset work; the base does nothing.
     */
    public void onResetExtra() {
        // Do nothing.
    }
}
