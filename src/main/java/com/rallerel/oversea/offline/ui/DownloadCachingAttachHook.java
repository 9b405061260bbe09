/*
 * Calls DownloadCachingFragment.replaceFragmentImpl with the fragment, a Fragment, a String and a
 * JoinPoint, taken in that order from the inherited args array.
 */
package com.rallerel.oversea.offline.ui;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;

import runtime.AdviceBase;

public class DownloadCachingAttachHook extends AdviceBase {
    public DownloadCachingAttachHook(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The array needs at least four elements.
        Object[] objects = this.args;
        DownloadCachingFragment.replaceFragmentImpl((DownloadCachingFragment) objects[0], (Fragment) objects[1], (String) objects[2], (JoinPoint) objects[3]);
        return null;
    }
}
