/*
 * AspectJ around closure whose run calls PlayerFeedManager$3.b with the instance and join point
 * held in state, then returns null.
 */
package com.cyvenor.ui.player.detail.feed;

public class FeedManager3BInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedManager3BInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedManager$3.b((PlayerFeedManager$3) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
