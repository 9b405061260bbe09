/*
 * Around closure that calls ChooseItemAdapter.currentIndexMinusOne on the stored adapter and join
 * point, then returns the int result boxed.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import org.aspectj.lang.JoinPoint;

public class ChooseItemECall extends AroundClosure {
    public ChooseItemECall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // State slot 0 must hold the adapter and slot 1 the join point.
        return Conversions.intObject(ChooseItemAdapter.currentIndexMinusOne((ChooseItemAdapter) __params[0], (JoinPoint) __params[1]));
    }
}
