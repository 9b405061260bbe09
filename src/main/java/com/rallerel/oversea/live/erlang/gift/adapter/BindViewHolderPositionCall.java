/*
 * Deferred call that runs ErlangLandGiftAdapter.GiftViewHolder.bindGift on the stored holder and
 * position, then returns null.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindViewHolderPositionCall extends AroundClosure {
    
    public BindViewHolderPositionCall(Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(Object[] array) throws Throwable {
        // state holds holder, boxed position and join point; Conversions.intValue unboxes the
        // position.
        Object[] args = this.state;
        ErlangLandGiftAdapter.GiftViewHolder.bindGift((ErlangLandGiftAdapter.GiftViewHolder)args[0], Conversions.intValue(args[1]), (org.aspectj.lang.JoinPoint)args[2]);
        return null;
    }
}
