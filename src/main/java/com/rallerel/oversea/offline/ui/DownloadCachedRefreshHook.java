/*
 * Calls DownloadCachedFragment.loadDownloadData on the fragment and JoinPoint stored in the
 * inherited args array; run declares Throwable, so anything thrown passes straight out.
 */
package com.rallerel.oversea.offline.ui;

import org.aspectj.lang.JoinPoint;

import runtime.AdviceBase;

public class DownloadCachedRefreshHook extends AdviceBase {
    public DownloadCachedRefreshHook(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Index 0 holds the fragment and index 1 the JoinPoint.
        Object[] objects = this.args;
        DownloadCachedFragment.loadDownloadData((DownloadCachedFragment) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
