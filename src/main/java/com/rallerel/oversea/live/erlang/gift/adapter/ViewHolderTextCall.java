/*
 * Deferred call that runs GiftViewHolder.makeCornerDrawable with the stored text and returns its
 * result unchanged.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewHolderTextCall extends AroundClosure {
    
    public ViewHolderTextCall(Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(Object[] texts) throws Throwable {
        // state order is holder, String, join point.
        Object[] args = this.state;
        return ErlangLandGiftAdapter.GiftViewHolder.makeCornerDrawable((ErlangLandGiftAdapter.GiftViewHolder)args[0], (String)args[1], (org.aspectj.lang.JoinPoint)args[2]);
    }
}
