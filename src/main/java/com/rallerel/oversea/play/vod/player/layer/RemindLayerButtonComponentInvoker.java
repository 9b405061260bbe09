/*
 * Returns the object that RemindLayer.findButtonComponent produces for the RemindLayer and
 * JoinPoint in state, passing it back unchanged.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerButtonComponentInvoker extends JoinPointInvoker {

    public RemindLayerButtonComponentInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        return RemindLayer.findButtonComponent((RemindLayer)this.state[0], (JoinPoint)this.state[1]);
    }

}
