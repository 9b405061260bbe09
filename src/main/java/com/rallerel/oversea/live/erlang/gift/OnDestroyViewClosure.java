/*
 * Defers ErlangLiveGiftFragment.destroyDialogs for the stored fragment so the advice can run it
 * through invoke.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class OnDestroyViewClosure extends JoinPointInvoker {
    public OnDestroyViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Anything the target throws propagates; otherwise null is returned.
        ErlangLiveGiftFragment.destroyDialogs((ErlangLiveGiftFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
