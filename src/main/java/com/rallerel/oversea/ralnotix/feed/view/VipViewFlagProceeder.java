/*
 * Lets an AspectJ around advice proceed into RalnotixVipView.addSingleButtonLayout with the view,
 * ComponentsItem, flag and join point from state, declaring Throwable so that failures pass back
 * through proceed.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import app.model2.ComponentsItem;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class VipViewFlagProceeder extends AroundClosure {
    public VipViewFlagProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) throws Throwable {
        Object[] arrayOfArguments2 = state;
        // The flag in slot 2 is stored boxed, and Conversions.booleanValue unboxes it before the
        // call.
        RalnotixVipView.addSingleButtonLayout((RalnotixVipView) arrayOfArguments2[0], (ComponentsItem) arrayOfArguments2[1], Conversions.booleanValue(arrayOfArguments2[2]), (JoinPoint) arrayOfArguments2[3]);
        return null;
    }
}
