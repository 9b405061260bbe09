/*
 * Unpacks the stored boundArgs as toast, two strings and join point, in that slot order, and
 * forwards them to RalnotixDropToast.applyIconAndTips; invoke then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aopinternal.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastDispatcher extends JoinPointInvoker {
    public DropToastDispatcher(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] boundArgs = this.boundArgs;
        RalnotixDropToast.applyIconAndTips((RalnotixDropToast) boundArgs[0], (String) boundArgs[1], (String) boundArgs[2], (JoinPoint) boundArgs[3]);
        return null;
    }
}
