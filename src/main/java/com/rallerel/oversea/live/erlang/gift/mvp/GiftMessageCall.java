/*
 * AspectJ around-closure whose run ignores its arguments and forwards the captured state to the
 * presenter's handleMessage body.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class GiftMessageCall extends AroundClosure {
    public GiftMessageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
         // The state slots must hold the presenter, the Message and the join point, in that order.
         ErlangLiveGiftPresenter.handleMessageAroundBody((ErlangLiveGiftPresenter)this.state[0], (Message)this.state[1], (JoinPoint)this.state[2]);
         return null;
    }
}
