/*
 * Lets around advice run DownloadListFragment.initViewsBody with the captured View and Bundle;
 * invoke always returns null.
 */
package com.rallerel.oversea.offline.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Closure that runs the woven body of {@link DownloadListFragment} for around advice.
 */
public class DownloadListInitViewsInvoker extends aop.JoinPointInvoker {

    public DownloadListInitViewsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads this.args, not the invoke parameter. A null Bundle slot passes through unchanged,
        // since casting null never throws, but a wrong type does.
        Object arg0 = this.args[0];
        Object arg1 = this.args[1];
        Object arg2 = this.args[2];
        Object arg3 = this.args[3];
        
        DownloadListFragment.initViewsBody((DownloadListFragment) arg0, (View) arg1, (Bundle) arg2, (org.aspectj.lang.JoinPoint) arg3);
        return null;
    }
}
