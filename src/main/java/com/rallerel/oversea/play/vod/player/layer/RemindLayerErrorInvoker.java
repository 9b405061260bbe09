/*
 * Calls RemindLayer.handlePlayError with the RemindLayer, a value unboxed from state index 1, two
 * Strings at indexes 2 and 3, a Throwable at index 4 and the JoinPoint at index 5.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerErrorInvoker extends JoinPointInvoker {

    public RemindLayerErrorInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The Throwable taken from state is passed along as an argument; run does not throw it.
        RemindLayer.handlePlayError((RemindLayer)this.state[0], ArgConverter.unboxValue(this.state[1]), (String)this.state[2], (String)this.state[3], (Throwable)this.state[4], (JoinPoint)this.state[5]);
        return null;
    }

}
