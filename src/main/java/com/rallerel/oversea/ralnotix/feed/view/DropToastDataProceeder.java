/*
 * Lets an AspectJ around advice proceed into the static RalnotixDropToast.loadIcon, whose state
 * slot 0 holds an AuthInfo2 rather than a toast, with the join point in slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import app.model2.AuthInfo2;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class DropToastDataProceeder extends AroundClosure {
    public DropToastDataProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = state;
        RalnotixDropToast.loadIcon((AuthInfo2) arrayOfArguments2[0], (JoinPoint) arrayOfArguments2[1]);
        return null;
    }
}
