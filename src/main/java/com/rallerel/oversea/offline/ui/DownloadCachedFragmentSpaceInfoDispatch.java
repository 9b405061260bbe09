package com.rallerel.oversea.offline.ui;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Calls DownloadCachedFragment.updateSpaceInfo. Index 0 must be the fragment and index 1 the
 * JoinPoint.
 */
public class DownloadCachedFragmentSpaceInfoDispatch extends a_2 {
    public DownloadCachedFragmentSpaceInfoDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        DownloadCachedFragment.updateSpaceInfo((DownloadCachedFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
