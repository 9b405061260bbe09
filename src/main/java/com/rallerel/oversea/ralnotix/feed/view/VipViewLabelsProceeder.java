/*
 * Lets an AspectJ around advice proceed into RalnotixVipView.bindButton, which takes six state
 * slots: the view, three TextViews, a ComponentsItem and the join point.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.widget.TextView;

import app.model2.ComponentsItem;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VipViewLabelsProceeder extends AroundClosure {
    public VipViewLabelsProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) throws Throwable {
        Object[] arrayOfArguments2 = state;
        // The three TextViews are passed in the order they were stored, so slots 1 to 3 must match
        // bindButton's parameter order.
        RalnotixVipView.bindButton((RalnotixVipView) arrayOfArguments2[0], (TextView) arrayOfArguments2[1], (TextView) arrayOfArguments2[2], (TextView) arrayOfArguments2[3], (ComponentsItem) arrayOfArguments2[4], (JoinPoint) arrayOfArguments2[5]);
        return null;
    }
}
