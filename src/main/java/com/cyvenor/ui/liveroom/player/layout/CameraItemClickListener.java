/*
 * Turns a tap on one camera item into a LiveEvent posted on the EventBus, carrying the tapped
 * camera entity. It does this only when that camera has a non-empty id that differs from
 * LiveCompat.currentCameraId.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.mgevent.bus.EventBus;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.cyvenor.ui.liveroom.compat.LiveCompat;
import com.cyvenor.ui.liveroom.event.LiveEvent;
import com.cyvenor.widget.BaseListAdapter;

@SuppressWarnings({"unused"})
class CameraItemClickListener implements View.OnClickListener {

    final BaseListAdapter<CameraInfoEntity> adapter;
    final CameraInfoEntity entity;

    CameraItemClickListener(BaseListAdapter<CameraInfoEntity> adapter, CameraInfoEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View view) {
        // Tapping the camera already in use, or one with an empty id, posts nothing;
        // LiveCameraLayout marks that same item as selected using the matching test.
        if (!TextUtils.isEmpty(entity.cameraId) && !TextUtils.equals(entity.cameraId, LiveCompat.currentCameraId)) {
            LiveEvent e = new LiveEvent(17);
            e.jumperType = entity;
            EventBus.post(e);
        }
    }
}
