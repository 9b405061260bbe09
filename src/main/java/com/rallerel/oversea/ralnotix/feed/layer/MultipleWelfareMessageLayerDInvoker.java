package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MultipleWelfareMessageLayer.relayoutButton}: runs its body,
 * {@code relayoutButton_aroundBody6}, with the state the woven method packs, in order: the
 * MultipleWelfareMessageLayer, z, the join point.
 */
public class MultipleWelfareMessageLayerDInvoker extends JoinPointInvoker {
    public MultipleWelfareMessageLayerDInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MultipleWelfareMessageLayer.relayoutButton_aroundBody6((MultipleWelfareMessageLayer) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
