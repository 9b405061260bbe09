/*
 * Deferred call that runs ErlangLandGiftAdapter.assignItemClickListener with the stored listener
 * and returns null.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import base.ErlangSimpleItemClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class SetItemClickListenerCall extends AroundClosure {
    
    public SetItemClickListenerCall(Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(Object[] target) {
        // state order is adapter, ErlangSimpleItemClickListener, join point; the listener is cast
        // as a raw type.
        Object[] args = this.state;
        ErlangLandGiftAdapter.assignItemClickListener((ErlangLandGiftAdapter)args[0], (ErlangSimpleItemClickListener)args[1], (org.aspectj.lang.JoinPoint)args[2]);
        return null;
    }
}
