/*
 * Built by AudioLiveHotChatPresenter.onHandleMessage with the presenter, the Message and the join
 * point; its run casts the three slots back and calls handleMessage.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotChatPresenterMessageClosure extends AroundClosure {
    public HotChatPresenterMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHotChatPresenter.handleMessage((com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHotChatPresenter) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
