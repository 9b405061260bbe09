/*
 * Calls GoodsInfoView.doCardAnimShow on the view in slot 0, passing the JoinPoint from slot 1, and
 * returns null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsInfoViewDoCardAnimShowCall extends JoinPointInvoker {
    public GoodsInfoViewDoCardAnimShowCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        GoodsInfoView.doCardAnimShow((GoodsInfoView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
