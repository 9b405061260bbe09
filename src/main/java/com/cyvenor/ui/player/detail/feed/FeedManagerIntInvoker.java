/*
 * AspectJ around closure whose run calls PlayerFeedManager.a with the stored manager, state[1]
 * passed through org.aspectj.b.a.e.h, and the join point, returning null.
 */
package com.cyvenor.ui.player.detail.feed;

public class FeedManagerIntInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedManagerIntInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedManager.a((PlayerFeedManager) state[0], org.aspectj.b.a.e.h(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
