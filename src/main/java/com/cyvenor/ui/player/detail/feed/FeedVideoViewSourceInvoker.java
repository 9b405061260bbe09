/*
 * AspectJ around closure whose run calls PlayerFeedVideoView.a with the stored view, the
 * PlayerSourceRouterEntity in state[1] and the join point, then returns null.
 */
package com.cyvenor.ui.player.detail.feed;

import com.rallerel.player.bean.PlayerSourceRouterEntity;

public class FeedVideoViewSourceInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedVideoViewSourceInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedVideoView.a((PlayerFeedVideoView) state[0], (PlayerSourceRouterEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
