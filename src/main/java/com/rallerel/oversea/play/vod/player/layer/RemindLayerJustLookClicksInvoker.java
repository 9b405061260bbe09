/*
 * Calls RemindLayer.sendJustLookClicks with the RemindLayer at state index 0 and the JoinPoint at
 * index 1, then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerJustLookClicksInvoker extends JoinPointInvoker {

    public RemindLayerJustLookClicksInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RemindLayer.sendJustLookClicks((RemindLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
