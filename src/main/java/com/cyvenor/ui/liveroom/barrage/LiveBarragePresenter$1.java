/*
 * Connects the danmaku cache stuffer's drawing lifecycle to the presenter. Before a barrage is
 * drawn, it posts that barrage to the presenter's handler so an avatar can be loaded. When a
 * barrage is released, it clears the barrage's tag.
 */
package com.cyvenor.ui.liveroom.barrage;

import android.os.Message;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

class LiveBarragePresenter$1 extends master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy {
    final LiveBarragePresenter presenter;

    LiveBarragePresenter$1(LiveBarragePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @WithTryCatchRuntime
    public void prepareDrawing(@Nullable BaseDanmaku danmaku, boolean fromWorkerThread) {
        // A null barrage has no tag to read, so nothing is posted.
        if (danmaku == null) return;
        // The what value must equal InnerHandler.MSG_BARRAGE, or handleMessageSticky returns
        // without loading.
        Message msg = Message.obtain();
        msg.obj = danmaku;
        // barrage message handled by LiveBarragePresenter.InnerHandler
        msg.what = 1;
        presenter.handler.sendMessage(msg);
    }

    @Override
    @WithTryCatchRuntime
    public void releaseResource(BaseDanmaku danmaku) {
        if (danmaku != null) {
            danmaku.tag = null;
        }
    }
}
