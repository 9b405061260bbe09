/*
 * Calls DownloadCachedFragment.refreshStorageInfo with the fragment at index 0 and the JoinPoint
 * at index 1 of the inherited args array.
 */
package com.rallerel.oversea.offline.ui;

import org.aspectj.lang.JoinPoint;

import runtime.AdviceBase;

public class DownloadCachedUpdateHook extends AdviceBase {
    public DownloadCachedUpdateHook(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The argument passed to run goes unused.
        Object[] objects = this.args;
        DownloadCachedFragment.refreshStorageInfo((DownloadCachedFragment) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
