/*
 * Holds a MaxHeightRecyclerView measure call as an AspectJ around closure. run unboxes the two
 * ints in state[1] and state[2] with Conversions.intValue, passes them to measureWithMaxHeight and
 * returns null.
 */
package com.rallerel.oversea.play.vod.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MaxHeightRecyclerViewInvoker extends AroundClosure{
    public MaxHeightRecyclerViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MaxHeightRecyclerView.measureWithMaxHeight((MaxHeightRecyclerView) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
