/*
 * Deferred item-count query for the try-catch aspect. run reads the PointAdapter and JoinPoint
 * from state, calls performCountItems, and boxes the int result with Conversions.intObject so it
 * fits run's Object return.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PointAdapterCountClosure extends AroundClosure {
    public PointAdapterCountClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return Conversions.intObject(StarPointView.PointAdapter.performCountItems((StarPointView.PointAdapter) state[0], (JoinPoint) state[1]));
    }
}
