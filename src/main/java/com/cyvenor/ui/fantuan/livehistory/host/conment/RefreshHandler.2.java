/*
 * Drives pull-to-refresh for the fragment's comment list. A pull is allowed only when the content
 * cannot scroll further up, and starting a refresh stops audio playback before reloading through
 * the presenter.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {

    final FantuanLiveHistoryHostCommentFragment fragment;
    RefreshHandler(FantuanLiveHistoryHostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    @WithTryCatchRuntime
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Playback stops before refreshComment, so no comment's audio keeps playing while the list
        // reloads.
        ChatRoomAudioRecorder.getInstance().stopPlay();
        if (null != fragment.presenter) {
            fragment.presenter.refreshComment();
        }
    }
}
