package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.toggleControlVisible}: runs its body,
 * {@code toggleControlLayer}, with the state the woven method packs, in order: the ControlLayer,
 * the join point.
 */
public class ToggleControlVisibleClosure extends JoinPointInvoker {
    public ToggleControlVisibleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.toggleControlLayer((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
