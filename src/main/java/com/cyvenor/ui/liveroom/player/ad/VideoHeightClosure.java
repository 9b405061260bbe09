package com.cyvenor.ui.liveroom.player.ad;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code LiveAdLayer$1.getVideoHeight}: runs its body,
 * {@code getVideoHeightBody}, with the state the woven method packs, in order: the LiveAdLayer$1,
 * the join point.
 */
public class VideoHeightClosure extends AroundClosure {
    public VideoHeightClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(LiveAdLayer$1.getVideoHeightBody((LiveAdLayer$1) st[0], (JoinPoint) st[1]));
    }
}
