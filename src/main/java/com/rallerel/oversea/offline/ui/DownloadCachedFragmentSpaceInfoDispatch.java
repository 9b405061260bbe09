/*
 * AspectJ around-closure that forwards to DownloadCachedFragment.updateSpaceInfo.
 */
package com.rallerel.oversea.offline.ui;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class DownloadCachedFragmentSpaceInfoDispatch extends AroundClosure {
    public DownloadCachedFragmentSpaceInfoDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State index 0 is the fragment and index 1 the join point; run's args go unused.
        DownloadCachedFragment.updateSpaceInfo((DownloadCachedFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
