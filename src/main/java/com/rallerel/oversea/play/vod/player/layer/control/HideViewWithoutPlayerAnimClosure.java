package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.hideViewWithoutPlayerAnim}: runs its body, {@code hideViewWithoutPlayerAnim}, with the state the woven
 * method packs, in order: the ControlLayer, a flag, the join point.
 */
public class HideViewWithoutPlayerAnimClosure extends JoinPointInvoker {
    public HideViewWithoutPlayerAnimClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.hideViewWithoutPlayerAnim((ControlLayer) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
