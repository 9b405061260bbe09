/*
 * Forwards each camera-list value it is notified of straight to the owning fragment's
 * callbackCameraList, keeping no state of its own.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import crossbow.store.ValueObserver;

class CameraListObserver implements ValueObserver<LiveCameraListEntity> {
    final SceneLiveDetailFragment fragment;

    CameraListObserver(SceneLiveDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LiveCameraListEntity value) {
        this.fragment.callbackCameraList(value);
    }
}
