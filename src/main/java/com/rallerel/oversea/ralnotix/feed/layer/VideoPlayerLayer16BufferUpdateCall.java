package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code VideoPlayerLayer$16.onBufferUpdate}: runs its body,
 * {@code bufferUpdateBody}, with the state the woven method packs, in order: the
 * VideoPlayerLayer$16, netSpeed, the join point.
 */
public class VideoPlayerLayer16BufferUpdateCall extends JoinPointInvoker {
    public VideoPlayerLayer16BufferUpdateCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoPlayerLayer$16.bufferUpdateBody((VideoPlayerLayer$16) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
