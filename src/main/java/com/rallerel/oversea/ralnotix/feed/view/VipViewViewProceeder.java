package com.rallerel.oversea.ralnotix.feed.view;

import android.view.View;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slots must hold the vip view, the child View to add and the join point, in that order.
 */
public class VipViewViewProceeder extends a_2 {
    public VipViewViewProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object f(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = a;
        RalnotixVipView.addViewToContainer((RalnotixVipView) arrayOfArguments2[0], (View) arrayOfArguments2[1], (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
