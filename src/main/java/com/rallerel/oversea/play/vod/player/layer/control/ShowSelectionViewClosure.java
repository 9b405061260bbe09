package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ShowSelectionViewClosure extends JoinPointInvoker {

    public ShowSelectionViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        // run declares Throwable and catches nothing, so any exception from showSelectionPanel
        // reaches the caller of run.
        ControlLayer.showSelectionPanel(controlLayer, joinPoint);
        return null;
    }
}
