/*
 * Holds the arguments for ErlangGiftPackageFragment.sendSelfBarrage so that AspectJ around advice
 * can run that call later.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ErlangGiftPackageSendInvoker extends AroundClosure {
    public ErlangGiftPackageSendInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the stored state, not run's args: slot 0 is the fragment, slot 1 the send result,
        // slot 2 the JoinPoint.
        ErlangGiftPackageFragment.sendSelfBarrage((ErlangGiftPackageFragment) state[0], (ErlangLiveSendGiftResultEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
