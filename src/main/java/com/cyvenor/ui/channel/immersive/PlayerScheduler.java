/*
 * Process-wide holder of two video views that get hands out alternately, so consecutive calls
 * return different players. newPlayers must run before get or resetLast. release drops both
 * players and resets both indexes.
 */
package com.cyvenor.ui.channel.immersive;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;
import com.cyvenor.ui.channel.immersive.view.ImmersiveVideoView;

import java.util.ArrayList;

/**
 * 播放器调度器
 * 统一管理两个播放器的生命周期
 */
public class PlayerScheduler {

    /**
     * 存放两个播放器
     */
    private ImmersiveVideoView[] players = new ImmersiveVideoView[2];

    /**
     * 用于记录，当前播放器所在 index
     */
    private int lastIndex, currentIndex;

    private PlayerScheduler() {
    }

    /**
     * The holder class delays creating the singleton until the first getInstance call.
     */
    private static class SingletonHolder {
        private static final PlayerScheduler instance = new PlayerScheduler();
    }

    public static PlayerScheduler getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 初始化两个播放器
     */
    @WithTryCatchRuntime
    void newPlayers(@NonNull Activity activity, @NonNull ArrayList<FeedListEntity.DataBean.RowBean> dataPool, @NonNull ImmersiveVideoView.ICallback callback) {
        // Both players share the same data list and callback, so either one can play any row.
        players[0] = new ImmersiveVideoView(activity, dataPool);
        players[0].setCallback(callback);
        players[1] = new ImmersiveVideoView(activity, dataPool);
        players[1].setCallback(callback);
    }

    /**
     * 预指定下一个可以切换的播放器
     */
    private int nextIndex() {
        // Toggles between 0 and 1.
        return currentIndex == 0 ? 1 : 0;
    }

    /**
     * 获取播放器，调用一次，切换一次
     */

    @WithTryCatchRuntime
    ImmersiveVideoView get() {
        // Example: starting from index 0, get records 0 as last and returns players[1]; the next
        // call returns players[0] and records 1 as last.
        lastIndex = currentIndex;
        currentIndex = nextIndex();
        return players[currentIndex];
    }

    @WithTryCatchRuntime
    void release() {
        if (players[0] != null) {
            players[0].release();
            players[0] = null;
        }
        if (players[1] != null) {
            players[1].release();
            players[1] = null;
        }
        // With both indexes at 0, the first get after newPlayers returns players[1].
        currentIndex = lastIndex = 0;
    }

    @WithTryCatchRuntime
    void resetLast() {
        // Resets the player handed out before the current one. It needs players created by
        // newPlayers and not yet released.
        players[lastIndex].reset();
    }

}
