/*
 * Returns the result of RemindLayer.resolveJustLookAction for the RemindLayer and JoinPoint in
 * state as is; any throwable from the call leaves run uncaught.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerJustLookActionInvoker extends JoinPointInvoker {

    public RemindLayerJustLookActionInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return RemindLayer.resolveJustLookAction((RemindLayer)this.state[0], (JoinPoint)this.state[1]);
    }

}
