/*
 * Lets an AspectJ around advice proceed into RalnotixVipView.addViewToContainer, passing the view
 * from state slot 0, the child View from slot 1 and the join point from slot 2.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VipViewViewProceeder extends AroundClosure {
    public VipViewViewProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = state;
        RalnotixVipView.addViewToContainer((RalnotixVipView) arrayOfArguments2[0], (View) arrayOfArguments2[1], (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
