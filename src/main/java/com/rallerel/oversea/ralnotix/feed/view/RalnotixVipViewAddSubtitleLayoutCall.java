/*
 * Forwards to RalnotixVipView.addSubtitleLayout with the view, ComponentsItem and JoinPoint held
 * in this.args.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import app.model2.ComponentsItem;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Slots: RalnotixVipView, ComponentsItem, JoinPoint. Declared Throwables from addSubtitleLayout
 * pass through invoke uncaught.
 */
public class RalnotixVipViewAddSubtitleLayoutCall extends JoinPointInvoker {
    public RalnotixVipViewAddSubtitleLayoutCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The invoke parameter is ignored; a null ComponentsItem passes the cast and reaches
        // addSubtitleLayout as null.
        RalnotixVipView.addSubtitleLayout((RalnotixVipView)this.args[0], (ComponentsItem)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
