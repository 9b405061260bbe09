/*
 * Deferred call that runs ErlangLandGiftAdapter.createViewHolder with the stored parent and int
 * and returns its holder.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.view.ViewGroup;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateViewHolderCall extends AroundClosure {
    
    public CreateViewHolderCall(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] array) {
        // state order is adapter, parent ViewGroup, boxed int, join point.
        Object[] args = this.state;
        return ErlangLandGiftAdapter.createViewHolder((ErlangLandGiftAdapter)args[0], (ViewGroup)args[1], Conversions.intValue(args[2]), (org.aspectj.lang.JoinPoint)args[3]);
    }
}
