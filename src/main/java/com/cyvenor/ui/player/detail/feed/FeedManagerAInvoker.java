/*
 * AspectJ around closure whose run calls the two-argument PlayerFeedManager.a with the stored
 * manager and join point, then returns null.
 */
package com.cyvenor.ui.player.detail.feed;

public class FeedManagerAInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedManagerAInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedManager.a((PlayerFeedManager) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
