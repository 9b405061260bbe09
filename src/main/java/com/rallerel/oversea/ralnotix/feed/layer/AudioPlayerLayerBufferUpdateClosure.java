package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code AudioPlayerBufferingListener.onBufferUpdate}: runs its body,
 * {@code onBufferUpdate_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerBufferingListener, netSpeed, the join point.
 */
public class AudioPlayerLayerBufferUpdateClosure extends JoinPointInvoker {
    public AudioPlayerLayerBufferUpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerBufferingListener.onBufferUpdate_aroundBody((AudioPlayerBufferingListener) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
