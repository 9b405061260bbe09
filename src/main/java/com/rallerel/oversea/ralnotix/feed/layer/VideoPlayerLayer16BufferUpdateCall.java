package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code VideoBufferingListener.onBufferUpdate}: runs its body,
 * {@code bufferUpdateBody}, with the state the woven method packs, in order: the
 * VideoBufferingListener, netSpeed, the join point.
 */
public class VideoPlayerLayer16BufferUpdateCall extends JoinPointInvoker {
    public VideoPlayerLayer16BufferUpdateCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoBufferingListener.bufferUpdateBody((VideoBufferingListener) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
