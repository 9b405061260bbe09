/*
 * HTTP callback for the star-list request. Cached previews are dropped, and a successful
 * StarListEntity goes to notifyData under code 3, which keeps it apart from the other requests'
 * results.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

class SceneLiveRoomData$2 extends ImgoHttpCallBack<StarListEntity> {

    final SceneLiveRoomData liveRoomData;

    SceneLiveRoomData$2(SceneLiveRoomData liveRoomData) {
        this.liveRoomData = liveRoomData;
    }

    @Override
    public void previewCache(StarListEntity starListEntity) {

    }

    @Override
    public void success(StarListEntity starListEntity) {
        liveRoomData.notifyData(3, starListEntity);
    }
}
