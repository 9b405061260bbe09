/*
 * Hands each successful camera-list response, with the fixed value 4, to
 * SceneLiveRoomData.deliverCameraList for the room data given at construction.
 */
package com.rallerel.oversea.live.scene.main.mvp.scene;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;

public class CameraListCallback extends ImgoHttpCallBack<LiveCameraListEntity> {
    public final SceneLiveRoomData roomData;

    public CameraListCallback(SceneLiveRoomData roomData) {
        this.roomData = roomData;
    }

    @Override
    public void success(LiveCameraListEntity entity) {
        SceneLiveRoomData.deliverCameraList(roomData, 4, entity);
    }

    /**
     * Cached preview results are ignored, so only a network success updates the room data.
     */
    @Override
    public void previewCache(LiveCameraListEntity cacheResult) {
    }
}
