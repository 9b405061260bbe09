/*
 * Around closure that returns, boxed, the int from ChooseItemAdapter.getShowTypeAt for the stored
 * adapter and position.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import org.aspectj.lang.JoinPoint;

public class ChooseItemFCall extends AroundClosure {
    public ChooseItemFCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // Slot 1 holds the position as an object, and Conversions.intValue turns it back into the
        // int that getShowTypeAt takes.
        return Conversions.intObject(ChooseItemAdapter.getShowTypeAt((ChooseItemAdapter) __params[0], Conversions.intValue(__params[1]), (JoinPoint) __params[2]));
    }
}
