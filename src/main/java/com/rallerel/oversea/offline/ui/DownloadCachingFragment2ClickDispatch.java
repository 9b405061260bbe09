/*
 * AspectJ around-closure that forwards a captured click to DownloadCachingFragment$2.handleClick.
 */
package com.rallerel.oversea.offline.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class DownloadCachingFragment2ClickDispatch extends AroundClosure {
    public DownloadCachingFragment2ClickDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads target, clicked view and join point from the stored state, in that order, and
        // ignores run's args.
        DownloadCachingFragment$2.handleClick((DownloadCachingFragment$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
