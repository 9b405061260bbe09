package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ErlangGiftPackageResultInvoker extends AroundClosure {
    public ErlangGiftPackageResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots must hold the package fragment, the send result and the JoinPoint, in that order;
        // run always yields null.
        ErlangGiftPackageFragment.processSendGiftResult((ErlangGiftPackageFragment) state[0], (ErlangLiveSendGiftResultEntity) state[1], (JoinPoint) state[2]);
        return null;

    }
}
