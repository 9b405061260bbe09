/*
 * Deferred call that runs ErlangLandGiftAdapter.getGiftCount and boxes the int result for the
 * Object return.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LandItemCountCall extends AroundClosure {
    
    public LandItemCountCall(Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(Object[] objectArray) {
        // state holds adapter and join point.
        Object[] args = this.state;
        return Conversions.intObject(ErlangLandGiftAdapter.getGiftCount((ErlangLandGiftAdapter)args[0], (org.aspectj.lang.JoinPoint)args[1]));
    }
}
