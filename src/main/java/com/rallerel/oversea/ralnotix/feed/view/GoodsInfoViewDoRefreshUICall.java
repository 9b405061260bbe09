/*
 * Calls GoodsInfoView.doRefreshUI with slots 0 and 1; any Throwable it raises escapes invoke
 * uncaught.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsInfoViewDoRefreshUICall extends JoinPointInvoker {
    public GoodsInfoViewDoRefreshUICall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        GoodsInfoView.doRefreshUI((GoodsInfoView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
