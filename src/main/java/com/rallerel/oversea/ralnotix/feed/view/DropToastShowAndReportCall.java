/*
 * Defers RalnotixDropToast.showAndReport, with the toast, the AuthInfo2 to show and the JoinPoint
 * stored in slots 0 to 2. Invoke rethrows anything that call throws.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import app.model2.AuthInfo2;

public class DropToastShowAndReportCall extends JoinPointInvoker {
    public DropToastShowAndReportCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] builderArgs = this.args;
        RalnotixDropToast toast = (RalnotixDropToast)builderArgs[0];
        // Slot 1 must be an AuthInfo2 or null, otherwise the cast fails.
        AuthInfo2 info = (AuthInfo2)builderArgs[1];
        RalnotixDropToast.showAndReport(toast, info, (JoinPoint)builderArgs[2]);
        return null;
    }
}
