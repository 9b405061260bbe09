package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.updateSeekBar}: runs its body,
 * {@code updateSeekPreviewPosition_aroundBody44}, with the state the woven method packs, in order:
 * the ControlLayer, f, the join point.
 */
public class ControlLayerUpdateSeekBarInvoker extends JoinPointInvoker {
    public ControlLayerUpdateSeekBarInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.updateSeekPreviewPosition_aroundBody44((ControlLayer) st[0], Conversions.floatValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
