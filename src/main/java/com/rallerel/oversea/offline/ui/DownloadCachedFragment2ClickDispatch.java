/*
 * AspectJ around-closure that forwards a captured click to DownloadCachedFragment$2.handleClick.
 */
package com.rallerel.oversea.offline.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class DownloadCachedFragment2ClickDispatch extends AroundClosure {
    public DownloadCachedFragment2ClickDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads the state stored by the constructor, not run's args: target, clicked view, join
        // point; returns null.
        DownloadCachedFragment$2.handleClick((DownloadCachedFragment$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
