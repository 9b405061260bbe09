/*
 * Stores a RalnotixDropToast and a JoinPoint and, when invoked, runs RalnotixDropToast.animateHide
 * with them and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastAnimateHideCall extends JoinPointInvoker {
    public DropToastAnimateHideCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        // Slot 0 is cast to the toast and slot 1 to the JoinPoint.
        RalnotixDropToast toast = (RalnotixDropToast)builderArgs[0];
        RalnotixDropToast.animateHide(toast, (JoinPoint)builderArgs[1]);
        return null;
    }
}
