/*
 * Defers ErlangGiftPackageFragment.requestUserGiftList for the stored fragment and JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentRefreshInvoker extends JoinPointInvoker {
    /**
     * The constructor here only passes the array to super; the target is called only from invoke.
     */
    public GiftPackageFragmentRefreshInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ErlangGiftPackageFragment.requestUserGiftList((ErlangGiftPackageFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
