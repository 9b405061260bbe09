/*
 * Calls RalnotixVipView.addTitleLayout with the view, ComponentsItem and JoinPoint from slots 0, 1
 * and 2.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import app.model2.ComponentsItem;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RalnotixVipViewAddTitleLayoutCall extends JoinPointInvoker {
    public RalnotixVipViewAddTitleLayoutCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Throwables from addTitleLayout escape invoke uncaught, and null is returned otherwise.
        RalnotixVipView.addTitleLayout((RalnotixVipView)this.args[0], (ComponentsItem)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
