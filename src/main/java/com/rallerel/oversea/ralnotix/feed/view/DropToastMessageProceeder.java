/*
 * Lets an AspectJ around advice proceed into RalnotixDropToast.showTipsAndAvatar, replaying the
 * toast, the String argument and the join point from state slots 0 to 2, then returning null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class DropToastMessageProceeder extends AroundClosure {
    public DropToastMessageProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = state;
        RalnotixDropToast.showTipsAndAvatar((RalnotixDropToast) arrayOfArguments2[0], (String) arrayOfArguments2[1], (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
