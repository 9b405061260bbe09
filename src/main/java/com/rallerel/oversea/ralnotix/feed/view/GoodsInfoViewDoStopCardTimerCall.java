/*
 * Calls GoodsInfoView.doStopCardTimer with the view from slot 0 and the JoinPoint from slot 1,
 * ignoring the invoke parameter.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsInfoViewDoStopCardTimerCall extends JoinPointInvoker {
    public GoodsInfoViewDoStopCardTimerCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        GoodsInfoView.doStopCardTimer((GoodsInfoView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
