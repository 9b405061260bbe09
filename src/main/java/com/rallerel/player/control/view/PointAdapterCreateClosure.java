/*
 * Deferred view-holder creation for the try-catch aspect. run unpacks the PointAdapter, parent
 * ViewGroup, boxed view type unboxed with Conversions.intValue, and JoinPoint. It returns
 * performCreateHolder's result, the new holder, unchanged.
 */
package com.rallerel.player.control.view;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PointAdapterCreateClosure extends AroundClosure {
    public PointAdapterCreateClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return StarPointView.PointAdapter.performCreateHolder((StarPointView.PointAdapter) state[0], (ViewGroup) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    }
}
