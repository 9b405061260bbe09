package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MultipleWelfareMessageLayer.bindData}: runs its body,
 * {@code bindData_aroundBody2}, with the state the woven method packs, in order: the
 * MultipleWelfareMessageLayer, i, feedItem, the join point.
 */
public class MultipleWelfareMessageLayerBInvoker extends JoinPointInvoker {
    public MultipleWelfareMessageLayerBInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MultipleWelfareMessageLayer.bindData_aroundBody2((MultipleWelfareMessageLayer) st[0], Conversions.intValue(st[1]), (RalnotixFeedItem.FeedItem) st[2], (JoinPoint) st[3]);
        return null;
    }
}
