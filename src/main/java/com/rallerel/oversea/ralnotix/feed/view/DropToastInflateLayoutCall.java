/*
 * Stores the toast and JoinPoint so invoke can run RalnotixDropToast.inflateLayout later. Invoke
 * declares Throwable, so anything that call throws reaches the caller.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastInflateLayoutCall extends JoinPointInvoker {
    public DropToastInflateLayoutCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] builderArgs = this.args;
        // Slot 0 is the toast and slot 1 the JoinPoint.
        RalnotixDropToast toast = (RalnotixDropToast)builderArgs[0];
        RalnotixDropToast.inflateLayout(toast, (JoinPoint)builderArgs[1]);
        return null;
    }
}
