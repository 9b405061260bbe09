/*
 * AspectJ around closure whose run calls PlayerFeedVideoView.b with the view and join point held
 * in state, then returns null.
 */
package com.cyvenor.ui.player.detail.feed;

public class FeedVideoViewBInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedVideoViewBInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedVideoView.b((PlayerFeedVideoView) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
