package com.rallerel.oversea.ralnotix.feed.view;

import android.widget.TextView;

import app.model2.ComponentsItem;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slots must hold the vip view, a ComponentsItem, a TextView and the join point. The casts fail on
 * any other order.
 */
public class VipViewTextProceeder extends a_2 {
    public VipViewTextProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object f(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = a;
        RalnotixVipView.updateIncentiveButton((RalnotixVipView) arrayOfArguments2[0], (ComponentsItem) arrayOfArguments2[1], (TextView) arrayOfArguments2[2], (JoinPoint) arrayOfArguments2[3]);
        return null;
    }
}
