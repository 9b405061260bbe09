package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code NBKeywordsAdapter.obtainLayoutResourceID}: runs its body,
 * {@code obtainLayoutResourceIdBody}, with the state the woven method packs, in order: the
 * NBKeywordsAdapter, viewType, the join point.
 */
public class KeywordsAdapterLayoutAction extends JoinPointInvoker {
    public KeywordsAdapterLayoutAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(NBKeywordsAdapter.obtainLayoutResourceIdBody((NBKeywordsAdapter) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
