/*
 * Deferred call that runs ErlangLandGiftAdapter.setGifts with the stored list and returns null.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class SetGiftDataCall extends AroundClosure {
    
    public SetGiftDataCall(Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(Object[] array) {
        // state order is adapter, raw List, join point; the run argument is ignored.
        Object[] args = this.state;
        ErlangLandGiftAdapter.setGifts((ErlangLandGiftAdapter)args[0], (List)args[1], (org.aspectj.lang.JoinPoint)args[2]);
        return null;
    }
}
