/*
 * HTTP callback for the live info request: on success it posts the LiveInfoEntity to
 * SceneLiveRoomData as result code 2. Cached previews are ignored, and failures use the base
 * handling.
 */
package com.rallerel.oversea.live.scene.main.mvp.scene;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.LiveInfoEntity;

public class SceneLiveInfoCallback extends ImgoHttpCallBack<LiveInfoEntity>{

    public final SceneLiveRoomData api;

    public SceneLiveInfoCallback(SceneLiveRoomData api) {
        this.api = api;
    }

    @Override
    public void previewCache(LiveInfoEntity data) {

    }

    @Override
    public void success(LiveInfoEntity data) {
        api.deliverLiveInfo(api,2, data);
    }
}
