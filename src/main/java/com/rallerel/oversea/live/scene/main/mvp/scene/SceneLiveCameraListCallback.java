/*
 * HTTP callback for the camera list request: on success it hands the LiveCameraListEntity to the
 * owning SceneLiveRoomData as result code 4. Cached previews are ignored, and failures keep the
 * base class handling.
 */
package com.rallerel.oversea.live.scene.main.mvp.scene;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;

public class SceneLiveCameraListCallback extends ImgoHttpCallBack<LiveCameraListEntity>{

    public final SceneLiveRoomData api;

    public SceneLiveCameraListCallback(SceneLiveRoomData api) {
        this.api = api;
    }

    @Override
    public void previewCache(LiveCameraListEntity data) {

    }

    @Override
    public void success(LiveCameraListEntity data) {
        api.deliverCameraList(api,4, data);
    }
}
