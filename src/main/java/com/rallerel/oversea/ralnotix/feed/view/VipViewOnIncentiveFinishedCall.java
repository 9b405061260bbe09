/*
 * Stores a RalnotixVipView and a JoinPoint and, when invoked, calls
 * RalnotixVipView.onIncentiveFinished with them, returning null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VipViewOnIncentiveFinishedCall extends JoinPointInvoker {
    public VipViewOnIncentiveFinishedCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        // Slot 0 is the view and slot 1 the JoinPoint.
        RalnotixVipView view = (RalnotixVipView)builderArgs[0];
        RalnotixVipView.onIncentiveFinished(view, (JoinPoint)builderArgs[1]);
        return null;
    }
}
