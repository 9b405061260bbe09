/*
 * Drives pull-to-refresh for the detail page. It allows a pull only when the list content is
 * scrolled to its top, and a refresh stops audio and reloads the replies through the presenter.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class LiveHostPtrHandler implements PtrHandler {

    final LiveHostCommentDetailFragment fragment;

    LiveHostPtrHandler(LiveHostCommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default rule, which lets a pull start only when the content cannot
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    @WithTryCatchRuntime
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (null != this.fragment.presenter) {
            // Stops audio before reloading, because the rows being played are about to be
            // replaced.
            ChatRoomAudioRecorder.getInstance().stop();
            this.fragment.presenter.refreshReply();
        }
    }
}
