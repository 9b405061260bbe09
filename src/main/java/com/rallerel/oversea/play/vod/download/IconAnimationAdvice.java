package com.rallerel.oversea.play.vod.download;

import android.widget.ImageView;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class IconAnimationAdvice extends AroundClosure {
    public IconAnimationAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        // Slot 2 goes through Conversions.intValue rather than a cast, and slot 3 must be the join point.
        FullScreenDownloadListFragment.playIconAnimation((FullScreenDownloadListFragment) args1[0], (ImageView) args1[1], Conversions.intValue(args1[2]), (JoinPoint) args1[3]);
        return null;
    }
}
