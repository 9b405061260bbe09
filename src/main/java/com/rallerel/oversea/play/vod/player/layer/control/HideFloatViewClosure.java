package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.hideFloatView}: runs its body, {@code hideFloatView}, with the state the woven
 * method packs, in order: the ControlLayer, a flag, the join point.
 */
public class HideFloatViewClosure extends JoinPointInvoker {
    public HideFloatViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.hideFloatView((ControlLayer) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
