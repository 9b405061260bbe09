package com.rallerel.oversea.play.vod.player.layer.control;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ShowSeekPreviewWindowClosure extends JoinPointInvoker {
    public ShowSeekPreviewWindowClosure(Object[] convertArgs) {
        super(convertArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state holds the layer, then the join point. args is not read, and null is always
        // returned.
        ControlLayer.showSeekPreviewWindow2((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
