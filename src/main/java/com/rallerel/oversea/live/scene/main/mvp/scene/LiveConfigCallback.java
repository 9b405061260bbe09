/*
 * Receives the live-config response and, on success, logs it and passes the entity with the fixed
 * value 10 to SceneLiveRoomData.deliverLiveConfig for the stored room data. On failure it runs the
 * inherited handling, then logs the error codes and throwable, and delivers nothing.
 */
package com.rallerel.oversea.live.scene.main.mvp.scene;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

import app.log4.LogController;

public class LiveConfigCallback extends ImgoHttpCallBack<LiveConfigEntity> {
    public final SceneLiveRoomData roomData;

    public LiveConfigCallback(SceneLiveRoomData roomData) {
        this.roomData=roomData;
    }

    @Override
    public void success(LiveConfigEntity result) {
        LogController.logDebug("170", "SceneLiveRoomData", "request requestLiveConfig success");
        SceneLiveRoomData.deliverLiveConfig(roomData,10,result);
    }

    @Override
    public void failed(@Nullable LiveConfigEntity result, int httpErrCode, int errCode, @Nullable String errMsg, @Nullable Throwable t) {
        // Base failure handling runs before the log line, and the room data is not told of the
        // failure here.
        super.failed(result, httpErrCode, errCode, errMsg, t);
        LogController.logDebug("170", "SceneLiveRoomData", "request livesource fail   <<"+" code "+errCode+"  << httpcode "+httpErrCode+" << throwable "+t);

    }

    @Override
    public void previewCache(LiveConfigEntity cacheResult) {

    }
}
