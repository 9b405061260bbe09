/*
 * Calls DownloadCachingFragment.hideFragmentImpl with the fragment, a RootFragment and a JoinPoint
 * taken by position from the inherited args array, then returns null.
 */
package com.rallerel.oversea.offline.ui;

import com.rallerel.imgo.base.RootFragment;

import org.aspectj.lang.JoinPoint;

import runtime.AdviceBase;

public class DownloadCachingBindHook extends AdviceBase {
    public DownloadCachingBindHook(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 1 must hold a RootFragment or null.
        Object[] objects = this.args;
        DownloadCachingFragment.hideFragmentImpl((DownloadCachingFragment) objects[0], (RootFragment) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
