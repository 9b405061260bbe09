/*
 * Handles pull-to-refresh for the comment list. A pull may start only when the content can be
 * pulled down. When a refresh begins, it stops the shared ChatRoomAudioRecorder and then asks the
 * presenter to reload comments.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class LiveHostFragment$2 implements PtrHandler {

    final LiveHostFragment fragment;

    LiveHostFragment$2(LiveHostFragment liveHostFragment) {
        fragment = liveHostFragment;
    }

    @Override
    @WithTryCatchRuntime
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Delegating to the library's default check keeps a pull from starting while the content
        // is scrolled away from its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    @WithTryCatchRuntime
    public void onRefreshBegin(PtrFrameLayout frame) {
        // 请求主播/明星信息和列表数据
        ChatRoomAudioRecorder.getInstance().stop();
        // The presenter is null after the fragment's onDestroy, so a late refresh only stops the
        // recorder.
        if (fragment.presenter != null) {
            fragment.presenter.refreshComment();
        }
    }
}
