/*
 * Deferred item-type query for the try-catch aspect. run unboxes the position in state slot 1,
 * passes it to performGetItemType, and boxes the int result with Conversions.intObject so it fits
 * run's Object return.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PointAdapterItemClosure extends AroundClosure {
    public PointAdapterItemClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return Conversions.intObject(StarPointView.PointAdapter.performGetItemType((StarPointView.PointAdapter) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
