package com.rallerel.oversea.ralnotix.feed.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Runs refreshInfo on the info view in slot 0. Throwable from refreshInfo propagates unchanged.
 */
public class VideoInfoViewProceeder extends a_2 {
    public VideoInfoViewProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object f(Object[] arrayOfArguments) throws Throwable {
        Object[] arrayOfArguments2 = a;
        RalnotixVideoInfoView.refreshInfo((RalnotixVideoInfoView) arrayOfArguments2[0], (JoinPoint) arrayOfArguments2[1]);
        return null;
    }
}
