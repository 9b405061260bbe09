package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VideoPlayerLayer$16.onEndBuffer}: runs its body, {@code endBufferBody},
 * with the state the woven method packs, in order: the VideoPlayerLayer$16, type, the join point.
 */
public class VideoPlayerLayer16EndBufferCall extends JoinPointInvoker {
    public VideoPlayerLayer16EndBufferCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoPlayerLayer$16.endBufferBody((VideoPlayerLayer$16) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
