/*
 * Calls GoodsInfoView.doUpdatePriceContainer with the view and JoinPoint in slots 0 and 1,
 * returning null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsInfoViewDoUpdatePriceContainerCall extends JoinPointInvoker {
    public GoodsInfoViewDoUpdatePriceContainerCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Declared Throwables from the target are not caught here.
        GoodsInfoView.doUpdatePriceContainer((GoodsInfoView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
