/*
 * Around closure that runs RalnotixContentAdapter.handleViewHolderBody on a stored
 * RalnotixBaseHolder, with no position argument, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterNHolderCall extends AroundClosure {
    public ContentAdapterNHolderCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) throws Throwable {
        Object[] __params = this.state;
        // Reads slots 0 to 2, which hold the adapter, the holder and the join point.
        RalnotixContentAdapter.handleViewHolderBody((RalnotixContentAdapter) __params[0], (RalnotixBaseHolder) __params[1], (JoinPoint) __params[2]);
        return null;
    }
}
