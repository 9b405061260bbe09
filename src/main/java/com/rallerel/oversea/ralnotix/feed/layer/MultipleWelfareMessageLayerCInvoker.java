package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MultipleWelfareMessageLayer.onStatusChange}: runs its body,
 * {@code onStatusChange_aroundBody4}, with the state the woven method packs, in order: the
 * MultipleWelfareMessageLayer, i, the join point.
 */
public class MultipleWelfareMessageLayerCInvoker extends JoinPointInvoker {
    public MultipleWelfareMessageLayerCInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MultipleWelfareMessageLayer.onStatusChange_aroundBody4((MultipleWelfareMessageLayer) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
