/*
 * AspectJ around closure that init passes to the try-catch aspect; its run calls
 * FeedRender.showFeedItem with the stored render and join point.
 */
package com.cyvenor.ui.player.detail.render;

public class FeedRenderShowInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedRenderShowInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        FeedRender.showFeedItem((FeedRender) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
