package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.setAutoDisappear}: runs its body,
 * {@code resetAutoHideTimer}, with the state the woven method packs, in order: the ControlLayer,
 * restart, the join point.
 */
public class SetAutoDisappearClosure extends JoinPointInvoker {
    public SetAutoDisappearClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.resetAutoHideTimer((ControlLayer) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
