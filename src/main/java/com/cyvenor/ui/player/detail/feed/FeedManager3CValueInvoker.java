/*
 * AspectJ around closure whose run calls PlayerFeedManager$3.c with the stored instance and join
 * point, and returns that result passed through org.aspectj.b.a.e.a.
 */
package com.cyvenor.ui.player.detail.feed;

public class FeedManager3CValueInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedManager3CValueInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        return org.aspectj.b.a.e.a(PlayerFeedManager$3.c((PlayerFeedManager$3) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
