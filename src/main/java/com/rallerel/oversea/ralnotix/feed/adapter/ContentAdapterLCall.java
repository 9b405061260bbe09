/*
 * Around closure that runs RalnotixContentAdapter.processPositionBody for the stored adapter and
 * int position, forwarding the join point.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterLCall extends AroundClosure {
    public ContentAdapterLCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) throws Throwable {
        Object[] __params = this.state;
        // Only this.state is read; the array passed to run plays no part.
        RalnotixContentAdapter.processPositionBody((RalnotixContentAdapter) __params[0], Conversions.intValue(__params[1]), (JoinPoint) __params[2]);
        return null;
    }
}
