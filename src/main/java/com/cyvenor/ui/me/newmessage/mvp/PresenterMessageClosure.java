/*
 * Around-closure that replays MessageCenterNewPresenter.handleMessage for an Android Message
 * captured with the presenter and join point.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterMessageClosure extends AroundClosure {

    public PresenterMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // run always returns null, so nothing the call yields reaches the aspect.
        MessageCenterNewPresenter.handleMessage((MessageCenterNewPresenter) state[0], (Message) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
