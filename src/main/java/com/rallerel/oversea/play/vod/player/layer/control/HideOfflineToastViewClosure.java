package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.hideOfflineToastView}: runs its body, {@code hideOfflineToastView}, with the state the woven
 * method packs, in order: the ControlLayer, the join point.
 */
public class HideOfflineToastViewClosure extends JoinPointInvoker {
    public HideOfflineToastViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.hideOfflineToastView((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
