package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMediaItem;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MultipleWelfareMessageLayer.bindView}: runs its body,
 * {@code bindView_aroundBody10}, with the state the woven method packs, in order: the
 * MultipleWelfareMessageLayer, ralnotixMediaItem, the join point.
 */
public class MultipleWelfareMessageLayerFInvoker extends JoinPointInvoker {
    public MultipleWelfareMessageLayerFInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MultipleWelfareMessageLayer.bindView_aroundBody10((MultipleWelfareMessageLayer) st[0], (RalnotixMediaItem) st[1], (JoinPoint) st[2]);
        return null;
    }
}
