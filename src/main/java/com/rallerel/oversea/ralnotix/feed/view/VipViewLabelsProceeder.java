package com.rallerel.oversea.ralnotix.feed.view;

import android.widget.TextView;

import app.model2.ComponentsItem;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Six slots: vip view, three TextViews, a ComponentsItem, then the join point. Throwable from
 * bindButton propagates unchanged.
 */
public class VipViewLabelsProceeder extends a_2 {
    public VipViewLabelsProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object f(Object[] arrayOfArguments) throws Throwable {
        Object[] arrayOfArguments2 = a;
        RalnotixVipView.bindButton((RalnotixVipView) arrayOfArguments2[0], (TextView) arrayOfArguments2[1], (TextView) arrayOfArguments2[2], (TextView) arrayOfArguments2[3], (ComponentsItem) arrayOfArguments2[4], (JoinPoint) arrayOfArguments2[5]);
        return null;
    }
}
