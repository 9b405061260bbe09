/*
 * Keeps a toast, a URL string and a JoinPoint, then on invoke passes them to
 * RalnotixDropToast.reportUrl and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastReportUrlCall extends JoinPointInvoker {
    public DropToastReportUrlCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        RalnotixDropToast toast = (RalnotixDropToast)builderArgs[0];
        // A null in slot 1 casts to a null String without error.
        String url = (String)builderArgs[1];
        RalnotixDropToast.reportUrl(toast, url, (JoinPoint)builderArgs[2]);
        return null;
    }
}
