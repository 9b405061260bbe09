/*
 * Drives pull-to-refresh on the comment list. A pull may start only when the content can be pulled
 * down. Starting a refresh stops the shared ChatRoomAudioRecorder and then asks the presenter to
 * reload the comments.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AudioLiveHostFragment$2 implements PtrHandler {
    final AudioLiveHostFragment fragment;

    AudioLiveHostFragment$2(AudioLiveHostFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The library's default test allows a pull only when the content view is scrolled to its
        // top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @WithTryCatchRuntime
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The recorder is a singleton, so it is stopped even when the presenter is already gone.
        ChatRoomAudioRecorder.getInstance().stop();
        if (fragment.presenter != null) {
            fragment.presenter.refreshComment();
        }
    }
}
