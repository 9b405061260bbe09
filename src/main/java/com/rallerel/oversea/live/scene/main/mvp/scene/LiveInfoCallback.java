/*
 * Passes each successful live-info response, with the fixed value 2, to
 * SceneLiveRoomData.deliverLiveInfo for the room data set at construction; cached previews are
 * ignored.
 */
package com.rallerel.oversea.live.scene.main.mvp.scene;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.LiveInfoEntity;

public class LiveInfoCallback extends ImgoHttpCallBack<LiveInfoEntity> {
    public final SceneLiveRoomData roomData;

    public LiveInfoCallback(SceneLiveRoomData roomData) {
        this.roomData = roomData;
    }

    @Override
    public void success(LiveInfoEntity result) {
        SceneLiveRoomData.deliverLiveInfo(roomData, 2, result);

    }

    @Override
    public void previewCache(LiveInfoEntity cacheResult) {
    }
}
