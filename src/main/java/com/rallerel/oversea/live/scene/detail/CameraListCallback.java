/*
 * Forwards each camera list value given to this observer straight to
 * SceneLiveDetailFragment.callbackCameraList, which decides whether the camera row is shown.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.mgfp.moonbox.Observer2;

public class CameraListCallback implements Observer2<LiveCameraListEntity> {
    private final SceneLiveDetailFragment fragment;

    public CameraListCallback(SceneLiveDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LiveCameraListEntity liveCameraListEntity) {
        fragment.callbackCameraList(liveCameraListEntity);
    }
}
