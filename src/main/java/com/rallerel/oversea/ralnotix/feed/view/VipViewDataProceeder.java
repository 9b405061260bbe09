package com.rallerel.oversea.ralnotix.feed.view;

import app.model2.ComponentsItem;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slots must hold the vip view, a ComponentsItem and the join point. A different order fails the
 * cast.
 */
public class VipViewDataProceeder extends a_2 {
    public VipViewDataProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object f(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = a;
        RalnotixVipView.scheduleAdTimer((RalnotixVipView) arrayOfArguments2[0], (ComponentsItem) arrayOfArguments2[1], (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
