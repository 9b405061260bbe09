package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;
import app.vod.VodMessage;

// Closure that runs the original body of RemindLayer.dispatchEvent when the around advice proceeds.
public class RemindLayerDispatchEventCall extends JoinPointInvoker {
    /**
     * state must be {RemindLayer, VodMessage, JoinPoint} in that order; a mismatched slot fails
     * the cast in run.
     */
    public RemindLayerDispatchEventCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        RemindLayer.dispatchEvent((RemindLayer)closureArgs[0], (VodMessage)closureArgs[1], (JoinPoint)closureArgs[2]);
        return null;
    }
}
