/*
 * Calls RalnotixVipView.showDefaultButton with slots 0 and 1; any Throwable it raises leaves
 * invoke uncaught.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RalnotixVipViewShowDefaultButtonCall extends JoinPointInvoker {
    public RalnotixVipViewShowDefaultButtonCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        RalnotixVipView.showDefaultButton((RalnotixVipView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
