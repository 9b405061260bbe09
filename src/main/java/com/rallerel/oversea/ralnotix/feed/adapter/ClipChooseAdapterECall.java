/*
 * Around closure that maps a stored position to an int through ClipChooseAdapter.resolveType and
 * returns the result boxed.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import org.aspectj.lang.JoinPoint;

public class ClipChooseAdapterECall extends AroundClosure {
    public ClipChooseAdapterECall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // Slot 1 carries the position and slot 2 the join point that is handed through to
        // resolveType.
        return Conversions.intObject(ClipChooseAdapter.resolveType((ClipChooseAdapter) __params[0], Conversions.intValue(__params[1]), (JoinPoint) __params[2]));
    }
}
