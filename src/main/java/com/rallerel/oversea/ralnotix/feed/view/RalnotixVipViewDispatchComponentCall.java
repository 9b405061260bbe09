/*
 * Calls RalnotixVipView.dispatchComponent with the view, ComponentsItem and JoinPoint stored in
 * slots 0 to 2.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import app.model2.ComponentsItem;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RalnotixVipViewDispatchComponentCall extends JoinPointInvoker {
    public RalnotixVipViewDispatchComponentCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot types are checked only by these casts; declared Throwables propagate.
        RalnotixVipView.dispatchComponent((RalnotixVipView)this.args[0], (ComponentsItem)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
