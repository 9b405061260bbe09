package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

public class ErlangGiftPackageResultInvoker extends a_2 {
    public ErlangGiftPackageResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Slots must hold the package fragment, the send result and the JoinPoint, in that order;
        // f always yields null.
        ErlangGiftPackageFragment.processSendGiftResult((ErlangGiftPackageFragment) state[0], (ErlangLiveSendGiftResultEntity) state[1], (JoinPoint) state[2]);
        return null;

    }
}
