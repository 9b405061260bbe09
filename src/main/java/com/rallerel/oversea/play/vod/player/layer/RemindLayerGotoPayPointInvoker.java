/*
 * Invokes RemindLayer.gotoPayPoint for the RemindLayer and JoinPoint at state indexes 0 and 1,
 * then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerGotoPayPointInvoker extends JoinPointInvoker {

    public RemindLayerGotoPayPointInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        RemindLayer.gotoPayPoint((RemindLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
