package com.rallerel.oversea.offline.ui;

/**
 * Closure that runs the woven body of {@link DownloadCachingFragment} for around advice.
 */
public class DownloadCachingDeleteSelectedInvoker extends aop.JoinPointInvoker {

    public DownloadCachingDeleteSelectedInvoker(Object[] args) {
        super(args);
    }

    /**
     * Declares Throwable so whatever deleteSelectedBody throws reaches the around advice
     * unchanged.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object arg0 = this.args[0];
        Object arg1 = this.args[1];
        
        DownloadCachingFragment.deleteSelectedBody((DownloadCachingFragment) arg0, (org.aspectj.lang.JoinPoint) arg1);
        return null;
    }
}
