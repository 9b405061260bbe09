package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure for a RalnotixContentAdapter body. State is read by index: adapter at 0, join
 * point at 1.
 */
public class ContentAdapterBCall extends AroundClosure {
    public ContentAdapterBCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) throws Throwable {
        Object[] __params = this.state;
        RalnotixContentAdapter.performActionBody((RalnotixContentAdapter) __params[0], (JoinPoint) __params[1]);
        // The wrapped body is void, so the closure yields null.
        return null;
    }
}
