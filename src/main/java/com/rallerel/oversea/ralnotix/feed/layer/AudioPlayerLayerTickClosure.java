package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerTickListener.onTick}: runs its body, {@code onTick_aroundBody0},
 * with the state the woven method packs, in order: the AudioPlayerTickListener, position, tickCount,
 * tickDelay, the join point.
 */
public class AudioPlayerLayerTickClosure extends JoinPointInvoker {
    public AudioPlayerLayerTickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerTickListener.onTick_aroundBody0((AudioPlayerTickListener) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
