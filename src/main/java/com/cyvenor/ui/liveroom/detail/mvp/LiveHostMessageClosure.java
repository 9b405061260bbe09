/*
 * AspectJ around-closure that, when run, calls LiveHostPresenter.doHandleMessage with the stored
 * presenter, android Message and join point, then returns null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveHostMessageClosure extends AroundClosure {
    public LiveHostMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveHostPresenter.doHandleMessage((LiveHostPresenter) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
