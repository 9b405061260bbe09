package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code AudioPlayerLayer$10.onBufferUpdate}: runs its body,
 * {@code onBufferUpdate_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerLayer$10, netSpeed, the join point.
 */
public class AudioPlayerLayerBufferUpdateClosure extends JoinPointInvoker {
    public AudioPlayerLayerBufferUpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerLayer$10.onBufferUpdate_aroundBody((AudioPlayerLayer$10) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
