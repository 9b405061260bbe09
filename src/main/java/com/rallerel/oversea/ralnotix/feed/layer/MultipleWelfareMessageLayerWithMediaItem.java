package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMediaItem;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class MultipleWelfareMessageLayerWithMediaItem extends JoinPointInvoker {
    public MultipleWelfareMessageLayerWithMediaItem(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Mirrors the game-message media closure: target, RalnotixMediaItem, JoinPoint. The
        // media item is passed through without checks.
        MultipleWelfareMessageLayer.handleMediaItem_aroundBody((MultipleWelfareMessageLayer) state[0],
                (RalnotixMediaItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
