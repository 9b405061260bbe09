package com.rallerel.oversea.offline.ui;

/**
 * Closure that runs the woven body of {@link DownloadCachingFragment} for around advice.
 */
public class DownloadCachingInitDataInvoker extends aop.JoinPointInvoker {

    public DownloadCachingInitDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Reads the array passed at construction, not the invoke parameter: slot 0 the fragment,
        // slot 1 the join point.
        Object arg0 = this.args[0];
        Object arg1 = this.args[1];
        
        DownloadCachingFragment.initDataBody((DownloadCachingFragment) arg0, (org.aspectj.lang.JoinPoint) arg1);
        return null;
    }
}
