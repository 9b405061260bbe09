package com.rallerel.oversea.offline.ui;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Calls DownloadCachedFragment.updateCachingProgressView. Index 0 must be the fragment and index 1
 * the JoinPoint.
 */
public class DownloadCachedFragmentCachingProgressDispatch extends a_2 {
    public DownloadCachedFragmentCachingProgressDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        DownloadCachedFragment.updateCachingProgressView((DownloadCachedFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
