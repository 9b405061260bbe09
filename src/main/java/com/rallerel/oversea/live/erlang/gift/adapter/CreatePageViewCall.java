/*
 * Deferred call for initView that runs ErlangPortGiftVpAdapter.createPageView and returns the
 * built page grid unchanged.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreatePageViewCall extends AroundClosure {
    
    public CreatePageViewCall(Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(Object[] values) throws Throwable {
        // state order is adapter, boxed position, context, join point, matching what initView
        // packs.
        Object[] args = this.state;
        return ErlangPortGiftVpAdapter.createPageView((ErlangPortGiftVpAdapter)args[0], Conversions.intValue(args[1]), (Context)args[2], (org.aspectj.lang.JoinPoint)args[3]);
    }
}
