/*
 * Pull-to-refresh handler for the camera grid. Whether a pull may start is left to
 * PtrDefaultHandler's content check. Starting a refresh asks for the camera list again by sending
 * a CameraEvent with code 3, the same request the fragment sends when it loads its data.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.CameraEvent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class LiveCameraSwitchFragment$2 implements PtrHandler {
    final LiveCameraSwitchFragment fragment;

    LiveCameraSwitchFragment$2(LiveCameraSwitchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public boolean checkCanDoRefresh(@NonNull PtrFrameLayout frame, @NonNull View content, @NonNull View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    @WithTryCatchRuntime
    public void onRefreshBegin(@NonNull PtrFrameLayout frame) {
        fragment.sendEvent(new CameraEvent(3));
    }
}
