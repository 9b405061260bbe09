/*
 * Calls ControlLayer.showNoPreAdToast with the layer from slot 0 and the JoinPoint from slot 1,
 * returning null and letting any Throwable propagate.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerShowNoPreAdToastInvoker extends JoinPointInvoker {
    public ControlLayerShowNoPreAdToastInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ControlLayer.showNoPreAdToast((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
