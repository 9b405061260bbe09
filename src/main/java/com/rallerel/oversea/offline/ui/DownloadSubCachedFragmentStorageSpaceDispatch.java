package com.rallerel.oversea.offline.ui;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Calls DownloadSubCachedFragment.updateStorageSpaceBody. Index 0 must be the fragment and index 1
 * the JoinPoint, or the casts throw.
 */
public class DownloadSubCachedFragmentStorageSpaceDispatch extends AroundClosure {
    public DownloadSubCachedFragmentStorageSpaceDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DownloadSubCachedFragment.updateStorageSpaceBody((DownloadSubCachedFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
