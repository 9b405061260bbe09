package com.rallerel.oversea.live.scene.main.mvp.scene;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import app.log4.LogController;

/**
 * The live source answer: a source goes to the room with what code 1; a failure posts code 1
 * without a source, which clears the stored one.
 */
public class SceneLiveSourceCallback extends ImgoHttpCallBack<LiveSourceEntity> {

    public final SceneLiveRoomData api;
    public final String definition;
    public final long startTime;

    public SceneLiveSourceCallback(SceneLiveRoomData api, String definition, long startTime) {
        this.api = api;
        this.definition = definition;
        this.startTime = startTime;
    }

    @Override
    public void previewCache(LiveSourceEntity data) {

    }

    @Override
    public void success(LiveSourceEntity data) {
        LogController.logDebug("170", "SceneLiveRoomData", "request livesource success, definition=" + definition
                + ", cost " + (System.currentTimeMillis() - startTime) + "ms");
        SceneLiveRoomData.deliverLiveSource(api, 1, data);
    }

    @Override
    public void failed(@Nullable LiveSourceEntity data, int code, int errorCode, @Nullable String errorMessage, @Nullable Throwable e) {
        super.failed(data, code, errorCode, errorMessage, e);
        LogController.logDebug("170", "SceneLiveRoomData", "request livesource fail   << code " + errorCode + "  << httpcode " + code + " << throwable " + e);
        SceneLiveRoomData.deliverLiveSourceFailure(api, 1, null);
    }
}
