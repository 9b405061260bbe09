/*
 * AspectJ around closure whose run calls PlayerFeedManager.e with the manager and join point held
 * in state, then returns null.
 */
package com.cyvenor.ui.player.detail.feed;

public class FeedManagerEInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedManagerEInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedManager.e((PlayerFeedManager) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
