/*
 * Calls GoodsInfoView.doCardVisibility on the view in slot 0 with the JoinPoint in slot 1; the
 * result is always null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsInfoViewDoCardVisibilityCall extends JoinPointInvoker {
    public GoodsInfoViewDoCardVisibilityCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        GoodsInfoView.doCardVisibility((GoodsInfoView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
