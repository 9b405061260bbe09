package com.rallerel.oversea.ralnotix.feed.view;

import app.model2.AuthInfo2;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 is an AuthInfo2, not a toast; loadIcon is called without a view instance.
 */
public class DropToastDataProceeder extends a_2 {
    public DropToastDataProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object f(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = a;
        RalnotixDropToast.loadIcon((AuthInfo2) arrayOfArguments2[0], (JoinPoint) arrayOfArguments2[1]);
        return null;
    }
}
