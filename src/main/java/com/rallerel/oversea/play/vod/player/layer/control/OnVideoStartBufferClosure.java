package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.onVideoStartBuffer}: runs its body,
 * {@code showPlayLagNotify}, with the state the woven method packs, in order: the ControlLayer,
 * lagType, the join point.
 */
public class OnVideoStartBufferClosure extends JoinPointInvoker {
    public OnVideoStartBufferClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showPlayLagNotify((ControlLayer) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
