/*
 * Around closure that runs RalnotixContentAdapter.handlePositionPairBody with two ints read from
 * state slots 1 and 2.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterXCall extends AroundClosure {
    public ContentAdapterXCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) throws Throwable {
        Object[] __params = this.state;
        // Each int is converted separately and passed on in slot order.
        RalnotixContentAdapter.handlePositionPairBody((RalnotixContentAdapter) __params[0], Conversions.intValue(__params[1]), Conversions.intValue(__params[2]), (JoinPoint) __params[3]);
        return null;
    }
}
