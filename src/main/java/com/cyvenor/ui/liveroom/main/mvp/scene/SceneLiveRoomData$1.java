/*
 * HTTP callback for the live-info request. Cached previews are ignored, and a successful
 * LiveInfoEntity is handed to the owning data object's notifyData under code 2.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

class SceneLiveRoomData$1 extends ImgoHttpCallBack<LiveInfoEntity> {

    final SceneLiveRoomData liveRoomData;

    SceneLiveRoomData$1(SceneLiveRoomData liveRoomData) {
        this.liveRoomData = liveRoomData;
    }

    @Override
    public void previewCache(LiveInfoEntity liveInfoEntity) {

    }

    @Override
    public void success(LiveInfoEntity liveInfoEntity) {
        liveRoomData.notifyData(2, liveInfoEntity);
    }
}
