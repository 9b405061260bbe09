/*
 * Calls RalnotixVipView.loadBackgroundImage with the view in slot 0 and the JoinPoint in slot 1,
 * returning null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RalnotixVipViewLoadBackgroundImageCall extends JoinPointInvoker {
    public RalnotixVipViewLoadBackgroundImageCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        RalnotixVipView.loadBackgroundImage((RalnotixVipView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
