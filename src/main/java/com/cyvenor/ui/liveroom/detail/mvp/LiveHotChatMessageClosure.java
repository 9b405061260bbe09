/*
 * AspectJ around-closure that, when run, calls LiveHotChatPresenter.doHandleMessage with the
 * stored presenter, Message and join point, then returns null; its argument array is unused.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveHotChatMessageClosure extends AroundClosure {
    public LiveHotChatMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveHotChatPresenter.doHandleMessage((LiveHotChatPresenter) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
