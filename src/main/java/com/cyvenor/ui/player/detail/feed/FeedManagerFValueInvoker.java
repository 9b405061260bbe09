/*
 * AspectJ around closure whose run returns the result of PlayerFeedManager.f for the stored
 * manager and join point, passed through org.aspectj.b.a.e.a.
 */
package com.cyvenor.ui.player.detail.feed;

public class FeedManagerFValueInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedManagerFValueInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        return org.aspectj.b.a.e.a(PlayerFeedManager.f((PlayerFeedManager) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
