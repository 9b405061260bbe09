/*
 * Passes the RemindLayer, the String at state index 1 and the JoinPoint at index 2 to
 * RemindLayer.displayErrorMsg, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerErrorMsgInvoker extends JoinPointInvoker {

    public RemindLayerErrorMsgInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RemindLayer.displayErrorMsg((RemindLayer)this.state[0], (java.lang.String)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }

}
