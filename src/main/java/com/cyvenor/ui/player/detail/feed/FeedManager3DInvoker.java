/*
 * AspectJ around closure whose run calls PlayerFeedManager$3.d with the instance and join point
 * held in state, then returns null.
 */
package com.cyvenor.ui.player.detail.feed;

public class FeedManager3DInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedManager3DInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedManager$3.d((PlayerFeedManager$3) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
