/*
 * AspectJ around closure whose run calls PlayerFeedVideoView.a with the view and join point held
 * in state, then returns null.
 */
package com.cyvenor.ui.player.detail.feed;

public class FeedVideoViewAInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedVideoViewAInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedVideoView.a((PlayerFeedVideoView) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
