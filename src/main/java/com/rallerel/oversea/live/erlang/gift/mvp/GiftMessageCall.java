package com.rallerel.oversea.live.erlang.gift.mvp;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

import y00.a_2;

public class GiftMessageCall extends a_2 {
    public GiftMessageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
         // Slot order must stay presenter, Message, JoinPoint, matching handleMessageAroundBody's
         // parameters.
         ErlangLiveGiftPresenter.handleMessageAroundBody((ErlangLiveGiftPresenter)this.a[0], (Message)this.a[1], (JoinPoint)this.a[2]);
         return null;
    }
}
