/*
 * Defers ErlangGiftPackageFragment.findAvailableGift and hands back its result as the return value
 * of invoke.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentAvailableGiftInvoker extends JoinPointInvoker {
    public GiftPackageFragmentAvailableGiftInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 0 must be the package fragment and slot 1 the JoinPoint; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        return ErlangGiftPackageFragment.findAvailableGift((ErlangGiftPackageFragment) this.args[0], (JoinPoint) this.args[1]);
    }
}
