/*
 * Deferred call that unpacks stored arguments and runs ErlangLandGiftAdapter.setLand, always
 * returning null.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AdjustUiCall extends AroundClosure {
    
    public AdjustUiCall(Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(Object[] packages) {
        // state holds adapter, boxed boolean and join point; Conversions.booleanValue unboxes the
        // flag.
        Object[] args = this.state;
        ErlangLandGiftAdapter.setLand((ErlangLandGiftAdapter)args[0], Conversions.booleanValue(args[1]), (org.aspectj.lang.JoinPoint)args[2]);
        return null;
    }
}
