/*
 * Passes each successful star-list response, with the fixed value 3, to
 * SceneLiveRoomData.deliverStarList for the room data set at construction; cached previews are
 * ignored.
 */
package com.rallerel.oversea.live.scene.main.mvp.scene;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

public class StarListCallback extends ImgoHttpCallBack<StarListEntity> {
    public final SceneLiveRoomData roomData;

    public StarListCallback(SceneLiveRoomData roomData) {
        this.roomData = roomData;
    }

    @Override
    public void success(StarListEntity result) {
        SceneLiveRoomData.deliverStarList(roomData, 3, result);
    }

    @Override
    public void previewCache(StarListEntity cacheResult) {
    }
}
