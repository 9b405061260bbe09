/*
 * Calls GoodsInfoView.doUpdateBottomInfo on slot 0 with the JoinPoint in slot 1; a wrongly typed
 * slot throws ClassCastException first.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsInfoViewDoUpdateBottomInfoCall extends JoinPointInvoker {
    public GoodsInfoViewDoUpdateBottomInfoCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        GoodsInfoView.doUpdateBottomInfo((GoodsInfoView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
