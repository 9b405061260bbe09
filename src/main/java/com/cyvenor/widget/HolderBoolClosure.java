/*
 * AspectJ around closure that unpacks its state array into typed arguments and hands them to
 * CommonRecyclerViewHolder.aroundBodyWithInts when the advice proceeds.
 */
package com.cyvenor.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class HolderBoolClosure extends org.aspectj.runtime.internal.AroundClosure {
    public HolderBoolClosure(Object[] paramsAndRun) {
        super(paramsAndRun);
    }

    @Override
    public Object run(Object[] args) {
        Object myState0 = state[0];
        Object[] myState1 = state;
        // Fixed slot layout: 0 is the holder, 1 and 2 are boxed ints unboxed by
        // Conversions.intValue, and 3 is the join point.
        return CommonRecyclerViewHolder.aroundBodyWithInts((CommonRecyclerViewHolder) myState0,
                Conversions.intValue(myState1[1]), Conversions.intValue(myState1[2]), (JoinPoint) myState1[3]);
    }
}
