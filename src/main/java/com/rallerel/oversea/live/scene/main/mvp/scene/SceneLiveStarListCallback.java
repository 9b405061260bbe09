/*
 * HTTP callback for the star list request: on success it posts the StarListEntity to
 * SceneLiveRoomData as result code 3. Cached previews are ignored, and failures keep the base
 * class handling.
 */
package com.rallerel.oversea.live.scene.main.mvp.scene;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

public class SceneLiveStarListCallback extends ImgoHttpCallBack<StarListEntity>{

    public final SceneLiveRoomData api;

    public SceneLiveStarListCallback(SceneLiveRoomData api) {
        this.api = api;
    }

    @Override
    public void previewCache(StarListEntity data) {

    }

    @Override
    public void success(StarListEntity data) {
        api.deliverStarList(api,3, data);
    }
}
