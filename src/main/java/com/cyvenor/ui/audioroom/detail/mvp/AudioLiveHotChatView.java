/*
 * Receives one chat send result: whether it was a broadcast, whether it succeeded, and the text,
 * which is empty on failure.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import androidx.annotation.Nullable;

import com.cyvenor.mvp.MvpView;

public interface AudioLiveHotChatView extends MvpView {

    void callbackSendMsg(boolean isBroadcast, boolean success, @Nullable String msg);

}
