package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code VideoPreparedListener.onAVPrepared}: runs its body,
 * {@code avPreparedBody}, with the state the woven method packs, in order: the VideoPreparedListener,
 * the join point.
 */
public class VideoPlayerLayer9AvPreparedCall extends JoinPointInvoker {
    public VideoPlayerLayer9AvPreparedCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoPreparedListener.avPreparedBody((VideoPreparedListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
