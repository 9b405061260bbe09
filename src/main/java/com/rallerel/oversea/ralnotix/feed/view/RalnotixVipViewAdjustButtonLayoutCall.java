package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 must be a RalnotixVipView$1 instance and slot 1 the JoinPoint; nothing else is read.
 */
public class RalnotixVipViewAdjustButtonLayoutCall extends JoinPointInvoker {
    public RalnotixVipViewAdjustButtonLayoutCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        RalnotixVipView$1.adjustButtonLayout((RalnotixVipView$1)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
