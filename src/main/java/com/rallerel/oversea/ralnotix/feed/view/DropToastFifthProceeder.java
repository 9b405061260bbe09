package com.rallerel.oversea.ralnotix.feed.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Runs animateIn on the toast in slot 0, passing the join point in slot 1 through.
 */
public class DropToastFifthProceeder extends a_2 {
    public DropToastFifthProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object f(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = a;
        RalnotixDropToast.animateIn((RalnotixDropToast) arrayOfArguments2[0], (JoinPoint) arrayOfArguments2[1]);
        return null;
    }
}
