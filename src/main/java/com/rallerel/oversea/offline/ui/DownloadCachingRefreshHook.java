/*
 * Calls DownloadCachingFragment.showCountFragmentImpl on the fragment at index 0 with the
 * JoinPoint at index 1 of the inherited args array.
 */
package com.rallerel.oversea.offline.ui;

import org.aspectj.lang.JoinPoint;

import runtime.AdviceBase;

public class DownloadCachingRefreshHook extends AdviceBase {
    public DownloadCachingRefreshHook(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The parameter is unused; this.args supplies both values.
        Object[] objects = this.args;
        DownloadCachingFragment.showCountFragmentImpl((DownloadCachingFragment) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
