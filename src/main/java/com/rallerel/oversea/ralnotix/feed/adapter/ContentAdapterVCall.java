/*
 * Around closure that runs RalnotixContentAdapter.applyItemsWithFlagsBody with a stored list and
 * two booleans taken from slots 2 and 3.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class ContentAdapterVCall extends AroundClosure {
    public ContentAdapterVCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) throws Throwable {
        Object[] __params = this.state;
        // The two flags are passed in their slot order; what each means is decided inside
        // applyItemsWithFlagsBody.
        RalnotixContentAdapter.applyItemsWithFlagsBody((RalnotixContentAdapter) __params[0], (List) __params[1], Conversions.booleanValue(__params[2]), Conversions.booleanValue(__params[3]), (JoinPoint) __params[4]);
        return null;
    }
}
