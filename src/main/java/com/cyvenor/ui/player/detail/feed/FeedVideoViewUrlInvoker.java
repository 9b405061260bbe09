/*
 * AspectJ around closure whose run calls PlayerFeedVideoView.a with the stored view, the
 * PlayerUrlEntity in state[1] and the join point, returning null.
 */
package com.cyvenor.ui.player.detail.feed;

import com.rallerel.player.bean.PlayerUrlEntity;

public class FeedVideoViewUrlInvoker extends org.aspectj.runtime.internal.AroundClosure {
    public FeedVideoViewUrlInvoker(Object[] objects) {
        super(objects);
    }
    @Override
    public Object run(Object[] args) {
        PlayerFeedVideoView.a((PlayerFeedVideoView) state[0], (PlayerUrlEntity) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
