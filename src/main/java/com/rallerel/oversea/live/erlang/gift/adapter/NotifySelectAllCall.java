/*
 * Deferred call for the private notifyAllAdapter() that runs refreshSelection, so every live page
 * adapter gets the current selection.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import org.aspectj.runtime.internal.AroundClosure;

public class NotifySelectAllCall extends AroundClosure {
    
    public NotifySelectAllCall(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] executionTimes) throws Throwable {
        // state holds adapter and join point; the result is always null.
        Object[] args = this.state;
        ErlangPortGiftVpAdapter.refreshSelection((ErlangPortGiftVpAdapter)args[0], (org.aspectj.lang.JoinPoint)args[1]);
        return null;
    }
}
