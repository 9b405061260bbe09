/*
 * Around closure that returns, boxed, the int that RalnotixContentAdapter.resolvePositionBody
 * computes from the stored adapter and position.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterRValueCall extends AroundClosure {
    public ContentAdapterRValueCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // Slot 1 is the input position and slot 2 the join point.
        return Conversions.intObject(RalnotixContentAdapter.resolvePositionBody((RalnotixContentAdapter) __params[0], Conversions.intValue(__params[1]), (JoinPoint) __params[2]));
    }
}
