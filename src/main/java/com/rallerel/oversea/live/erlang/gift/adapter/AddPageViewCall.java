/*
 * Deferred call for instantiateItem that unpacks the stored arguments, runs
 * ErlangPortGiftVpAdapter.addPageView and returns the page view it built.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.view.ViewGroup;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddPageViewCall extends AroundClosure {
    
    public AddPageViewCall(Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(Object[] viewPositions) throws Throwable {
        // state holds adapter, container, boxed position and join point in the order
        // instantiateItem packs them; the run argument is ignored.
        Object[] args = this.state;
        Object obj = ErlangPortGiftVpAdapter.addPageView((ErlangPortGiftVpAdapter)args[0], (ViewGroup)args[1], Conversions.intValue(args[2]), (org.aspectj.lang.JoinPoint)args[3]);
        return obj;
    }
}
