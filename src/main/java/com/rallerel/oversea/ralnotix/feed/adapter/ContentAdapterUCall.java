/*
 * Around closure that runs RalnotixContentAdapter.applyItemsAtBody with a stored list, a boolean
 * flag and an int, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class ContentAdapterUCall extends AroundClosure {
    public ContentAdapterUCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // Slot order is adapter, list, boolean, int, join point.
        RalnotixContentAdapter.applyItemsAtBody((RalnotixContentAdapter) __params[0], (List) __params[1], Conversions.booleanValue(__params[2]), Conversions.intValue(__params[3]), (JoinPoint) __params[4]);
        return null;
    }
}
