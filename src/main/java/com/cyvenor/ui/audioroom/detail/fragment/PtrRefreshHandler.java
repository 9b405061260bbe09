/*
 * Drives the fragment's pull-to-refresh: it decides when a pull may start and, when a refresh
 * begins, posts the same CameraEvent that the fragment sends at start-up.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.CameraEvent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PtrRefreshHandler implements PtrHandler {

    final AudioLiveCameraSwitchFragment fragment;

    PtrRefreshHandler(AudioLiveCameraSwitchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public boolean checkCanDoRefresh(@NonNull PtrFrameLayout frame, @NonNull View content, @NonNull View header) {
        // Uses the library's default check, which lets a pull start only when the content can't
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    @WithTryCatchRuntime
    public void onRefreshBegin(@NonNull PtrFrameLayout frame) {
        // request the camera list again
        CameraEvent message = new CameraEvent(3);
        // The reply arrives through the fragment's event path, and onHandleMessage then calls
        // refreshComplete.
        fragment.sendEvent(message);
    }
}
