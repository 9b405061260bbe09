package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VideoBufferingListener.onStartBuffer}: runs its body,
 * {@code startBufferBody}, with the state the woven method packs, in order: the
 * VideoBufferingListener, type, the join point.
 */
public class VideoPlayerLayer16StartBufferCall extends JoinPointInvoker {
    public VideoPlayerLayer16StartBufferCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoBufferingListener.startBufferBody((VideoBufferingListener) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
