/*
 * Lets an AspectJ around advice proceed into RalnotixVideoInfoView.refreshInfo with the view and
 * join point from state, declaring Throwable so that failures pass back through proceed.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VideoInfoViewProceeder extends AroundClosure {
    public VideoInfoViewProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) throws Throwable {
        Object[] arrayOfArguments2 = state;
        RalnotixVideoInfoView.refreshInfo((RalnotixVideoInfoView) arrayOfArguments2[0], (JoinPoint) arrayOfArguments2[1]);
        return null;
    }
}
