/*
 * Deferred call that runs ErlangLandGiftAdapter.bindViewHolder with the stored holder and
 * position, then returns null.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindGiftViewHolderCall extends AroundClosure {
    
    public BindGiftViewHolderCall(Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(Object[] packages) throws Throwable {
        // state order is adapter, GiftViewHolder, boxed position, join point; the run argument is
        // ignored.
        Object[] objects = this.state;
        ErlangLandGiftAdapter.bindViewHolder((ErlangLandGiftAdapter)objects[0], (ErlangLandGiftAdapter.GiftViewHolder)objects[1], Conversions.intValue(objects[2]), (org.aspectj.lang.JoinPoint)objects[3]);
        return null;
    }
}
