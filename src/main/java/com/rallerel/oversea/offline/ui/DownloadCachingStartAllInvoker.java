package com.rallerel.oversea.offline.ui;

/**
 * Closure that runs the woven body of {@link DownloadCachingFragment} for around advice.
 */
public class DownloadCachingStartAllInvoker extends aop.JoinPointInvoker {

    public DownloadCachingStartAllInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads the construction array, not the parameter: slot 0 the fragment, slot 1 the join
        // point.
        Object arg0 = this.args[0];
        Object arg1 = this.args[1];
        
        DownloadCachingFragment.startAllBody((DownloadCachingFragment) arg0, (org.aspectj.lang.JoinPoint) arg1);
        return null;
    }
}
