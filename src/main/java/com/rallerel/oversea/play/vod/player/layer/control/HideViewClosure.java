package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.hideView}: runs its body, {@code hideView}, with the state the woven
 * method packs, in order: the ControlLayer, the join point.
 */
public class HideViewClosure extends JoinPointInvoker {
    public HideViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.hideView((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
