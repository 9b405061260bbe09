/*
 * AspectJ around closure whose run calls PlayerFeedManager$3.a with the stored instance, state[1]
 * passed through Conversions.booleanValue, and the join point, then returns null.
 */
package com.cyvenor.ui.player.detail.feed;

public class FeedManager3AIntInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedManager3AIntInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedManager$3.a((PlayerFeedManager$3) state[0], org.aspectj.runtime.internal.Conversions.booleanValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
