package com.rallerel.oversea.offline.ui;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Calls DownloadCachedFragment.refreshDownloadList. Index 0 is the fragment and index 1 the
 * JoinPoint, or the casts throw.
 */
public class DownloadCachedFragmentRefreshListDispatch extends a_2 {
    public DownloadCachedFragmentRefreshListDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        DownloadCachedFragment.refreshDownloadList((DownloadCachedFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
