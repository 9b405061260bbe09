/*
 * Handles a tap on one camera card by asking, through the fragment, for a switch to that camera.
 * The fragment's cameraId is not changed here; it changes only when the CameraEvent with code 17
 * comes back to the fragment.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.text.TextUtils;
import android.view.View;

import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.cyvenor.ui.liveroom.player.scene.mvp.LivePlayView;

class CameraClickListener implements View.OnClickListener {


    final CameraListAdapter adapter;
    final CameraInfoEntity entity;

    CameraClickListener(CameraListAdapter adapter, final CameraInfoEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // the camera already selected is not switched to again
        if (!TextUtils.isEmpty(entity.cameraId) && !TextUtils.equals(entity.cameraId, adapter.fragment.cameraId)) {
            // Carries the tapped entity as its data.
            AudioRoomEvent event = new AudioRoomEvent(17);
            event.data = entity;
            adapter.fragment.sendEvent(event);
            // change adStartTime, firstFrameWaiting.
            LivePlayView.adStartTime = System.currentTimeMillis();
            LivePlayView.firstFrameWaiting = true;
        }
    }
}
