/*
 * Click handler for one camera tile. When the tapped camera has a non-empty id that differs from
 * the fragment's cameraId, it sends a LiveEvent with code 17 carrying that camera and sets
 * LivePlayView's static start time and waiting flag.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.cyvenor.ui.liveroom.event.LiveEvent;
import com.cyvenor.ui.liveroom.player.scene.mvp.LivePlayView;

class LiveCameraSwitchFragment$1$1 implements View.OnClickListener {
    final LiveCameraSwitchFragment$1 adapter;
    final CameraInfoEntity data;

    LiveCameraSwitchFragment$1$1(LiveCameraSwitchFragment$1 adapter, CameraInfoEntity data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // An empty id, or a tap on the tile that is already selected, does nothing, so no event or
        // timing is recorded.
        if (!TextUtils.isEmpty(this.data.cameraId) && !TextUtils.equals(this.data.cameraId, this.adapter.fragment.cameraId)) {
            LiveEvent liveEvent = new LiveEvent(17);
            liveEvent.cameraInfo = this.data;
            this.adapter.fragment.sendEvent(liveEvent);
            LivePlayView.adStartTime = System.currentTimeMillis();
            LivePlayView.firstFrameWaiting = true;
        }
    }
}
