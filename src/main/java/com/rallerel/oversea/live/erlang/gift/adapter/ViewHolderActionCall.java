/*
 * Deferred call that runs GiftViewHolder.adjustItemLayout on the stored holder and returns null.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewHolderActionCall extends AroundClosure {
    
    public ViewHolderActionCall(Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(Object[] executionTimes) throws Throwable {
        // state holds holder and join point; the run argument is ignored.
        Object[] args = this.state;
        ErlangLandGiftAdapter.GiftViewHolder.adjustItemLayout((ErlangLandGiftAdapter.GiftViewHolder)args[0], (org.aspectj.lang.JoinPoint)args[1]);
        return null;
    }
}
