/*
 * Lets an AspectJ around advice proceed into RalnotixVideoInfoView.showInfo, passing the view from
 * state slot 0 and the join point from slot 1, then returning null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VideoInfoViewShowProceeder extends AroundClosure {
    public VideoInfoViewShowProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = state;
        RalnotixVideoInfoView.showInfo((RalnotixVideoInfoView) arrayOfArguments2[0], (JoinPoint) arrayOfArguments2[1]);
        return null;
    }
}
