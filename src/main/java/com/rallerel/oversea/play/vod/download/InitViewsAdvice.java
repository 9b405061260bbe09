/*
 * Wraps FullScreenDownloadListFragment.initViews in an AspectJ around closure that replays the
 * call from the state array it was built with.
 */
package com.rallerel.oversea.play.vod.download;

import android.os.Bundle;
import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class InitViewsAdvice extends AroundClosure {
    public InitViewsAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        // The slots hold the fragment, a View, a Bundle and the join point, in that order.
        FullScreenDownloadListFragment.initViews((FullScreenDownloadListFragment) args1[0], (View) args1[1], (Bundle) args1[2], (JoinPoint) args1[3]);
        return null;
    }
}
