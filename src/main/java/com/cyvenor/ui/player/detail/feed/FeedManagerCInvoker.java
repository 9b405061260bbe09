/*
 * AspectJ around closure whose run calls PlayerFeedManager.c with the manager and join point held
 * in state, then returns null.
 */
package com.cyvenor.ui.player.detail.feed;

public class FeedManagerCInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedManagerCInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedManager.c((PlayerFeedManager) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
