/*
 * Receives chat send results as a type flag, a success flag and a nullable string.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import androidx.annotation.Nullable;

import com.cyvenor.mvp.MvpView;

public interface LiveHotChatView extends MvpView {

    void callbackSendMsg(boolean isDanMu, boolean isSendSuccess, @Nullable String errMsg);

}
