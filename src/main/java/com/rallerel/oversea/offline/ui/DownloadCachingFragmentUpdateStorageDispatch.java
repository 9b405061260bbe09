/*
 * AspectJ around-closure that forwards to DownloadCachingFragment.updateCachingStorage.
 */
package com.rallerel.oversea.offline.ui;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class DownloadCachingFragmentUpdateStorageDispatch extends AroundClosure {
    public DownloadCachingFragmentUpdateStorageDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unpacks fragment then join point from the stored state, not from run's args.
        DownloadCachingFragment.updateCachingStorage((DownloadCachingFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
