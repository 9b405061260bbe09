package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ShowOfflineToastViewClosure extends JoinPointInvoker {
    public ShowOfflineToastViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // state[1] is the toast String. A null there passes the cast and reaches the target
        // unchanged.
        ControlLayer.showPlayerToast((ControlLayer) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
