package com.rallerel.oversea.offline.ui;

import android.view.View;

/**
 * Closure that runs the woven click body of an anonymous listener in
 * {@link DownloadSubCachedFragment} for around advice.
 */
public class DownloadSubCachedFragment3ClickInvoker extends aop.JoinPointInvoker {

    public DownloadSubCachedFragment3ClickInvoker(Object[] args) {
        super(args);
    }

    /**
     * Declares Throwable so exceptions from onItemClickBody propagate to the advice.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object arg0 = this.args[0];
        Object arg1 = this.args[1];
        Object arg2 = this.args[2];
        // Slot 2 holds a boxed primitive, because an Object[] cannot hold one unboxed.
        // ArgConverter.unbox turns it back before the call.
        Object arg3 = this.args[3];
        
        DownloadSubCachedFragment$3.onItemClickBody((DownloadSubCachedFragment$3) arg0, (View) arg1, aop.ArgConverter.unbox(arg2), (org.aspectj.lang.JoinPoint) arg3);
        return null;
    }
}
