/*
 * Lets an AspectJ around advice proceed into RalnotixVipView.addDoubleButtonLayout, passing the
 * view, a raw List from slot 1 and the join point, and declaring Throwable for the proceed path.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VipViewListProceeder extends AroundClosure {
    public VipViewListProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) throws Throwable {
        Object[] arrayOfArguments2 = state;
        RalnotixVipView.addDoubleButtonLayout((RalnotixVipView) arrayOfArguments2[0], (List) arrayOfArguments2[1], (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
