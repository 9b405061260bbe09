/*
 * HTTP callback for the live config request. On success it logs and posts the LiveConfigEntity to
 * SceneLiveRoomData as result code 10. On failure it keeps the base class handling first and then
 * logs the error code, HTTP code and throwable. Cached previews are ignored.
 */
package com.rallerel.oversea.live.scene.main.mvp.scene;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

import app.log4.LogController;

public class SceneLiveConfigCallback extends ImgoHttpCallBack<LiveConfigEntity>{

    public final SceneLiveRoomData api;

    public SceneLiveConfigCallback(SceneLiveRoomData api) {
        this.api = api;
    }

    @Override
    public void previewCache(LiveConfigEntity data) {

    }

    @Override
    public void success(LiveConfigEntity data) {
        LogController.logDebug("170", "SceneLiveRoomData", "request requestLiveConfig success");
        api.deliverLiveConfig(api,10, data);
    }

    @Override
    public void failed(@Nullable LiveConfigEntity data, int code, int errorCode, @Nullable String errorMessage, @Nullable Throwable e) {
        super.failed(data, code, errorCode, errorMessage, e);
        LogController.logDebug("170", "SceneLiveRoomData", "request livesource fail   << code " + errorCode + "  << httpcode " + code + " << throwable " + e );
    }
}
