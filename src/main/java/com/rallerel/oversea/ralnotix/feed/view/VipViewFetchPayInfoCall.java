/*
 * Defers RalnotixVipView.fetchPayInfo with the stored view and JoinPoint and returns its result
 * from invoke unchanged.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VipViewFetchPayInfoCall extends JoinPointInvoker {
    public VipViewFetchPayInfoCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        // Slot 0 is the view and slot 1 the JoinPoint.
        RalnotixVipView view = (RalnotixVipView)builderArgs[0];
        return RalnotixVipView.fetchPayInfo(view, (JoinPoint)builderArgs[1]);
    }
}
