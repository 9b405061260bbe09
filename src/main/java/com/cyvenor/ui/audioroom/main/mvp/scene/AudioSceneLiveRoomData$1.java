/*
 * HTTP callback for the live-info request. A successful LiveInfoEntity goes through onLiveInfo to
 * the owning AudioSceneLiveRoomData under event code 2, and previewCache routes to cacheLiveInfo.
 */
package com.cyvenor.ui.audioroom.main.mvp.scene;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

class AudioSceneLiveRoomData$1 extends ImgoHttpCallBack<LiveInfoEntity> {

    /**
     * The owner whose send method receives the result.
     */
    final AudioSceneLiveRoomData data;

    AudioSceneLiveRoomData$1(AudioSceneLiveRoomData that) {
        this.data = that;
    }

    @Override
    public void success(LiveInfoEntity liveInfoEntity) {
        onLiveInfo(liveInfoEntity);
    }

    @Override
    public void previewCache(LiveInfoEntity liveInfoEntity) {
        cacheLiveInfo(liveInfoEntity);
    }

    public void onLiveInfo(LiveInfoEntity liveInfoEntity) {
        // Code 2 marks live info, and the sibling callbacks use 3, 4 and 10 for their own results.
        data.send(2, liveInfoEntity);
    }

    public void cacheLiveInfo(LiveInfoEntity liveInfoEntity) {

    }

}
