/*
 * Stores a RalnotixVipView and a JoinPoint and, on invoke, runs RalnotixVipView.cancelAllMessages
 * with them, returning null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VipViewCancelAllMessagesCall extends JoinPointInvoker {
    public VipViewCancelAllMessagesCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        // Slot 0 is the view and slot 1 the JoinPoint.
        RalnotixVipView view = (RalnotixVipView)builderArgs[0];
        RalnotixVipView.cancelAllMessages(view, (JoinPoint)builderArgs[1]);
        return null;
    }
}
