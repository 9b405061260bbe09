/*
 * Forwards the stored boundArgs to GoodsInfoView.doUpdateTagContainer as the view, an int unboxed
 * from slot 1 by ArgConverter, and the join point; the target has no result, so invoke returns
 * null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aopinternal.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsInfoViewDispatcher extends JoinPointInvoker {
    public GoodsInfoViewDispatcher(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] boundArgs = this.boundArgs;
        GoodsInfoView.doUpdateTagContainer((GoodsInfoView) boundArgs[0], aopinternal.ArgConverter.unboxInt(boundArgs[1]), (JoinPoint) boundArgs[2]);
        return null;
    }
}
