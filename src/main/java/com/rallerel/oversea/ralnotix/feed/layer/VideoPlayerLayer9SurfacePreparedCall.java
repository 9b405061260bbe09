package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code VideoPreparedListener.onSurfacePrepared}: runs its body,
 * {@code surfacePreparedBody}, with the state the woven method packs, in order: the
 * VideoPreparedListener, the join point.
 */
public class VideoPlayerLayer9SurfacePreparedCall extends JoinPointInvoker {
    public VideoPlayerLayer9SurfacePreparedCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoPreparedListener.surfacePreparedBody((VideoPreparedListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
