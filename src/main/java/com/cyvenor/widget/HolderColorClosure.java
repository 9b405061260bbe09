/*
 * AspectJ around closure that unpacks its state array and passes the holder, an int, a
 * ColorStateList and the join point to CommonRecyclerViewHolder.aroundBodyWithColorStateList.
 */
package com.cyvenor.widget;

import android.content.res.ColorStateList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class HolderColorClosure extends org.aspectj.runtime.internal.AroundClosure {
    public HolderColorClosure(Object[] paramsAndRun) {
        super(paramsAndRun);
    }

    @Override
    public Object run(Object[] args) {
        Object myState0 = state[0];
        Object[] myState1 = state;
        // Fixed slot layout: 0 is the holder, 1 is a boxed int unboxed by Conversions.intValue, 2
        // is the ColorStateList and 3 is the JoinPoint; any other layout fails these casts at run
        // time.
        return CommonRecyclerViewHolder.aroundBodyWithColorStateList((CommonRecyclerViewHolder) myState0,
                Conversions.intValue(myState1[1]), (ColorStateList) myState1[2], (JoinPoint) myState1[3]);
    }
}
