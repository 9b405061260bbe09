/*
 * Around closure that runs RalnotixContentAdapter.bindViewHolderBody for one row, using the stored
 * RalnotixBaseHolder, int position, payload list and join point, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class ContentAdapterJCall extends AroundClosure {
    public ContentAdapterJCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) throws Throwable {
        Object[] __params = this.state;
        // Slot order is adapter, holder, position, payloads, join point.
        RalnotixContentAdapter.bindViewHolderBody((RalnotixContentAdapter) __params[0], (RalnotixBaseHolder) __params[1], Conversions.intValue(__params[2]), (List) __params[3], (JoinPoint) __params[4]);
        return null;
    }
}
