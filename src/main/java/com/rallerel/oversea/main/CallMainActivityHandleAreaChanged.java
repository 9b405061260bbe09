/*
 * Forwards a captured call to MainActivity.handleAreaChanged with the activity, the AreaSelection
 * and the JoinPoint taken from state in that order.
 */
package com.rallerel.oversea.main;

import com.rallerel.oversea.business.manager.area.AreaSelection;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMainActivityHandleAreaChanged extends AdviceBase {
    public CallMainActivityHandleAreaChanged(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        // Each element is cast by position, so a state array in another order fails with
        // ClassCastException.
        MainActivity.handleAreaChanged(
            (MainActivity)state[0],
            (AreaSelection)state[1],
            (JoinPoint)state[2]
        );

        return null;
    }
}
