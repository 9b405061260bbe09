package com.rallerel.oversea.offline.ui;

/**
 * Closure that runs the woven body of {@link DownloadListFragment} for around advice.
 */
public class DownloadListFetchNextPageInvoker extends aop.JoinPointInvoker {

    public DownloadListFetchNextPageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slots are fragment and join point. This calls fetchNextPage directly rather than a *Body
        // method.
        Object arg0 = this.args[0];
        Object arg1 = this.args[1];
        
        DownloadListFragment.fetchNextPage((DownloadListFragment) arg0, (org.aspectj.lang.JoinPoint) arg1);
        return null;
    }
}
