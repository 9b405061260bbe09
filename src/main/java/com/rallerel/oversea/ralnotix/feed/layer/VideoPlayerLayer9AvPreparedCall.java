package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code VideoPlayerLayer$9.onAVPrepared}: runs its body,
 * {@code avPreparedBody}, with the state the woven method packs, in order: the VideoPlayerLayer$9,
 * the join point.
 */
public class VideoPlayerLayer9AvPreparedCall extends JoinPointInvoker {
    public VideoPlayerLayer9AvPreparedCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoPlayerLayer$9.avPreparedBody((VideoPlayerLayer$9) st[0], (JoinPoint) st[1]);
        return null;
    }
}
