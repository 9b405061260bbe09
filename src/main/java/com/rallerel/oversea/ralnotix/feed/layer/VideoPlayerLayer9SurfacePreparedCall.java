package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code VideoPlayerLayer$9.onSurfacePrepared}: runs its body,
 * {@code surfacePreparedBody}, with the state the woven method packs, in order: the
 * VideoPlayerLayer$9, the join point.
 */
public class VideoPlayerLayer9SurfacePreparedCall extends JoinPointInvoker {
    public VideoPlayerLayer9SurfacePreparedCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoPlayerLayer$9.surfacePreparedBody((VideoPlayerLayer$9) st[0], (JoinPoint) st[1]);
        return null;
    }
}
