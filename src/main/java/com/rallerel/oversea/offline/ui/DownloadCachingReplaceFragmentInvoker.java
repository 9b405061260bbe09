/*
 * Lets around advice run DownloadCachingFragment.replaceFragmentBody with the captured call
 * arguments; invoke always returns null.
 */
package com.rallerel.oversea.offline.ui;

import com.rallerel.imgo.base.RootFragment;

/**
 * Closure that runs the woven body of {@link DownloadCachingFragment} for around advice.
 */
public class DownloadCachingReplaceFragmentInvoker extends aop.JoinPointInvoker {

    public DownloadCachingReplaceFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads this.args, not the invoke parameter. The slots must hold the fragment, a
        // RootFragment and the JoinPoint in that order, or the casts below throw
        // ClassCastException.
        Object arg0 = this.args[0];
        Object arg1 = this.args[1];
        Object arg2 = this.args[2];
        
        DownloadCachingFragment.replaceFragmentBody((DownloadCachingFragment) arg0, (RootFragment) arg1, (org.aspectj.lang.JoinPoint) arg2);
        return null;
    }
}
