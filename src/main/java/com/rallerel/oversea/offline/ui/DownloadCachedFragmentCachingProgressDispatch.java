/*
 * AspectJ around-closure forwarding to DownloadCachedFragment.updateCachingProgressView.
 */
package com.rallerel.oversea.offline.ui;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class DownloadCachedFragmentCachingProgressDispatch extends AroundClosure {
    public DownloadCachedFragmentCachingProgressDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unpacks the constructor's state array, fragment then join point, ignoring run's own
        // args.
        DownloadCachedFragment.updateCachingProgressView((DownloadCachedFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
