/*
 * HTTP callback for the star-list request. A successful StarListEntity goes through onStarList to
 * the owning AudioSceneLiveRoomData under event code 3, and previewCache routes to cacheStarList.
 */
package com.cyvenor.ui.audioroom.main.mvp.scene;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

class AudioSceneLiveRoomData$2 extends ImgoHttpCallBack<StarListEntity> {
    /**
     * The owner whose send method receives the result.
     */
    final AudioSceneLiveRoomData data;

    AudioSceneLiveRoomData$2(AudioSceneLiveRoomData that) {
        this.data = that;
    }

    @Override
    public void success(StarListEntity starListEntity) {
        onStarList(starListEntity);
    }

    @Override
    public void previewCache(StarListEntity starListEntity) {
        cacheStarList(starListEntity);
    }

    public void onStarList(StarListEntity starListEntity) {
        // Code 3 marks the star list, and the live-info and camera-list callbacks use 2 and 4.
        data.send(3, starListEntity);
    }

    public void cacheStarList(StarListEntity starListEntity) {

    }
}
