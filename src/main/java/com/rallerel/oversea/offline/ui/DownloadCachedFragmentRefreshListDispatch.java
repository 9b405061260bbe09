/*
 * AspectJ around-closure that forwards to DownloadCachedFragment.refreshDownloadList.
 */
package com.rallerel.oversea.offline.ui;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class DownloadCachedFragmentRefreshListDispatch extends AroundClosure {
    public DownloadCachedFragmentRefreshListDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The fragment and join point come from the constructor's state array, not from run's
        // args.
        DownloadCachedFragment.refreshDownloadList((DownloadCachedFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
