package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MultipleWelfareMessageLayer.videoPraise}: runs its body,
 * {@code videoPraise_aroundBody12}, with the state the woven method packs, in order: the
 * MultipleWelfareMessageLayer, f, f2, the join point.
 */
public class MultipleWelfareMessageLayerGInvoker extends JoinPointInvoker {
    public MultipleWelfareMessageLayerGInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MultipleWelfareMessageLayer.videoPraise_aroundBody12((MultipleWelfareMessageLayer) st[0], Conversions.floatValue(st[1]), Conversions.floatValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
