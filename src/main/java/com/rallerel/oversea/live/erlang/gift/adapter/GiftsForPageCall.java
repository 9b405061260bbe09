/*
 * Deferred call for getGiftEntities that runs getGiftsForPage with the stored page number and
 * returns its list, or null past the last page.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GiftsForPageCall extends AroundClosure {
    
    public GiftsForPageCall(Object[] values) {
        super(values);
    }
    
    @Override
    public Object run(Object[] points) {
        // state order is adapter, boxed page, join point.
        Object[] args = this.state;
        return ErlangPortGiftVpAdapter.getGiftsForPage((ErlangPortGiftVpAdapter) args[0], Conversions.intValue(args[1]), (org.aspectj.lang.JoinPoint) args[2]);
    }
}
