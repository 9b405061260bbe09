package com.rallerel.oversea.offline.ui;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Calls DownloadSubCachedFragment.updateStorageSpaceBody. Index 0 must be the fragment and index 1
 * the JoinPoint, or the casts throw.
 */
public class DownloadSubCachedFragmentStorageSpaceDispatch extends a_2 {
    public DownloadSubCachedFragmentStorageSpaceDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        DownloadSubCachedFragment.updateStorageSpaceBody((DownloadSubCachedFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
