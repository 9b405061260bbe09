/*
 * Lets an AspectJ around advice proceed into RalnotixDropToast.relayoutIfShown, passing the toast
 * from state slot 0 and the join point from slot 1, then returning null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class DropToastThirdProceeder extends AroundClosure {
    public DropToastThirdProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = state;
        RalnotixDropToast.relayoutIfShown((RalnotixDropToast) arrayOfArguments2[0], (JoinPoint) arrayOfArguments2[1]);
        return null;
    }
}
