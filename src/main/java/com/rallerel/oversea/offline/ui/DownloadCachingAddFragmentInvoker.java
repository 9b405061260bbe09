/*
 * Lets around advice run DownloadCachingFragment.addFragmentBody with the captured call arguments;
 * invoke always returns null.
 */
package com.rallerel.oversea.offline.ui;

import androidx.fragment.app.Fragment;

/**
 * Closure that runs the woven body of {@link DownloadCachingFragment} for around advice.
 */
public class DownloadCachingAddFragmentInvoker extends aop.JoinPointInvoker {

    public DownloadCachingAddFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads this.args, not the invoke parameter. The slots must hold the fragment, a Fragment,
        // a String and the JoinPoint in that order, or the casts below throw ClassCastException.
        Object arg0 = this.args[0];
        Object arg1 = this.args[1];
        Object arg2 = this.args[2];
        Object arg3 = this.args[3];
        
        DownloadCachingFragment.addFragmentBody((DownloadCachingFragment) arg0, (Fragment) arg1, (String) arg2, (org.aspectj.lang.JoinPoint) arg3);
        return null;
    }
}
