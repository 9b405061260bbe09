/*
 * Runs RemindLayer.showErrorBody for the RemindLayer and JoinPoint stored at state indexes 0 and
 * 1, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerShowErrorInvoker extends JoinPointInvoker {

    public RemindLayerShowErrorInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        RemindLayer.showErrorBody((RemindLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
