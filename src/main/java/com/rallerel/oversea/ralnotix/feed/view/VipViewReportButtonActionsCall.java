/*
 * Defers RalnotixVipView.reportButtonActions. The stored array holds the view, a list of actions
 * and the JoinPoint, forwarded in that order, and invoke returns null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class VipViewReportButtonActionsCall extends JoinPointInvoker {
    public VipViewReportButtonActionsCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        RalnotixVipView view = (RalnotixVipView)builderArgs[0];
        // The list is cast to the raw List type, so its element types are not checked here.
        List actions = (List)builderArgs[1];
        RalnotixVipView.reportButtonActions(view, actions, (JoinPoint)builderArgs[2]);
        return null;
    }
}
