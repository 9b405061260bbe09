/*
 * HTTP callback for the room-config request. A success is logged and passed to notifyData under
 * code 10, cached previews are ignored, and a failure runs the base handling before logging the
 * codes and throwable.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;

class SceneLiveRoomData$5 extends ImgoHttpCallBack<LiveConfigEntity> {

    final SceneLiveRoomData liveRoomData;

    SceneLiveRoomData$5(SceneLiveRoomData liveRoomData) {
        this.liveRoomData = liveRoomData;
    }

    @Override
    public void success(LiveConfigEntity liveConfigEntity) {
        MLog.d("170", "SceneLiveRoomData", "request requestLiveConfig success");
        liveRoomData.notifyData(10, liveConfigEntity);
    }

    @Override
    public void previewCache(LiveConfigEntity liveConfigEntity) {
        // 无缓存判断
    }

    @Override
    public void failed(@Nullable LiveConfigEntity data, int httpCode, int code, @Nullable String msg, @Nullable Throwable throwable) {
        // The base failure handling runs first so its default behaviour is kept; this override
        // only adds a log line after it.
        super.failed(data, httpCode, code, msg, throwable);
        MLog.d("170", "SceneLiveRoomData", "request livesource fail   << code " + code + "  << httpcode " + httpCode + " << throwable " + throwable);
    }
}
