package com.rallerel.oversea.offline.ui;

/**
 * Closure that runs the woven body of {@link DownloadSubCachedFragment} for around advice.
 */
public class DownloadSubCachedUpdateBottomButtonInvoker extends aop.JoinPointInvoker {

    public DownloadSubCachedUpdateBottomButtonInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slots are fragment and join point. Null always returns, whatever the body does.
        Object arg0 = this.args[0];
        Object arg1 = this.args[1];
        
        DownloadSubCachedFragment.updateBottomButtonBody((DownloadSubCachedFragment) arg0, (org.aspectj.lang.JoinPoint) arg1);
        return null;
    }
}
