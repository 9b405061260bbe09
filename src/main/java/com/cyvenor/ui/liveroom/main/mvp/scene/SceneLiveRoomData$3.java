/*
 * HTTP callback for the camera-list request. Cached previews are dropped, and a successful
 * LiveCameraListEntity goes to the owning data object's notifyData under code 4, apart from codes
 * 2, 3 and 10.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;

class SceneLiveRoomData$3 extends ImgoHttpCallBack<LiveCameraListEntity> {

    final SceneLiveRoomData liveRoomData;

    SceneLiveRoomData$3(SceneLiveRoomData liveRoomData) {
        this.liveRoomData = liveRoomData;
    }

    @Override
    public void previewCache(LiveCameraListEntity liveCameraListEntity) {
    }

    @Override
    public void success(LiveCameraListEntity liveCameraListEntity) {
        liveRoomData.notifyData(4, liveCameraListEntity);
    }
}
