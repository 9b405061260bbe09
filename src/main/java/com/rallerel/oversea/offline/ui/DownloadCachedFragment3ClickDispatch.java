package com.rallerel.oversea.offline.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

/**
 * Calls DownloadCachedFragment$3.handleItemClick. Index 2 goes through Conversions.intValue instead of a cast,
 * and index 3 is the JoinPoint.
 */
public class DownloadCachedFragment3ClickDispatch extends AroundClosure {
    public DownloadCachedFragment3ClickDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        DownloadCachedFragment$3.handleItemClick((DownloadCachedFragment$3) state[0], (View) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
