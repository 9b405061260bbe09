package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerCompletionListener.onCompletion}: runs its body,
 * {@code onCompletion_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerCompletionListener, what, extra, the join point.
 */
public class AudioPlayerLayerCompletionClosure extends JoinPointInvoker {
    public AudioPlayerLayerCompletionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerCompletionListener.onCompletion_aroundBody((AudioPlayerCompletionListener) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
