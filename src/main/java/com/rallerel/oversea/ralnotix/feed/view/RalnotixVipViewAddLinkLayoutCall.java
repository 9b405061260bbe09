/*
 * Forwards to RalnotixVipView.addLinkLayout with the view and ComponentsItem stored for it,
 * returning null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import app.model2.ComponentsItem;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Slots: RalnotixVipView, ComponentsItem, JoinPoint. Exceptions thrown by addLinkLayout escape
 * invoke uncaught.
 */
public class RalnotixVipViewAddLinkLayoutCall extends JoinPointInvoker {
    public RalnotixVipViewAddLinkLayoutCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Casts run before the call, so a wrong slot type throws ClassCastException and
        // addLinkLayout never runs.
        RalnotixVipView.addLinkLayout((RalnotixVipView)this.args[0], (ComponentsItem)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
