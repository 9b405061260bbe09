/*
 * Deferred call for getCount that runs getPageCount and boxes the int, because a closure returns
 * Object; getCount unboxes it again.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetPageCountCall extends AroundClosure {
    
    public GetPageCountCall(Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(Object[] viewPositions) {
        // state holds adapter and join point.
        Object[] args = this.state;
        return Conversions.intObject(ErlangPortGiftVpAdapter.getPageCount((ErlangPortGiftVpAdapter)args[0], (org.aspectj.lang.JoinPoint)args[1]));
    }
}
