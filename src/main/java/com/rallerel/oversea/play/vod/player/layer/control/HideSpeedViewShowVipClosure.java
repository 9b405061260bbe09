package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.hideSpeedViewShowVip}: runs its body,
 * {@code animateSpeedItemSwitch}, with the state the woven method packs, in order: the
 * ControlLayer, isIn, speed, the join point.
 */
public class HideSpeedViewShowVipClosure extends JoinPointInvoker {
    public HideSpeedViewShowVipClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.animateSpeedItemSwitch((ControlLayer) st[0], Conversions.booleanValue(st[1]), (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
