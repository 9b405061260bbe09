/*
 * Lets an AspectJ around advice proceed into RalnotixVipView.updateIncentiveButton, replaying the
 * view, then the ComponentsItem, then the TextView, then the join point from state in that order.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.widget.TextView;

import app.model2.ComponentsItem;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VipViewTextProceeder extends AroundClosure {
    public VipViewTextProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = state;
        RalnotixVipView.updateIncentiveButton((RalnotixVipView) arrayOfArguments2[0], (ComponentsItem) arrayOfArguments2[1], (TextView) arrayOfArguments2[2], (JoinPoint) arrayOfArguments2[3]);
        return null;
    }
}
