package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.drawSeekBarPoint}: runs its body,
 * {@code refreshFullSeekBar_aroundBody46}, with the state the woven method packs, in order: the
 * ControlLayer, the join point.
 */
public class DrawSeekBarPointClosure extends JoinPointInvoker {
    public DrawSeekBarPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.refreshFullSeekBar_aroundBody46((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
