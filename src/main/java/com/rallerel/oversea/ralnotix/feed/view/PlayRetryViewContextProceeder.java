/*
 * Lets an AspectJ around advice proceed into RalnotixPlayRetryView.inflateViews, replaying the
 * view, its Context and the join point stored in state at construction.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class PlayRetryViewContextProceeder extends AroundClosure {
    public PlayRetryViewContextProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = state;
        // Null goes back to the advice, so nothing from inflateViews reaches the caller through
        // proceed.
        RalnotixPlayRetryView.inflateViews((RalnotixPlayRetryView) arrayOfArguments2[0], (Context) arrayOfArguments2[1], (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
