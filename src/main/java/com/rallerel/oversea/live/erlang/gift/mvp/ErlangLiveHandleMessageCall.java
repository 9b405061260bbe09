package com.rallerel.oversea.live.erlang.gift.mvp;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Forwards to handleMessageBody. The array must hold the presenter, the Message and the JoinPoint,
 * in that order.
 */
public class ErlangLiveGiftMessageInvoker extends AroundClosure {
    public ErlangLiveGiftMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ErlangLiveGiftPresenter.handleMessageBody((ErlangLiveGiftPresenter) a[0], (Message) a[1], (JoinPoint) a[2]);
        return null;
    }
}
