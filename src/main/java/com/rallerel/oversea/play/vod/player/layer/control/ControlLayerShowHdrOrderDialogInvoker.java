package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.showHdrOrderDialog}: runs its body, {@code showHdrOrderDialog}, with the state the woven
 * method packs, in order: the ControlLayer, the join point.
 */
public class ControlLayerShowHdrOrderDialogInvoker extends JoinPointInvoker {
    public ControlLayerShowHdrOrderDialogInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showHdrOrderDialog((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
