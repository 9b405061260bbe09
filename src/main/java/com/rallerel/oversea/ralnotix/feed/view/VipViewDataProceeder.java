/*
 * Lets an AspectJ around advice proceed into RalnotixVipView.scheduleAdTimer, replaying the view,
 * the ComponentsItem and the join point that were stored in state at construction.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import app.model2.ComponentsItem;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VipViewDataProceeder extends AroundClosure {
    public VipViewDataProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = state;
        RalnotixVipView.scheduleAdTimer((RalnotixVipView) arrayOfArguments2[0], (ComponentsItem) arrayOfArguments2[1], (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
