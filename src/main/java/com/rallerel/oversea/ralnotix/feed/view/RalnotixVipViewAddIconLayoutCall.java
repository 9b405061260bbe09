package com.rallerel.oversea.ralnotix.feed.view;

import app.model2.ComponentsItem;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Slots: RalnotixVipView, ComponentsItem, JoinPoint, matching the other add*Layout calls.
 * Throwables pass through uncaught.
 */
public class RalnotixVipViewAddIconLayoutCall extends JoinPointInvoker {
    public RalnotixVipViewAddIconLayoutCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        RalnotixVipView.addIconLayout((RalnotixVipView)this.args[0], (ComponentsItem)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
