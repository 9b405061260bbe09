package com.rallerel.oversea.ralnotix.feed.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slots must hold the toast, the tips String and the join point. A null String passes the cast.
 */
public class DropToastMessageProceeder extends a_2 {
    public DropToastMessageProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object f(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = a;
        RalnotixDropToast.showTipsAndAvatar((RalnotixDropToast) arrayOfArguments2[0], (String) arrayOfArguments2[1], (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
