/*
 * Detaches the finished item's view from the parent captured when its animation ended, running
 * later on that parent's queue.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import android.view.ViewGroup;

import com.rallerel.oversea.live.scene.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ThemeDanmakuRemoveTask implements Runnable {

    /**
     * Only the listener's view is read; the listener is kept to reach it.
     */
    public final ThemeDanmakuEndListener listener;

    public final ViewGroup parent;

    public ThemeDanmakuRemoveTask(ThemeDanmakuEndListener erlangLiveThemeDanmakuView, ViewGroup viewGroup) {
        this.listener = erlangLiveThemeDanmakuView;
        this.parent = viewGroup;
    }

    // 将弹幕 view 从父容器中移除
    @Override
    @WithTryCatchRuntime
    public void run() {
        ViewUtils.removeView(parent, listener.view);
    }
}
