package com.cyvenor.ui.audioroom.main.mvp.scene;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;

/**
 * HTTP callback for the camera-list request. A successful LiveCameraListEntity goes through
 * onCameraList to the owning AudioSceneLiveRoomData under event code 4, and previewCache routes to
 * cacheCameraList.
 */
class AudioSceneLiveRoomData$4 extends ImgoHttpCallBack<LiveCameraListEntity> {
    /**
     * The owner whose send method receives the result.
     */
    final AudioSceneLiveRoomData data;

    AudioSceneLiveRoomData$4(AudioSceneLiveRoomData that) {
        this.data = that;
    }

    @Override
    public void success(LiveCameraListEntity liveCameraListEntity) {
        onCameraList(liveCameraListEntity);
    }

    @Override
    public void previewCache(LiveCameraListEntity liveCameraListEntity) {
        cacheCameraList(liveCameraListEntity);
    }

    public void onCameraList(LiveCameraListEntity liveCameraListEntity) {
        // Code 4 marks the camera list, so any receiver must map this code to a
        // LiveCameraListEntity payload.
        data.send(4, liveCameraListEntity);
    }

    public void cacheCameraList(LiveCameraListEntity liveCameraListEntity) {

    }
}
