/*
 * Calls ControlLayer.showBarrageReportView with the layer, the String in state slot 1 and the
 * JoinPoint in slot 2; the String is only cast, so a null slot reaches the callee as null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerStringCallWrapper extends JoinPointInvoker {

    public ControlLayerStringCallWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        String barrageInfo = (String) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];

        ControlLayer.showBarrageReportView(controlLayer, barrageInfo, joinPoint);
        return null;
    }
}
