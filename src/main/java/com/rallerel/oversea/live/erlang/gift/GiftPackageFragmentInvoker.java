/*
 * Defers ErlangGiftPackageFragment.showFragment for the stored fragment until the advice calls
 * invoke.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentInvoker extends JoinPointInvoker {
    public GiftPackageFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Only this.args is read, so each call to invoke on one instance replays the same
        // arguments.
        ErlangGiftPackageFragment.showFragment((ErlangGiftPackageFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
