package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerInfoListener.onInfo}: runs its body, {@code onInfo_aroundBody},
 * with the state the woven method packs, in order: the AudioPlayerInfoListener, what, extra, the join
 * point.
 */
public class AudioPlayerLayerInfoClosure extends JoinPointInvoker {
    public AudioPlayerLayerInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(AudioPlayerInfoListener.onInfo_aroundBody((AudioPlayerInfoListener) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
