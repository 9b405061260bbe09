package com.rallerel.oversea.offline.ui;

/**
 * Closure that runs the woven body of {@link DownloadCachingFragment} for around advice.
 */
public class DownloadCachingHandleMessageInvoker extends aop.JoinPointInvoker {

    public DownloadCachingHandleMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slots are fragment, String message, join point. A wrong element type fails here with
        // ClassCastException.
        Object arg0 = this.args[0];
        Object arg1 = this.args[1];
        Object arg2 = this.args[2];
        
        DownloadCachingFragment.handleMessageBody((DownloadCachingFragment) arg0, (String) arg1, (org.aspectj.lang.JoinPoint) arg2);
        return null;
    }
}
