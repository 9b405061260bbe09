package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.view.RalnotixPlayRetryView;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsRemindLayerAddRetryViewToContainerInvoker extends JoinPointInvoker {
    public GoodsRemindLayerAddRetryViewToContainerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 carries the RalnotixPlayRetryView argument, which pushes the JoinPoint to slot
        // 2, the last entry.
        GoodsRemindLayer.addRetryViewToContainer((GoodsRemindLayer) state[0], (RalnotixPlayRetryView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
