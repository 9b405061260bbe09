/*
 * Defers RalnotixVipView.refreshPayView with the stored view and JoinPoint; invoke declares
 * Throwable, so anything the call throws reaches the caller.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VipViewRefreshPayViewCall extends JoinPointInvoker {
    public VipViewRefreshPayViewCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] builderArgs = this.args;
        // Slot 0 is the view and slot 1 the JoinPoint.
        RalnotixVipView view = (RalnotixVipView)builderArgs[0];
        RalnotixVipView.refreshPayView(view, (JoinPoint)builderArgs[1]);
        return null;
    }
}
