/*
 * Replays ErlangGiftPackageFragment.trySendGift for the stored fragment when the advice proceeds.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentCallInvoker extends JoinPointInvoker {
    public GiftPackageFragmentCallInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Nothing is caught here, so whatever the target throws propagates through invoke, which
        // is declared to throw Throwable.
        ErlangGiftPackageFragment.trySendGift((ErlangGiftPackageFragment) this.args[0], (JoinPoint) this.args[1]);
        // Null is returned since the target has no result.
        return null;
    }
}
