/*
 * Forwards the stored boundArgs to RalnotixVipView.notifyVipAction as the view, the Action and the
 * join point, in that slot order, and returns null since the target has no result.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aopinternal.JoinPointInvoker;
import app.model2.Action;

import org.aspectj.lang.JoinPoint;

public class VipViewDispatcher extends JoinPointInvoker {
    public VipViewDispatcher(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] boundArgs = this.boundArgs;
        RalnotixVipView.notifyVipAction((RalnotixVipView) boundArgs[0], (Action) boundArgs[1], (JoinPoint) boundArgs[2]);
        return null;
    }
}
