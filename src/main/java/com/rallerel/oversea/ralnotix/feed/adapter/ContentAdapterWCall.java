/*
 * Around closure that runs RalnotixContentAdapter.applyItemsBody with a stored list and one
 * boolean flag, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class ContentAdapterWCall extends AroundClosure {
    public ContentAdapterWCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // Same shape as ContentAdapterUCall without the int slot: adapter, list, boolean, join
        // point.
        RalnotixContentAdapter.applyItemsBody((RalnotixContentAdapter) __params[0], (List) __params[1], Conversions.booleanValue(__params[2]), (JoinPoint) __params[3]);
        return null;
    }
}
