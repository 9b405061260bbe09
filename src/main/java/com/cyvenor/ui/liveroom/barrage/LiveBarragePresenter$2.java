/*
 * Receives the danmaku draw handler's callbacks but acts only on prepared(), which starts the
 * presenter's view. Timer, drawing-finished and shown events are ignored.
 */
package com.cyvenor.ui.liveroom.barrage;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

class LiveBarragePresenter$2 implements master.flame.danmaku.controller.DrawHandler.Callback {
    final LiveBarragePresenter presenter;

    LiveBarragePresenter$2(LiveBarragePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {
    }

    @Override
    public void drawingFinished() {
    }

    @Override
    public void danmakuShown(BaseDanmaku danmaku) {
    }

    @Override
    public void prepared() {
        this.presenter.start();
    }
}
