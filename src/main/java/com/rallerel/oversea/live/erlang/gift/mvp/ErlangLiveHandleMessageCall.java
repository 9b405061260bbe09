package com.rallerel.oversea.live.erlang.gift.mvp;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import runtime.JoinPointInvoker;

/**
 * Forwards to handleMessageBody. The array must hold the presenter, the Message and the JoinPoint,
 * in that order.
 */
public class ErlangLiveHandleMessageCall extends JoinPointInvoker {
    public ErlangLiveHandleMessageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ErlangLiveGiftPresenter.handleMessageBody((ErlangLiveGiftPresenter) a[0], (Message) a[1], (JoinPoint) a[2]);
        return null;
    }
}
