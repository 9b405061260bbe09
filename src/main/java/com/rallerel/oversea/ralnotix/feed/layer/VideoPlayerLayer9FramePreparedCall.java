package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VideoPreparedListener.onFramePrepared}: runs its body,
 * {@code framePreparedBody}, with the state the woven method packs, in order: the
 * VideoPreparedListener, frameType, the join point.
 */
public class VideoPlayerLayer9FramePreparedCall extends JoinPointInvoker {
    public VideoPlayerLayer9FramePreparedCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoPreparedListener.framePreparedBody((VideoPreparedListener) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
